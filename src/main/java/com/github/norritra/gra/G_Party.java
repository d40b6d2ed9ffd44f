/*
 * Keeps one party as a creator, a member list and a list of pending invites. zapros adds an
 * invite, dolacz turns an invite into membership, and members leave through opusc, either directly
 * or from wyrzuc and rozwiaz. Each change is broadcast to the current members through
 * wyslijWiadomosc, and the public methods return a message for the caller to show. Membership is
 * mirrored in PartyKomenda.listaParty: dolacz puts the joiner there and opusc removes the leaver.
 * The constructor adds the creator as the first member and sends the first invite straight away.
 */
package com.github.norritra.gra;

import com.github.norritra.Wiadomosci;
import com.github.norritra.komendy.PartyKomenda;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class G_Party {
    /**
     * Compared by reference (==) in zapros and wyrzuc, so only this exact Player object passes the
     * creator checks.
     */
    Player tworca;
    /**
     * Holds the current members, with the creator first; it is also the recipient list for
     * wyslijWiadomosc.
     */
    public ArrayList<Player> listaGraczy;
    /**
     * zapros adds to this list without checking for an existing entry, so a player can appear more
     * than once; each dolacz or kick removes only one entry.
     */
    public ArrayList<Player> zaproszenia;

    public G_Party(Player tworca, String zaproszony) {
        this.tworca = tworca;
        this.listaGraczy = new ArrayList<>();
        this.zaproszenia = new ArrayList<>();
        listaGraczy.add(tworca);
        // tworca is already set at this point, so the creator check inside zapros passes, and the
        // result of that first invite goes to the creator.
        tworca.sendMessage(zapros(tworca, zaproszony));
    }

    //zapraszanie gracza do grupy
    public String zapros(Player potencjalnyTworca, String zaproszonyS){
        // The checks run in this order: the name must resolve to a player, the caller must be the
        // creator, and the target must not be the creator. Each failure returns its own error
        // message.
        Player zaproszony = PartyKomenda.sprawdzCzyJestGracz(zaproszonyS);
        if(zaproszony != null) {
            if(tworca == potencjalnyTworca) {
                if(tworca != zaproszony) {
                    zaproszenia.add(zaproszony);
                    zaproszony.sendMessage(Wiadomosci.wiad("party-invite").replace("{creator}", tworca.getDisplayName()));
                    wyslijWiadomosc(Wiadomosci.wiad("party-invite2").replace("{player}", zaproszony.getDisplayName()));
                    return Wiadomosci.wiad("party-invite3");
                }
                else{
                    return Wiadomosci.wiad("party-invite-error");
                }
            }
            else {
                return Wiadomosci.wiad("party-creator-error");
            }
        }
        else {
            return Wiadomosci.wiad("party-player-error");
        }
    }

    //dolaczanie do partu
    public String dolacz(Player gracz){
        // Only a player on the invite list can join, and joining uses the invite up. Joining also
        // registers the party in PartyKomenda.listaParty under that player, so party commands can
        // find it.
        if(zaproszenia.remove(gracz)) {
            PartyKomenda.listaParty.put(gracz, this);
            // The joiner is added before the broadcast, so they also receive the party-join
            // message.
            listaGraczy.add(gracz);
            wyslijWiadomosc(Wiadomosci.wiad("party-join").replace("{player}", gracz.getDisplayName()));
            return Wiadomosci.wiad("party-join2");
        }
        else{
            return Wiadomosci.wiad("party-join-error");
        }
    }

    //wyswietlanie listy czlonkow partu
    public String lista(){
        String tekst = "";
        // Names are joined with a trailing space. The creator is always the first member, so they
        // show up in {members} as well as in {creator}.
        for(Player gracz : listaGraczy){
            tekst+=gracz.getDisplayName()+" ";
        }
        return Wiadomosci.wiad("party-list").replace("{creator}", tworca.getDisplayName()).replace("{members}", tekst);
    }

    //wyrzucanie z partiu
    public String wyrzuc(Player potencjalnyTworca, String graczS) {
        Player gracz = PartyKomenda.sprawdzCzyJestGracz(graczS);
        if(gracz != null) {
            if (tworca == potencjalnyTworca) {
                if (tworca != gracz) {
                    if(listaGraczy.contains(gracz)) {
                        // The player is removed before opusc runs, so the kicked player does not
                        // receive the party-leave-kick broadcast. The second removal inside opusc
                        // then finds nothing to remove.
                        listaGraczy.remove(gracz);
                        opusc(gracz, true);
                        // Size 1 means only the creator is left, so the party is disbanded. For
                        // example, with a creator and one member, kicking that member leaves size
                        // 1 and rozwiaz runs.
                        if (listaGraczy.size() == 1) {
                            rozwiaz();
                        }
                        return Wiadomosci.wiad("party-kick");
                    }
                    else if(zaproszenia.contains(gracz)){
                        // Cancelling an invite is announced only to members; the invited player
                        // gets no message.
                        wyslijWiadomosc(Wiadomosci.wiad("party-kick-invite").replace("{player}",gracz.getDisplayName()));
                        zaproszenia.remove(gracz);
                        return Wiadomosci.wiad("party-kick-invite2");
                    }
                    else{
                        return Wiadomosci.wiad("party-kick-error");
                    }
                } else {
                    return Wiadomosci.wiad("party-kick-error2");
                }
            } else {
                return Wiadomosci.wiad("party-creator-error");
            }
        }
        else{
            return Wiadomosci.wiad("party-player-error");
        }
    }

    //opuszczanie lub wyrzucenie z partiu
    public void opusc(Player gracz, boolean wyrzucony){
        // The broadcast runs before the removal, so a player who leaves on their own still sees
        // their own leave message.
        if(wyrzucony){
            wyslijWiadomosc(Wiadomosci.wiad("party-leave-kick").replace("{player}", gracz.getDisplayName()));
        }
        else{
            wyslijWiadomosc(Wiadomosci.wiad("party-leave").replace("{player}", gracz.getDisplayName()));
        }
        listaGraczy.remove(gracz);
        PartyKomenda.listaParty.remove(gracz);
    }

    //rozwiazywanie partu
    public void rozwiaz(){
        // Every remaining member, the creator included, goes through opusc as a kick. Each kick
        // broadcasts to the members still left, and the pending invites stay in zaproszenia.
        wyslijWiadomosc(Wiadomosci.wiad("party-destroy").replace("{player}", tworca.getDisplayName()));
        //kopia listy, bo opusc usuwa graczy z listaGraczy
        for(Player gracz : new ArrayList<>(listaGraczy)){
            opusc(gracz,true);
        }
    }

    //wysylanie wiadomosci do czlonkow partiu
    public void wyslijWiadomosc(String wiad){
        // Only members are messaged, never players who are only invited.
        listaGraczy.forEach(p -> p.sendMessage(wiad));
    }
}
