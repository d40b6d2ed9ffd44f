/*
 * Records four breakable mini-head blocks per team and handles players breaking them. skonfiguruj
 * must be called explicitly: for each spawn i it stores four block positions at the spawn's
 * height, offset by the spawn's facing, under key "i" in the game's head map; it places nothing.
 * zniszczenie takes block break events: own-team blocks are refused, and another team's block is
 * removed from its list and turned to air. The breaker is then pushed up, credited with a head and
 * sent a message.
 */
package com.github.norritra.dmcheadwars.gra.glowy;

import com.github.norritra.dmcheadwars.gra.G_Gra;
import com.github.norritra.dmcheadwars.gra.G_Gracze;
import com.github.norritra.dmcheadwars.inne.Config;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.util.Vector;

public class GG_MaleGlowy {

    G_Gra gra;

    public GG_MaleGlowy(G_Gra gra){
        this.gra = gra;
    }

    public void zniszczenie(BlockBreakEvent e) {
        // Cancelled on every path, so a normal break never happens; only a successful hit removes
        // the block, by setting it to air.
        e.setCancelled(true);
        String druzynaGracza = gra.getDruzyna(e.getPlayer());

        // nie wolno niszczyć swojej drużyny
        ArrayList<Block> listaGlow = gra.getListaGlow().get(druzynaGracza);
        if(listaGlow.contains(e.getBlock())) {
            e.getPlayer().sendMessage(Wiadomosci.wiad("game-destroyhead-error"));
            return;
        }

        // The breaker's own team already returned above, so a match here is always another team's
        // head.
        for(String druzyna : gra.getListaGlow().keySet()){
            listaGlow = gra.getListaGlow().get(druzyna);

            if(listaGlow.contains(e.getBlock())){
               listaGlow.remove(e.getBlock());
               // Upward push of 20 times the "pushup" setting; with pushup 2 the velocity is (0,
               // 40, 0).
               e.getPlayer().setVelocity(new Vector(0,20,0).multiply(Config.getInteger("pushup")));
               G_Gracze.getGracz(e.getPlayer()).dodajGlowe();

               e.getPlayer().sendMessage(Wiadomosci.wiad("game-destroyhead")
                       .replace("{player}", e.getPlayer().getDisplayName())
                       .replace("{team}", druzyna));
               gra.getListaGlow().put(druzyna, listaGlow);

               // zniszcz blok
                e.getBlock().setType(Material.AIR);
               return;
            }
        }
        // nie ma takiego bloku w żadnej drużynie
        e.getPlayer().sendMessage(Wiadomosci.wiad("game-destroyhead-error2"));
    }

    /**
     * Keys "0", "1" … match the team ids that GG_Glowa also derives from the spawn index.
     */
    public void skonfiguruj() {
        for(int i = 0; i < gra.getListaSpawnow().size(); i ++){

            ArrayList<Block> lista = new ArrayList<>();
            String kierunek = GG_Glowa.sprawdzKierunek(gra.getListaSpawnow().get(i));

            switch (kierunek){
                case "west":


                    // Each set of four offsets is the corners of a square with sides 7 apart, e.g.
                    // west: x from -5 to 2, z from -3 to 4.
                    lista.add(stworzMiniGlowke(gra.getListaSpawnow().get(i), 2, 4));
                    lista.add(stworzMiniGlowke(gra.getListaSpawnow().get(i), 2, -3));
                    lista.add(stworzMiniGlowke(gra.getListaSpawnow().get(i), -5, -3));
                    lista.add(stworzMiniGlowke(gra.getListaSpawnow().get(i), -5, 4));
                    break;
                case "east":
                    lista.add(stworzMiniGlowke(gra.getListaSpawnow().get(i), -2, 3));
                    lista.add(stworzMiniGlowke(gra.getListaSpawnow().get(i), -2, -4));
                    lista.add(stworzMiniGlowke(gra.getListaSpawnow().get(i), 5, -4));
                    lista.add(stworzMiniGlowke(gra.getListaSpawnow().get(i), 5, 3));
                    break;
                case "south":
                    lista.add(stworzMiniGlowke(gra.getListaSpawnow().get(i), -3, -2));
                    lista.add(stworzMiniGlowke(gra.getListaSpawnow().get(i), 4, -2));
                    lista.add(stworzMiniGlowke(gra.getListaSpawnow().get(i), 4, 5));
                    lista.add(stworzMiniGlowke(gra.getListaSpawnow().get(i), -3, 5));
                    break;
                case "north":
                    lista.add(stworzMiniGlowke(gra.getListaSpawnow().get(i), -4, 2));
                    lista.add(stworzMiniGlowke(gra.getListaSpawnow().get(i), 3, 2));
                    lista.add(stworzMiniGlowke(gra.getListaSpawnow().get(i), -4, -5));
                    lista.add(stworzMiniGlowke(gra.getListaSpawnow().get(i), 3, -5));
                    break;
            }

            gra.getListaGlow().put(i + "", lista);
        }
    }

    private Block stworzMiniGlowke(Location lokacja, int x, int z) {
        // getBlock floors the coordinates, so a spawn at x 10.5 with offset 2 gives the block at x
        // 12.
        return new Location(lokacja.getWorld(), lokacja.getX()+x, lokacja.getY(), lokacja.getZ()+z).getBlock();
    }

}
