/*
 * Sets up every team when a game starts. For each spawn index it gathers the players of that team
 * and draws a head name and a skin name from random members whose glowa is not "default". It
 * places the head and an NPC at offsets chosen by the spawn's facing, then teleports members to
 * spawn, gives items and sets their border. The constructor runs all of this at once.
 */
package com.github.norritra.gra;

import com.github.norritra.dodatki.CitNPC;
import com.github.norritra.dodatki.Glowy;
import com.github.norritra.dodatki.Gracze;
import com.github.norritra.dodatki.Itemy;
import com.github.norritra.dodatki.worldborder.WB_HW;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.entity.Player;

public class G_Glowa {
    G_Gra gra;

    public G_Glowa(G_Gra gra){
        this.gra=gra;
        ustaw();
    }

    private void ustaw(){
        Random losowanie=new Random();
        // Team numbers are used as spawn indexes.
        for (int i=0;i<gra.listaSpawnow.size();i++){
            ArrayList<Player> druzyna=new ArrayList<>();
            for (Player gracz : gra.druzyny2.keySet()){
                if (gra.druzyny2.get(gracz) == i) druzyna.add(gracz);
            }
            // Each draw works on its own copy because wylosujGracza removes players; the head and
            // skin may come from different players.
            String glowa=wylosujGracza((ArrayList)druzyna.clone(), losowanie);
            String skin=wylosujGracza((ArrayList)druzyna.clone(), losowanie);
            String kierunek=Glowy.sprawdzKierunek(gra.listaSpawnow.get(i));
            // An unknown direction skips the head and NPC, but players are still teleported and
            // equipped.
            switch (kierunek){
                case "south":
                    Glowy.testGlowa(gra.listaSpawnow.get(i), 6, -11, -4, 270, glowa);
                    gra.listaNPC.add(CitNPC.testNPC(gra.listaSpawnow.get(i), 0, -2, skin));
                    break;
                case "north":
                    Glowy.testGlowa(gra.listaSpawnow.get(i), -6, -11, 4, 90, glowa);
                    gra.listaNPC.add(CitNPC.testNPC(gra.listaSpawnow.get(i), 0, 2, skin));
                    break;
                case "east":
                    Glowy.testGlowa(gra.listaSpawnow.get(i), -4, -11, -6, 0, glowa);
                    gra.listaNPC.add(CitNPC.testNPC(gra.listaSpawnow.get(i), -2, 0, skin));
                    break;
                case "west":
                    Glowy.testGlowa(gra.listaSpawnow.get(i), 4, -11, 6, 180, glowa);
                    gra.listaNPC.add(CitNPC.testNPC(gra.listaSpawnow.get(i), 2, 0, skin));
                    break;
                default:
                    break;

            }
            for (int j=0;j<druzyna.size();j++) {
                Player gracz = druzyna.get(j);
                gracz.teleport(gra.listaSpawnow.get(i));
                Itemy.dodajItemy(gracz);
                // The border is set around the player's position after teleporting, with the value
                // 15.
                WB_HW.ustawGracz(gracz, gracz.getLocation(), 15);
            }
        }
    }

    private String wylosujGracza(ArrayList druzyna, Random losowanie){
        // Drops players with a "default" head until one with another value is drawn; an empty or
        // all-default team gives "default".
        while (druzyna.size()>0) {
            Player wylosowany = (Player) druzyna.get(losowanie.nextInt(druzyna.size()));
            if (!Gracze.gracz(wylosowany).glowa.equalsIgnoreCase("default")) {
                return Gracze.gracz(wylosowany).glowa;
            }
            druzyna.remove(wylosowany);
        }
        return "default";
    }
}
