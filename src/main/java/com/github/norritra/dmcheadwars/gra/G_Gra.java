package com.github.norritra.dmcheadwars.gra;

import com.github.norritra.dmcheadwars.Main;
import com.github.norritra.dmcheadwars.dodatki.hologramy.DH_Hologramy;
import com.github.norritra.dmcheadwars.dodatki.worldborder.D_WorldBorderUstaw;
import com.github.norritra.dmcheadwars.gra.generatory.GD_Generator;
import com.github.norritra.dmcheadwars.gra.generatory.GD_Tworzenie;
import com.github.norritra.dmcheadwars.gra.glowy.GG_Glowa;
import com.github.norritra.dmcheadwars.gra.glowy.GG_MaleGlowy;
import com.github.norritra.dmcheadwars.inne.Config;
import com.github.norritra.dmcheadwars.inne.Pliki;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;
import com.github.norritra.dmcheadwars.komendy.gui.GUI_Czas;
import com.github.norritra.dmcheadwars.komendy.gui.GUI_Glowne;
import com.github.norritra.dmcheadwars.konfiguracja.K_Lobby;
import com.github.norritra.dmcheadwars.typy.T_Typ;

import net.citizensnpcs.api.npc.NPC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * One arena and the game running on it. The arena's world has the arena's name. stanGry: 0 waiting
 * in the game lobby, 1 to 4 the waves of a running game. Teams are the spawn indexes "0".."n-1".
 */
public class G_Gra {

    private final String nazwa;
    private final T_Typ typ;
    private final ArrayList<Location> listaSpawnow;
    private Location lobby;
    private Location srodek;
    private final String schematSrodka;
    private boolean czyWlaczona;

    private int stanGry = 0;
    // Seconds left: of the countdown in state 0 (while odliczanie), of the wave in states 1-4.
    private int czas;
    private boolean odliczanie = false;

    private final ArrayList<Player> listaGraczy = new ArrayList<>();
    private final HashMap<Player, String> druzynyGraczy = new HashMap<>();
    private final HashMap<String, ArrayList<GD_Generator>> listaGeneratorow = new HashMap<>();
    // The permanent generators as loaded or edited; a game runs fresh copies of them.
    private ArrayList<GD_Generator> zapisaneGeneratory;
    private final HashMap<String, ArrayList<Block>> listaGlow = new HashMap<>();
    private final ArrayList<Block> listaBlokow = new ArrayList<>();
    private final ArrayList<NPC> listaNPC = new ArrayList<>();
    private final GUI_Czas czasGlosowanie;
    private GG_MaleGlowy maleGlowy;
    private final BukkitRunnable zadanie;

    /**
     * Registers the arena in G_Gry under its name. zapis is the arena file or null for a new arena.
     */
    public G_Gra(String nazwa, T_Typ typ, ArrayList<Location> listaSpawnow, YamlConfiguration zapis, Location lobby,
                 Location srodek, String schematSrodka, boolean czyWlaczona) {
        this.nazwa = nazwa;
        this.typ = typ;
        this.listaSpawnow = listaSpawnow;
        this.lobby = lobby;
        this.srodek = srodek;
        this.schematSrodka = schematSrodka;
        this.czyWlaczona = czyWlaczona;
        this.czasGlosowanie = new GUI_Czas(this);
        // An arena saved without permanent generators has no "generators" section.
        if (zapis != null && zapis.getConfigurationSection("generators") == null) zapis = null;
        listaGeneratorow.put("DMC-HEADWARS", GD_Tworzenie.zaladujGeneratory(zapis, this));
        G_Gry.listaGier.put(nazwa, this);
        // A disabled arena is being edited, so its spawns are shown.
        if (!czyWlaczona) DH_Hologramy.dodajWszystko(this);

        zadanie = new BukkitRunnable() {
            @Override
            public void run() {
                if (stanGry == 0) czekanie();
                else trwanie();
            }
        };
        zadanie.runTaskTimer(Main.plugin, 20, 20);
    }

    /**
     * The player joins the team with the fewest players (the lowest number on a tie). The game is
     * set after the teleport, since a world change while in a game makes the player leave it.
     */
    public void dodaj(Player p) {
        String druzyna = "0";
        int najmniej = Integer.MAX_VALUE;
        for (int i = 0; i < listaSpawnow.size(); i++) {
            int ile = 0;
            for (String d : druzynyGraczy.values()) if (d.equals(i + "")) ile++;
            if (ile < najmniej) {
                najmniej = ile;
                druzyna = i + "";
            }
        }
        listaGraczy.add(p);
        druzynyGraczy.put(p, druzyna);
        p.getInventory().clear();
        GUI_Glowne.dajItem(p);
        p.teleport(lobby);
        G_Gracze.getGracz(p).setAktualnaGra(this);
        wyslijWiad(Wiadomosci.wiad("game-join").replace("{player}", p.getDisplayName()).replace("{team}", druzyna));
    }

    /**
     * koniec is true when the game itself ends; otherwise the player leaves a running game and
     * loses it.
     */
    public void usunGracza(Player p, boolean koniec) {
        G_Gracz gracz = G_Gracze.getGracz(p);
        // Cleared first, so the teleport's world change does not call back into this game.
        gracz.wyczyscZmienne();
        listaGraczy.remove(p);
        druzynyGraczy.remove(p);
        p.getInventory().clear();
        G_Scoreboard.usun(p);
        p.setGameMode(GameMode.SURVIVAL);
        p.teleport(K_Lobby.lokacjaSpawnu);
        wyslijWiad(Wiadomosci.wiad("game-leave").replace("{player}", p.getDisplayName()));
        if (!koniec && stanGry > 0) {
            gracz.dodajPrzegrana();
            sprawdzCzyKoniec();
        }
    }

    private void czekanie() {
        HashSet<String> druzyny = new HashSet<>(druzynyGraczy.values());
        if (druzyny.size() >= typ.getMinDruzyn() && !listaGraczy.isEmpty()) {
            if (!odliczanie) {
                odliczanie = true;
                czas = Config.getInteger("countdown");
                wyslijWiad(Wiadomosci.wiad("game-countdown").replace("{time}", czas + ""));
            } else if (--czas <= 0) {
                szybkiStart();
                return;
            } else if (czas <= 5) {
                wyslijWiad(Wiadomosci.wiad("game-countdown").replace("{time}", czas + ""));
            }
        } else if (odliczanie) {
            odliczanie = false;
            wyslijWiad(Wiadomosci.wiad("game-countdown-stop"));
        }
        String stan = odliczanie ? Wiadomosci.wiad("game-state-countdown").replace("{time}", czas + "")
                : Wiadomosci.wiad("game-state-waiting");
        G_Scoreboard.oczekiwanie(gracze(), typ.getIloscDruzyn() * typ.getIloscGraczyNaDruzyne(), stan);
    }

    public void szybkiStart() {
        odliczanie = false;
        for (Player p : listaGraczy) p.getInventory().clear();
        // DecentHolograms refuses a name that exists, and the generators below make theirs anew.
        DH_Hologramy.usunWszystkieZeSwiata(nazwa);
        for (int i = 0; i < listaSpawnow.size(); i++) listaGeneratorow.put(i + "", new ArrayList<>());
        maleGlowy = new GG_MaleGlowy(this);
        maleGlowy.skonfiguruj();
        new GG_Glowa(this);
        czasGlosowanie.ustaw();
        zapisaneGeneratory = listaGeneratorow.get("DMC-HEADWARS");
        ArrayList<GD_Generator> nowe = new ArrayList<>();
        for (GD_Generator g : zapisaneGeneratory) {
            nowe.add(new GD_Generator(this, g.getItem().clone(), g.getLokalizacja(), g.getCoIleWypada(), -1, g.getNumer(), "DMC-HEADWARS"));
        }
        listaGeneratorow.put("DMC-HEADWARS", nowe);
        stanGry = 1;
        czas = typ.getFala1();
        wyslijWiad(Wiadomosci.wiad("game-start"));
    }

    private void trwanie() {
        odswiezGeneratory();
        for (Player p : listaGraczy) {
            G_Gracz gracz = G_Gracze.getGracz(p);
            if (gracz.getIloscSekundDoOdrodzenia() > 0) {
                gracz.setIloscSekundDoOdrodzenia(gracz.getIloscSekundDoOdrodzenia() - 1);
                if (gracz.getIloscSekundDoOdrodzenia() == 0) {
                    p.setGameMode(GameMode.SURVIVAL);
                    p.teleport(listaSpawnow.get(Integer.parseInt(getDruzyna(p))));
                }
            }
        }
        if (--czas <= 0) {
            if (stanGry == 4) {
                remis();
                return;
            }
            stanGry++;
            int[] fale = {typ.getFala1(), typ.getFala2(), typ.getFala3(), typ.getFala4()};
            czas = fale[stanGry - 1];
            wyslijWiad(Wiadomosci.wiad("game-wave").replace("{wave}", stanGry + ""));
            if (stanGry == 2) {
                for (Player p : listaGraczy) D_WorldBorderUstaw.worldBorder.ustawGracz(p, srodek, typ.getRozmiarMapy());
            }
        }
        G_Scoreboard.trwa(gracze(), listaGlow, czas, stanGry);
    }

    // Copies: team generators are added while the game runs.
    private void odswiezGeneratory() {
        for (ArrayList<GD_Generator> lista : new ArrayList<>(listaGeneratorow.values())) {
            for (GD_Generator generator : new ArrayList<>(lista)) generator.odswiez();
        }
    }

    private void remis() {
        for (Player p : listaGraczy) {
            if (druzynyGraczy.containsKey(p)) G_Gracze.getGracz(p).dodajRemis();
            else G_Gracze.getGracz(p).dodajPrzegrana();
        }
        wyslijWiad(Wiadomosci.wiad("game-draw"));
        zakoncz();
    }

    /**
     * Ends the game when at most one team still has players in druzynyGraczy; that team wins.
     */
    public boolean sprawdzCzyKoniec() {
        HashSet<String> druzyny = new HashSet<>(druzynyGraczy.values());
        if (druzyny.size() > 1) return false;
        String wygrana = druzyny.isEmpty() ? null : druzyny.iterator().next();
        for (Player p : listaGraczy) {
            if (druzynyGraczy.containsKey(p)) G_Gracze.getGracz(p).dodajWygrana();
            else G_Gracze.getGracz(p).dodajPrzegrana();
        }
        if (wygrana != null) wyslijWiad(Wiadomosci.wiad("game-win").replace("{team}", wygrana));
        zakoncz();
        return true;
    }

    /**
     * Cleans the arena for the next game. In state 4 the last odswiez removes every generator.
     */
    private void zakoncz() {
        stanGry = 4;
        odswiezGeneratory();
        for (NPC npc : listaNPC) npc.destroy();
        listaNPC.clear();
        for (Block blok : listaBlokow) blok.setType(Material.AIR);
        listaBlokow.clear();
        for (Player p : new ArrayList<>(listaGraczy)) usunGracza(p, true);
        czasGlosowanie.reset();
        listaGeneratorow.clear();
        listaGeneratorow.put("DMC-HEADWARS", zapisaneGeneratory);
        listaGlow.clear();
        druzynyGraczy.clear();
        stanGry = 0;
    }

    /**
     * In a running game a placed block is recorded, so that it can be broken and is cleared at the
     * end; in the game lobby nothing can be placed.
     */
    public void postawianieBloku(BlockPlaceEvent e) {
        if (stanGry == 0) {
            e.setCancelled(true);
        } else if (!e.isCancelled()) {
            listaBlokow.add(e.getBlock());
        }
    }

    public void rozwalenieBloku(BlockBreakEvent e) {
        // A disabled arena is being edited.
        if (!czyWlaczona) return;
        // Players outside the game and eliminated ones (no team) break nothing.
        if (stanGry == 0 || getDruzyna(e.getPlayer()) == null) {
            e.setCancelled(true);
            return;
        }
        if (listaBlokow.remove(e.getBlock())) return;
        maleGlowy.zniszczenie(e);
    }

    public void wlaczArene() {
        czyWlaczona = true;
    }

    public void wylaczArene() {
        if (stanGry > 0) zakoncz();
        for (Player p : new ArrayList<>(listaGraczy)) usunGracza(p, true);
        czyWlaczona = false;
    }

    /**
     * The arena's world stays, since an arena may be made on an existing world.
     */
    public void usun() {
        wylaczArene();
        zadanie.cancel();
        DH_Hologramy.usunWszystkieZeSwiata(nazwa);
        G_Gry.listaGier.remove(nazwa);
        Pliki.plikArena(nazwa).delete();
    }

    /**
     * Writes the keys K_LadowanieAren reads.
     */
    public void zapiszDoPliku() {
        YamlConfiguration zapis = Pliki.konfiguracjaAreny(nazwa);
        Pliki.zapisArena(zapis, "type", typ.getNazwa());
        Pliki.zapisArena(zapis, "spawns", listaSpawnow);
        Pliki.zapisArena(zapis, "lobby", lobby);
        Pliki.zapisArena(zapis, "midlocation", srodek);
        Pliki.zapisArena(zapis, "midschem", schematSrodka);
        Pliki.zapisArena(zapis, "enabled", czyWlaczona);
        GD_Tworzenie.wyladuj(this, zapis);
        Pliki.zapiszPlik(zapis, Pliki.plikArena(nazwa));
    }

    public void wyslijWiad(String wiad) {
        for (Player p : listaGraczy) p.sendMessage(wiad);
    }

    private ArrayList<G_Gracz> gracze() {
        ArrayList<G_Gracz> gracze = new ArrayList<>();
        for (Player p : listaGraczy) gracze.add(G_Gracze.getGracz(p));
        return gracze;
    }

    public String getInfo() {
        return Wiadomosci.wiad("command-arenalist-arena").replace("{arena}", nazwa).replace("{type}", typ.getNazwa())
                .replace("{players}", listaGraczy.size() + "")
                .replace("{max}", typ.getIloscDruzyn() * typ.getIloscGraczyNaDruzyne() + "")
                .replace("{wave}", stanGry + "")
                .replace("{enabled}", Wiadomosci.wiad(czyWlaczona ? "command-arenalist-enabled" : "command-arenalist-disabled"));
    }

    // Gettery i settery
    public String getNazwa() {
        return nazwa;
    }
    public T_Typ getTyp() {
        return typ;
    }
    public ArrayList<Location> getListaSpawnow() {
        return listaSpawnow;
    }
    public Location getSrodek() {
        return srodek;
    }
    public boolean getCzyWlaczona() {
        return czyWlaczona;
    }
    public int getStanGry() {
        return stanGry;
    }
    public ArrayList<Player> getListaGraczy() {
        return listaGraczy;
    }
    public HashMap<Player, String> getDruzynyGraczy() {
        return druzynyGraczy;
    }
    public String getDruzyna(Player p) {
        return druzynyGraczy.get(p);
    }
    public HashMap<String, ArrayList<GD_Generator>> getListaGeneratorow() {
        return listaGeneratorow;
    }
    public HashMap<String, ArrayList<Block>> getListaGlow() {
        return listaGlow;
    }
    public ArrayList<Block> getListaBlokow() {
        return listaBlokow;
    }
    public ArrayList<NPC> getListaNPC() {
        return listaNPC;
    }
    public GUI_Czas getCzas() {
        return czasGlosowanie;
    }
    /**
     * How many team generators a team may have now: the wave number.
     */
    public int getIleTerazGeneratorow() {
        return stanGry;
    }
    public void setLobby(Location lobby) {
        this.lobby = lobby;
    }
    public void setSrodek(Location srodek) {
        this.srodek = srodek;
    }
}
