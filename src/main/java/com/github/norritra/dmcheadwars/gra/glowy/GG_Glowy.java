/*
 * Builds player-head statues in a separate world, "DMC-HEADS", decorates them and saves each one
 * as a schematic. stworzSwiat loads the head GUI and, when PlayerStatueBuilderX support is on,
 * creates that world and puts the placement cursor at 0, 221, 0. stworzGlowe checks the same flag
 * and the player's rights, moves the cursor, builds a statue there and schedules the decoration
 * and saving 30 ticks later. It then flies the player above the statue inside a border. The cursor
 * is only set by stworzSwiat, so that must run before stworzGlowe.
 */
package com.github.norritra.dmcheadwars.gra.glowy;

import com.github.norritra.dmcheadwars.Main;
import com.github.norritra.dmcheadwars.dodatki.D_Fawe;
import com.github.norritra.dmcheadwars.dodatki.D_PlayerStatueBuilder;
import com.github.norritra.dmcheadwars.dodatki.D_Swiaty;
import com.github.norritra.dmcheadwars.dodatki.worldborder.D_WorldBorderUstaw;
import com.github.norritra.dmcheadwars.inne.Config;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;
import com.github.norritra.dmcheadwars.komendy.gui.GUI_Glowa;
import com.github.norritra.dmcheadwars.konfiguracja.K_Lobby;
import com.sk89q.worldedit.extent.clipboard.BlockArrayClipboard;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.block.BlockTypes;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Skull;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class GG_Glowy {

    /**
     * Shared cursor for statue placement. Every call to stworzGlowe moves it; the delayed task gets
     * a copy, so it works on the statue it was scheduled for.
     */
    public static Location aktualnaLokacjaGlowy;

    public static void stworzSwiat() {
        GUI_Glowa.zaladuj();

        if(Config.getBoolean("support.PlayerStatueBuilderX")){
            D_Swiaty.stworzSwiatBukkit("DMC-HEADS");
            D_Swiaty.stworzOdNowa("DMC-HEADS");
            aktualnaLokacjaGlowy = new Location(Bukkit.getWorld("DMC-HEADS"), 0, 221, 0, -90f, 0f);
        }
    }
    public static String stworzGlowe(Player gracz, String kogo, String zapis) {

        if(Config.getBoolean("support.PlayerStatueBuilderX")){

            // Reduces to: players with hw.createhead.lobby may build anywhere; others only while
            // in the lobby spawn's world.
            if((gracz.hasPermission("hw.createhead.lobby") == false && gracz.getLocation().getWorld() == K_Lobby.lokacjaSpawnu.getWorld()) || gracz.hasPermission("hw.createhead.lobby")) {
                // buduj

                if(gracz.getLocation().add(0, -1, 0).getBlock().getType().name().endsWith("AIR")){
                    // Standing above any *AIR block (AIR, CAVE_AIR, VOID_AIR) aborts before the
                    // cursor moves, so no slot is used up.
                    return Wiadomosci.wiad("game-createhead-error");
                }

                // Statues are 30 apart along z; past 200 a new column starts 50 further along x.
                // From z 0 the cursor goes 30, 60 … 180, then 210 is reset to 0 with x + 50, so
                // each column holds seven statues.
                aktualnaLokacjaGlowy.add(0, 0, 30);

                if(aktualnaLokacjaGlowy.getZ() > 200){
                    aktualnaLokacjaGlowy.setZ(0);
                    aktualnaLokacjaGlowy.setX(aktualnaLokacjaGlowy.getX()+50);
                }

                D_PlayerStatueBuilder.stworz(kogo, aktualnaLokacjaGlowy);

                // A copy is passed because later calls move the shared cursor before this task
                // runs 30 ticks later.
                dodajDodatkiDoGlowy(aktualnaLokacjaGlowy.clone(), gracz, zapis, kogo);


                // przenies gracza
                gracz.teleport(aktualnaLokacjaGlowy.clone().add(2, 40, 4));
                gracz.setAllowFlight(true);
                gracz.setFlying(true);
                D_WorldBorderUstaw.worldBorder.ustawGracz(gracz, aktualnaLokacjaGlowy.clone().add(2, 0, 4), 30);
                return Wiadomosci.wiad("game-createhead");

            } else {
                return Wiadomosci.wiad("game-createhead-error2");
            }
        } else {
            return Wiadomosci.wiad("game-supportplugin-error");
        }

    }

    /**
     * The decoration runs 30 ticks after the call, which leaves the statue builder time to place
     * its blocks first. With the cursor always at y 221, the absolute heights 253 to 256 used
     * below sit 32 to 35 blocks above it.
     */
    public static void dodajDodatkiDoGlowy(Location lokacjaAktualna, Player gracz, String zapis, String kogo) {

        new BukkitRunnable(){
            @Override
            public void run() {
                // Order matters: the top layer at y 254 is cleared first, because the lifted
                // middle and the mini heads are then placed on that same layer and would be wiped
                // if the clearing came after them.
                usunNajwyzszaPowierzchnie();
                podniescSrodekGlowyO1Blok();
                stworzPrzyciski(lokacjaAktualna.clone());
                postawMiniGlowki(lokacjaAktualna.clone(), kogo);

                // "false" saves as the head schematic "G-<player's name>", the name the head picker
                // and the game read; any other value is used as the schematic name.
                if(zapis.equalsIgnoreCase("false")){
                    zapiszDoSchematu("G-" + gracz.getName(), true);
                } else {
                    zapiszDoSchematu(zapis, false);
                }
            }

            void podniescSrodekGlowyO1Blok() {
                // Copies the blocks at y 253 between x and x+1, z+3 and z+4, and pastes them one
                // layer up at y 254.
                BlockVector3 min = BlockVector3.at(lokacjaAktualna.getX()+1, 253, lokacjaAktualna.getZ()+3);
                BlockVector3 wklej = BlockVector3.at(lokacjaAktualna.getX() +1, 254, lokacjaAktualna.getZ()+3);
                BlockVector3 max = BlockVector3.at(lokacjaAktualna.getX(), 253, lokacjaAktualna.getZ()+4);

                BlockArrayClipboard clipboard = D_Fawe.kopiuj(min, max, "DMC-HEADS");
                D_Fawe.wklej(wklej, "DMC-HEADS", clipboard);
            }

            void usunNajwyzszaPowierzchnie() {
                // Clears y 254 over a 10 by 10 square, x-3..x+6 and z-1..z+8.
                BlockVector3 max = BlockVector3.at(lokacjaAktualna.getX()-3, 254, lokacjaAktualna.getZ()-1);
                BlockVector3 min = BlockVector3.at(lokacjaAktualna.getX()+6, 254, lokacjaAktualna.getZ()+8);
                D_Fawe.setBloki(min,max, "DMC-HEADS", BlockTypes.AIR);
            }

            void stworzPrzyciski(Location lokacjaTemp) {
                // The location is moved in place, which is why callers pass a clone. The four
                // buttons form a 2 by 2 square at x+1..x+2, z+3..z+4, y 255.
                lokacjaTemp.add(1,34,3);
                przycisk(lokacjaTemp);
                lokacjaTemp.add(1,0,0);
                przycisk(lokacjaTemp);
                lokacjaTemp.add(0,0,1);
                przycisk(lokacjaTemp);
                lokacjaTemp.add(-1,0,0);
                przycisk(lokacjaTemp);
            }

            void przycisk(Location lokacjaTemp) {
                Material material = Material.STONE_BUTTON;
                // face=floor makes the button stand on top of the block below it.
                BlockData daneBloku = material.createBlockData("[face=floor]");
                lokacjaTemp.getBlock().setType(material);
                lokacjaTemp.getBlock().setBlockData(daneBloku);
            }

            void postawMiniGlowki(Location lokacjaTemp, String gracz) {
                // Mini heads go on y 254 at the four corners x+5/z, x+5/z+7, x-2/z+7 and x-2/z, a
                // square 7 blocks wide.
                lokacjaTemp.add(5,33,0);
                stworzMiniGlowyNaGlowie(lokacjaTemp, gracz);
                lokacjaTemp.add(0,0,7);
                stworzMiniGlowyNaGlowie(lokacjaTemp, gracz);
                lokacjaTemp.add(-7,0,0);
                stworzMiniGlowyNaGlowie(lokacjaTemp, gracz);
                lokacjaTemp.add(0,0,-7);
                stworzMiniGlowyNaGlowie(lokacjaTemp, gracz);
            }

             void stworzMiniGlowyNaGlowie(Location lokacja, String gracz) {
                lokacja.getBlock().setType(Material.PLAYER_HEAD);
                Skull glowa = (Skull) lokacja.getBlock().getState();
                glowa.setOwner(gracz);
                // The owner is only written to the world by update(); without it the head stays
                // blank.
                glowa.update();
            }

            void zapiszDoSchematu(String nazwa, boolean czyGlowa) {
                // The saved box spans x-4..x+7, y 243..256 and z-2..z+9, one block wider on each
                // side than the cleared top layer.
                BlockVector3 min = BlockVector3.at(lokacjaAktualna.getX()+7, 243, lokacjaAktualna.getZ()+9);
                BlockVector3 max = BlockVector3.at(lokacjaAktualna.getX()-4, 256, lokacjaAktualna.getZ()-2);
                String swiat = lokacjaAktualna.getWorld().getName();
                D_Fawe.zapiszSchemat(nazwa, min, max, swiat, czyGlowa);
            }

        }.runTaskLater(Main.plugin, 30);

    }

}
