/*
 * Holds one party: its creator, its members and its pending invites, each kept as a list of
 * players. A player gets in by being invited through zapros and then joining through dolacz, which
 * also records the party in the shared player-to-party map in KO_PartyKomenda. A kick or a leave
 * takes the player off the member list and out of that map, and once a single member is left the
 * party is dissolved. Most methods return a message for the caller to show, while notices to the
 * whole party go through wyslijWiadomosc.
 */
package com.github.norritra.dmcheadwars.gra.party;

import com.github.norritra.dmcheadwars.inne.Wiadomosci;
import com.github.norritra.dmcheadwars.komendy.KO_PartyKomenda;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class G_Party {
    Player tworca;
    public ArrayList<Player> listaGraczy;
    public ArrayList<Player> zaproszenia;

    public G_Party(Player tworca, String zaproszony) {
        this.tworca = tworca;

        listaGraczy = new ArrayList<>();
        zaproszenia = new ArrayList<>();

        // The creator is put on the member list before zapros runs, so the party notice inside
        // zapros reaches the creator, who is also sent the text zapros returns.
        listaGraczy.add(tworca);

        tworca.sendMessage(zapros(tworca, zaproszony));
    }

    /**
     * Checks run in order: the name must match a player, the caller must be this party's creator,
     * and the target must not be the creator. Only after all three pass is the invite recorded and
     * announced.
     */
    public String zapros(Player potencjalnyTworca, String zaproszonyS) {
        Player zaproszony = KO_PartyKomenda.sprawdzCzyJestGracz(zaproszonyS);

        if (zaproszony != null) {
            if (tworca == potencjalnyTworca) {
                if (tworca != zaproszony) {
                    zaproszenia.add(zaproszony);
                    zaproszony.sendMessage(Wiadomosci.wiad("party-invite").replace("{creator}", tworca.getDisplayName()));
                    wyslijWiadomosc(Wiadomosci.wiad("party-invite2").replace("{player}", zaproszony.getDisplayName()));
                    return Wiadomosci.wiad("party-invite3");
                } else {
                    return Wiadomosci.wiad("party-invite-error");
                }
            } else {
                return Wiadomosci.wiad("party-creator-error");
            }
        } else {
            return Wiadomosci.wiad("party-player-error");
        }
    }

    /**
     * Only invited players can join, and joining uses the invite up.
     */
    public String dolacz(Player gracz) {
        if (zaproszenia.remove(gracz)) {
            KO_PartyKomenda.listaParty.put(gracz, this);
            // The player is added to the member list before the join notice goes out, so the
            // joiner receives it too.
            listaGraczy.add(gracz);
            wyslijWiadomosc(Wiadomosci.wiad("party-join").replace("{player}", gracz.getDisplayName()));
            return Wiadomosci.wiad("party-join2");
        } else {
            return Wiadomosci.wiad("party-join-error");
        }
    }

    public String lista() {
        String tekst = "";

        for (Player gracz : listaGraczy) {
            // Each name is followed by a space, so members A and B give "A B ".
            tekst = tekst + gracz.getDisplayName() + " ";
        }

        return Wiadomosci.wiad("party-list").replace("{creator}", tworca.getDisplayName()).replace("{members}", tekst);
    }

    public String wyrzuc(Player potencjalnyTworca, String graczS) {
        Player gracz = KO_PartyKomenda.sprawdzCzyJestGracz(graczS);

        if (gracz != null) {
            if (tworca == potencjalnyTworca) {
                if (tworca != gracz) {
                    if (listaGraczy.contains(gracz)) {
                        // The member is off the list before opusc runs, so the kick notice goes
                        // only to those who stay.
                        listaGraczy.remove(gracz);
                        opusc(gracz, true);
                        if (listaGraczy.size() == 1) {
                            rozwiaz();
                        }
                        return Wiadomosci.wiad("party-kick");
                    } else {
                        if (zaproszenia.contains(gracz)) {
                            wyslijWiadomosc(Wiadomosci.wiad("party-kick-invite").replace("{player}", gracz.getDisplayName()));
                            zaproszenia.remove(gracz);
                            return Wiadomosci.wiad("party-kick-invite2");
                        }
                        return Wiadomosci.wiad("party-kick-error");
                    }
                } else {
                    return Wiadomosci.wiad("party-kick-error2");
                }
            } else {
                return Wiadomosci.wiad("party-creator-error");
            }
        } else {
            return Wiadomosci.wiad("party-player-error");
        }
    }

    /**
     * The notice is sent before the removal, so a player leaving of their own accord still
     * receives it. The player is then taken off the member list and out of the shared map.
     */
    public void opusc(Player gracz, boolean wyrzucony) {
        if (wyrzucony == true) {
            wyslijWiadomosc(Wiadomosci.wiad("party-leave-kick").replace("{player}", gracz.getDisplayName()));
        } else {
            wyslijWiadomosc(Wiadomosci.wiad("party-leave").replace("{player}", gracz.getDisplayName()));
        }

        listaGraczy.remove(gracz);
        KO_PartyKomenda.listaParty.remove(gracz);
        // A party of one is dissolved, whether the other member left or was kicked.
        if (listaGraczy.size() == 1) rozwiaz();
    }

    public void rozwiaz() {
        wyslijWiadomosc(Wiadomosci.wiad("party-destroy").replace("{player}", tworca.getDisplayName()));
        // opusc removes from listaGraczy, so iterate over a copy
        for (Player gracz : new ArrayList<>(listaGraczy)) {
            opusc(gracz, true);
        }
    }

    public void wyslijWiadomosc(String wiad) {
        listaGraczy.forEach(p -> p.sendMessage(wiad));
    }
}
