/*
 * For each spawn, gathers the players whose team id is that spawn's index and picks one head
 * schematic for the team. It pastes the head near the spawn, with an offset and rotation taken
 * from the spawn's facing, and adds an NPC on it to the game's NPC list. It then teleports each
 * member to the spawn, gives them items and sets a world border. All of this runs in the
 * constructor, so the game's spawns and teams must be filled first.
 */
package com.github.norritra.dmcheadwars.gra.glowy;

import com.github.norritra.dmcheadwars.dodatki.D_Citizens;
import com.github.norritra.dmcheadwars.dodatki.D_Fawe;
import com.github.norritra.dmcheadwars.dodatki.worldborder.D_WorldBorderUstaw;
import com.github.norritra.dmcheadwars.gra.G_Gra;
import com.github.norritra.dmcheadwars.gra.G_Gracze;
import com.github.norritra.dmcheadwars.gra.G_SuperItemy;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class GG_Glowa {

    G_Gra gra;

    public GG_Glowa(G_Gra gra){
        this.gra = gra;

        skonfiguruj();
    }

    private void skonfiguruj() {
        // Spawn index i doubles as the team id: team "0" gets the first spawn, and so on.
        for(int i = 0; i < gra.getListaSpawnow().size(); i ++){
            ArrayList<Player> druzyna = ktoJestWDruzynie(i);
            String glowa = wybierzGlowe(druzyna);
            String kierunek = GG_Glowa.sprawdzKierunek(gra.getListaSpawnow().get(i));

            // No default branch is needed because sprawdzKierunek only returns these four words.
            // For a west-facing spawn at x 100, y 70, z 50, the head is pasted at x 104, y 59, z
            // 56 with rotation 180.
            switch (kierunek){
                case "west":
                    wklejGloweNaArenie(gra.getListaSpawnow().get(i), 4, -11, 6, 180,glowa);
                    gra.getListaNPC().add(D_Citizens.stworzNPCNaGlowie(gra.getListaSpawnow().get(i), 2, 0, glowa));
                    break;
                case "east":
                    wklejGloweNaArenie(gra.getListaSpawnow().get(i), -4, -11, -6, 0,glowa);
                    gra.getListaNPC().add(D_Citizens.stworzNPCNaGlowie(gra.getListaSpawnow().get(i), -2, 0, glowa));
                    break;
                case "south":
                    wklejGloweNaArenie(gra.getListaSpawnow().get(i), 6, -11, -4, 270, glowa);
                    gra.getListaNPC().add(D_Citizens.stworzNPCNaGlowie(gra.getListaSpawnow().get(i), 0, -2, glowa));
                    break;
                case "north":
                    wklejGloweNaArenie(gra.getListaSpawnow().get(i), -6, -11, 4, 90, glowa);
                    gra.getListaNPC().add(D_Citizens.stworzNPCNaGlowie(gra.getListaSpawnow().get(i), 0, 2, glowa));
                    break;
            }

            for(int j = 0; j < druzyna.size(); j ++) {
                Player gracz = druzyna.get(j);
                // Teleporting after the paste means players arrive with the head already built; an
                // empty team just skips this loop.
                gracz.teleport(gra.getListaSpawnow().get(i));
                G_SuperItemy.dodajItemy(gracz);
                D_WorldBorderUstaw.worldBorder.ustawGracz(gracz, gracz.getLocation(), 15);
            }

        }
    }

    /**
     * Compares each player's team string with i, ignoring case; the result is empty when nobody is
     * in team i.
     */
    private ArrayList<Player> ktoJestWDruzynie(int i) {
        ArrayList<Player> druzyna = new ArrayList<>();

        for(Player gracz : gra.getDruzynyGraczy().keySet()){
            if(gra.getDruzyna(gracz).equalsIgnoreCase(i + "")) druzyna.add(gracz);
        }

        return druzyna;
    }

    public static void wklejGloweNaArenie (Location lokacja, int x, int y, int z, int kat, String glowa){
        // Yaw and pitch are not carried over, only the shifted coordinates in the same world.
        Location lokacjaGlowy = new Location(lokacja.getWorld(), lokacja.getX()+x, lokacja.getY()+y, lokacja.getZ()+z);
        boolean glowaGracza = false;

        // Names starting with "G-" are heads saved from player statues, which GG_Glowy saves under
        // that prefix.
        if(glowa.startsWith("G-")) glowaGracza = true;
        D_Fawe.wklejSchemat(glowa, lokacjaGlowy, kat, glowaGracza);
    }

    /**
     * Returns the first non-"default" head in the team's iteration order, or "default"
     * for an empty team or when nobody chose one.
     */
    private String wybierzGlowe(ArrayList<Player> druzyna) {

        for(Player gracz : druzyna){
            String glowa = G_Gracze.getGracz(gracz).getGlowa();
            if(!glowa.equalsIgnoreCase("default")) return glowa;
        }

        return "default";
    }

    /**
     * The yaw is first brought into 0..360, so a negative yaw counts as its positive twin. For
     * example, yaw -90 or 270 gives "east", and yaw 350 or -10 gives "south". The switches rely on
     * one of the four strings always coming back.
     */
    public static String sprawdzKierunek(Location location) {
        // Java's % keeps the sign of the left operand, so adding 360 and taking % again turns e.g.
        // -90 into 270 before the range checks.
        float yaw = (location.getYaw() % 360 + 360) % 360;
        if (yaw >= 0 && yaw < 45) return "south";
        if (yaw >= 45 && yaw < 135) return "west";
        if (yaw >= 135 && yaw < 225) return "north";
        if (yaw >= 315 && yaw < 360) return "south";
        else return "east";
    }

}
