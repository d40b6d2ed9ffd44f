/*
 * Places and tracks four head blocks around each team's spawn. Constructing it fills gra.listaGlow
 * with one list per spawn, keyed by the spawn index as text. zniszcz, called from the block-break
 * listener, lets players break only other teams' heads. A broken head is removed from its team's
 * list and turned into air, and the breaker gets a head point and an upward push.
 */
package com.github.norritra.gra;

import com.github.norritra.Config;
import com.github.norritra.Wiadomosci;
import com.github.norritra.dodatki.Glowy;
import com.github.norritra.dodatki.Gracze;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.util.Vector;

public class G_MaleGlowki {

    G_Gra gra;

    public G_MaleGlowki(G_Gra gra) {
        this.gra = gra;
        ustaw();
    }

    /**
     * The break is always cancelled. A valid head is cleared with setType(AIR) instead, so no head
     * item drops.
     */
    public static void zniszcz(BlockBreakEvent e, G_Gra GGra) {
        e.setCancelled(true);
        // Team lists are keyed by the team number as text; team 2 uses "2".
        int druzynaGracza = GGra.druzyny2.get(e.getPlayer());
        ArrayList listaGlow = GGra.listaGlow.get(druzynaGracza + "");
        if (listaGlow.contains(e.getBlock())) {
            e.getPlayer().sendMessage(Wiadomosci.wiad("game-destroyhead-error"));
        } else {
            for (String druzyna : GGra.listaGlow.keySet()) {
                listaGlow = GGra.listaGlow.get(druzyna);
                if (listaGlow.contains(e.getBlock())) {
                    listaGlow.remove(e.getBlock());
                    // Vector(0,20,0) is multiplied by pushup, so with pushup 2 the velocity is
                    // (0,40,0).
                    e.getPlayer().setVelocity(new Vector(0, 20, 0).multiply(Config.getInteger("pushup")));
                    Gracze.gracz(e.getPlayer()).dodajGlowe();
                    e.getPlayer().sendMessage(Wiadomosci.wiad("game-destroyhead").replace("{player}", e.getPlayer().getDisplayName()).replace("{team}", druzyna));
                    GGra.listaGlow.put(druzyna, listaGlow);
                    e.getBlock().setType(Material.AIR);
                    return;
                }

            }
            // Reached when the head belongs to no team's list.
            e.getPlayer().sendMessage(Wiadomosci.wiad("game-destroyhead-error2"));
        }
    }

    private void ustaw() {
        // Spawn index i becomes team i, and put replaces any list already stored under that key.
        for (int i = 0; i < gra.listaSpawnow.size(); i++) {
            gra.listaGlow.put(i + "", new ArrayList());
            String kierunek = Glowy.sprawdzKierunek(gra.listaSpawnow.get(i));
            // Offsets follow the facing from Glowy.sprawdzKierunek; any other value leaves the
            // team's list empty. A south-facing spawn at (100,64,200) gets blocks at (97,64,198),
            // (104,64,198), (104,64,205) and (97,64,205).
            switch (kierunek) {
                case "south":
                    testGlowka(gra.listaSpawnow.get(i), -3, -2, i);
                    testGlowka(gra.listaSpawnow.get(i), 4, -2, i);
                    testGlowka(gra.listaSpawnow.get(i), 4, 5, i);
                    testGlowka(gra.listaSpawnow.get(i), -3, 5, i);
                    break;

                case "north":
                    testGlowka(gra.listaSpawnow.get(i), -4, 2, i);
                    testGlowka(gra.listaSpawnow.get(i), 3, 2, i);
                    testGlowka(gra.listaSpawnow.get(i), -4, -5, i);
                    testGlowka(gra.listaSpawnow.get(i), 3, -5, i);
                    break;
                case "east":
                    testGlowka(gra.listaSpawnow.get(i), -2, 3, i);
                    testGlowka(gra.listaSpawnow.get(i), -2, -4, i);
                    testGlowka(gra.listaSpawnow.get(i), 5, - 4, i);
                    testGlowka(gra.listaSpawnow.get(i), 5, 3, i);
                    break;
                case "west":
                    testGlowka(gra.listaSpawnow.get(i), 2, 4, i);
                    testGlowka(gra.listaSpawnow.get(i), 2, -3, i);
                    testGlowka(gra.listaSpawnow.get(i), -5, -3, i);
                    testGlowka(gra.listaSpawnow.get(i), -5, 4, i);
                    break;
            }
        }
    }

    /**
     * Adds the offsets to the spawn's X and Z and keeps its Y, then stores the block rather than
     * the location.
     */
    private void testGlowka(Location lokacja, int x, int z, int druzyna) {
        ArrayList glowy = gra.listaGlow.get(druzyna + "");
        Location lokacjaGlowki = new Location(lokacja.getWorld(), lokacja.getX() + x, lokacja.getY(), lokacja.getZ() + z);
        glowy.add(lokacjaGlowki.getBlock());
        gra.listaGlow.put(druzyna + "", glowy);

    }
}
