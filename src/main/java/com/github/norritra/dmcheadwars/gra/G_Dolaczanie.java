/*
 * Puts a player into a waiting game of a named mode, or removes them from their current game,
 * returning a configured message for the command to show. Quick join looks the player up in
 * KO_PartyKomenda.listaParty: a solo player needs one free slot and a party needs one per member.
 * szybkaGra returns the first matching game or null, and null becomes an error message.
 */
package com.github.norritra.dmcheadwars.gra;

import com.github.norritra.dmcheadwars.gra.party.G_Party;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;
import com.github.norritra.dmcheadwars.komendy.KO_PartyKomenda;

import org.bukkit.entity.Player;

public class G_Dolaczanie {

    public static String dolaczSzybko(Player p, String nazwaTrybu){

        if (KO_PartyKomenda.listaParty.get(p) == null){
            G_Gra gra = szybkaGra(nazwaTrybu, 1);

            if (gra != null){
                if (KO_PartyKomenda.listaParty.get(p) == null) {
                    gra.dodaj(p);
                } else {
                    return Wiadomosci.wiad("command-fastjoin-error");
                }
            } else {
                return Wiadomosci.wiad("command-fastjoin-error");
            }

            return Wiadomosci.wiad("command-fastjoin");

        } else { //jest w party
            G_Party party = KO_PartyKomenda.listaParty.get(p);

            G_Gra gra = szybkaGra(nazwaTrybu, party.listaGraczy.size());

            if (gra != null) {

                dodajGraczyZPartyDoGry(party, gra);
            } else {
                return Wiadomosci.wiad("command-fastjoin-error");
            }
            return Wiadomosci.wiad("command-fastjoinparty");
        }

    }


    private static G_Gra szybkaGra(String nazwaTrybu, int iloscCzlonkow){

        for (String nazwa : G_Gry.listaGier.keySet()){
            G_Gra gra = G_Gry.listaGier.get(nazwa);

            // A game qualifies when its mode name matches ignoring case, getStanGry is 0, it is
            // switched on, and the newcomers still fit: with 2 teams of 4, a game holding 5
            // accepts a party of 3 (8 <= 8) but not a party of 4.
            if (gra.getTyp().getNazwa().equalsIgnoreCase(nazwaTrybu) && gra.getStanGry() == 0 &&
                    gra.getCzyWlaczona() && ((iloscCzlonkow + gra.getListaGraczy().size()) <= (gra.getTyp().getIloscGraczyNaDruzyne()*gra.getTyp().getIloscDruzyn()))){
                return gra;
            }
        }
        return null;
    }

    private static void dodajGraczyZPartyDoGry(G_Party party, G_Gra gra){

        // Each listed member is added and messaged in turn.
        for (Player p : party.listaGraczy) {
            gra.dodaj(p);
            p.sendMessage(Wiadomosci.wiad("command-fastjoinparty-member"));
        }
    }

    public static String opusc(Player p){
        G_Gra gra = G_Gracze.getGracz(p).getAktualnaGra();

        if (gra != null){
            gra.usunGracza(p, false);
            return Wiadomosci.wiad("command-leave");
        }
        return Wiadomosci.wiad("command-leave-error");
    }




}
