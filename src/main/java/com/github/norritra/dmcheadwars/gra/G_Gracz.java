/*
 * Holds one player's HeadWars state for the session: the game they are in, chosen head, respawn
 * countdown, six result counters and per-shop lists of favourite items. The constructor loads
 * counters and favourites from the "players" config under "players.<name>", tells the player
 * whether a record was found, then clears the game link. Counters change only through the
 * increment methods. zapiszStatystykiDoPliku writes everything back into a config the caller
 * passes in. Favourite lists are keyed by shop name, and each add or remove marks that shop so its
 * list is written on save.
 */
package com.github.norritra.dmcheadwars.gra;

import com.github.norritra.dmcheadwars.inne.Pliki;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class G_Gracz {

	private Player gracz;
	private G_Gra aktualnaGra;
	/**
	 * Stays "default" until setGlowa gives a scheme name.
	 */
	private String glowa = "default";
	private int iloscSekundDoOdrodzenia;
	/**
	 * Shop name to that shop's favourite items. A shop missing from the map has no favourites, and
	 * the read methods then hand out an empty list.
	 */
	private HashMap<String, ArrayList<ItemStack>> ulubioneItemy = new HashMap<String, ArrayList<ItemStack>>();
	/**
	 * Shops whose favourites were added to or removed from this session. Only these shops' lists
	 * are written on save; each name appears once.
	 */
	private ArrayList<String> listaSklepowWKtorymZmienionoUI = new ArrayList<>();

	private int wygrane = 0;
	private int przegrane = 0;
	private int remisy = 0;
	private int zabojstwa = 0;
	private int smierci = 0;
	private int zniszczoneGlowy = 0;

	public G_Gracz(Player gracz) {
		this.gracz = gracz;
		this.zaladujStatystyki();
		// Runs after loading, so a new object starts outside any game with a zero respawn counter.
		// It never touches the counters or favourites.
		this.wyczyscZmienne();
	}
	
	public void wyczyscZmienne() {
		this.aktualnaGra = null;
		this.iloscSekundDoOdrodzenia = 0;
	}

	private void zaladujStatystyki() {
		YamlConfiguration zapis = Pliki.konfiguracja("players");
		String sciezka = "players." + this.gracz.getName();

		// The "wins" key alone decides whether a saved record exists. If it is missing, every
		// counter stays 0, favourites stay empty and the error message is sent instead.
		if (zapis.get(sciezka + ".wins") != null) {
			this.wygrane = zapis.getInt(sciezka + ".wins");
			this.przegrane = zapis.getInt(sciezka + ".loses");
			this.remisy = zapis.getInt(sciezka + ".draws");
			this.zabojstwa = zapis.getInt(sciezka + ".kills");
			this.smierci = zapis.getInt(sciezka + ".deaths");
			this.zniszczoneGlowy = zapis.getInt(sciezka + ".heads");
			this.zaladujUlubioneItemy(zapis, sciezka);
			this.gracz.sendMessage(Wiadomosci.wiad("game-statsload"));
		} else {
			this.gracz.sendMessage(Wiadomosci.wiad("game-statsload-error"));
		}
		
	}

	private void zaladujUlubioneItemy(YamlConfiguration zapis, String sciezka) {
		if(zapis.getConfigurationSection(sciezka + ".favorite") != null) {
			for(String nazwa : zapis.getConfigurationSection(sciezka + ".favorite").getKeys(false)) {
				// Each key under "favorite" is a shop name whose value is the saved list of
				// ItemStacks.
				ArrayList<ItemStack> lista = (ArrayList<ItemStack>) zapis.getList(sciezka + ".favorite." + nazwa);
				this.ulubioneItemy.put(nazwa, lista);
			}
		}
	}

	public void zapiszStatystykiDoPliku(YamlConfiguration zapis) {
		String sciezka = "players." + this.gracz.getName();

		zapis.set(sciezka + ".wins", this.wygrane);
		zapis.set(sciezka + ".loses", this.przegrane);
		zapis.set(sciezka + ".draws", this.remisy);
		zapis.set(sciezka + ".kills", this.zabojstwa);
		zapis.set(sciezka + ".deaths", this.smierci);
		zapis.set(sciezka + ".heads", this.zniszczoneGlowy);
		// Favourite entries for shops not touched this session are left as they already are in the
		// passed config.
		for(String nazwa : this.listaSklepowWKtorymZmienionoUI) {
			zapis.set(sciezka + ".favorite." + nazwa, this.ulubioneItemy.get(nazwa));
		}
	}

	public void wyswietlStatystyki(Player komuWyswietlic) {
		String tekst = Wiadomosci.wiad("command-stats");
		tekst = tekst.replace("{wins}", this.wygrane + "");
		tekst = tekst.replace("{loses}", this.przegrane + "");
		tekst = tekst.replace("{draws}", this.remisy + "");
		tekst = tekst.replace("{kills}", this.zabojstwa + "");
		tekst = tekst.replace("{deaths}", this.smierci + "");
		tekst = tekst.replace("{heads}", this.zniszczoneGlowy + "");

		komuWyswietlic.sendMessage(tekst);
	}
	
	/**
	 * Returns the stored list itself, so callers see later changes. When the shop has no entry, a
	 * fresh empty list is returned and changes to it are not kept.
	 */
	public ArrayList<ItemStack> wyswietlUlubione(String sklep) {
		if(ulubioneItemy.get(sklep) != null) {
			return this.ulubioneItemy.get(sklep);
		}
		return new ArrayList<>();
	}
	
	/**
	 * The list is created on the first add. The same item can be added more than once.
	 */
	public void dodajUlubione(String sklep, ItemStack item) {
		if(!listaSklepowWKtorymZmienionoUI.contains(sklep)) {
			this.listaSklepowWKtorymZmienionoUI.add(sklep);
		}
		if(this.ulubioneItemy.get(sklep) == null) {
			ulubioneItemy.put(sklep, new ArrayList<>());
		}
		this.ulubioneItemy.get(sklep).add(item);
	}
	/**
	 * List.remove drops only the first element equal to the item, so one of several duplicates
	 * remains. The shop is marked as changed even when it has no list.
	 */
	public void usunZUlubionych(String sklep, ItemStack item) {
		if(!listaSklepowWKtorymZmienionoUI.contains(sklep)) {
			this.listaSklepowWKtorymZmienionoUI.add(sklep);
		}
		if(this.ulubioneItemy.get(sklep) != null) {
			this.ulubioneItemy.get(sklep).remove(item);
		}
	}

	public void dodajWygrana() {
		this.wygrane++;
	}

	public void dodajPrzegrana() {
		this.przegrane++;
	}

	public void dodajRemis() {
		this.remisy++;
	}

	public void dodajGlowe() {
		this.zniszczoneGlowy++;
	}

	public void dodajZabojstwo() {
		this.zabojstwa++;
	}

	public void dodajSmierc() {
		this.smierci++;
	}

// Gettery i settery
	public Player getGracz() {
		return gracz;
	}
	public G_Gra getAktualnaGra() {
		return aktualnaGra;
	}
	public String getGlowa() {
		return glowa;
	}
	public int getIloscSekundDoOdrodzenia() {
		return iloscSekundDoOdrodzenia;
	}
	public HashMap<String, ArrayList<ItemStack>> getUlubioneItemy() {
		return ulubioneItemy;
	}
	public ArrayList<String> getListaSklepowWKtorymZmienionoUI() {
		return listaSklepowWKtorymZmienionoUI;
	}
	public int getWygrane() {
		return wygrane;
	}
	public int getPrzegrane() {
		return przegrane;
	}
	public int getRemisy() {
		return remisy;
	}
	public int getZabojstwa() {
		return zabojstwa;
	}
	public int getSmierci() {
		return smierci;
	}
	public int getZniszczoneGlowy() {
		return zniszczoneGlowy;
	}
	public void setIloscSekundDoOdrodzenia(int iloscSekundDoOdrodzenia) {
		this.iloscSekundDoOdrodzenia = iloscSekundDoOdrodzenia;
	}
	public void setGlowa(String schemat) {
		this.glowa = schemat;
	}
	public void setAktualnaGra(G_Gra gra) {
		this.aktualnaGra = gra;
	}

	/**
	 * Unlike the add and remove methods, this does not mark the shop. The emptied list is written
	 * on save only if the shop was already marked.
	 */
	public void usunWszystkieUlubione(String sklep) {
		this.ulubioneItemy.put(sklep, new ArrayList<>());
	}

	public ArrayList<ItemStack> getUlubione(String nazwa) {
		if(this.ulubioneItemy.get(nazwa) != null) {
			return this.ulubioneItemy.get(nazwa);
		}
		return new ArrayList<>();
	}
	/**
	 * Lets an existing record take a new Player handle. G_Gracze does this when a name it already
	 * knows is created again, keeping the loaded counters.
	 */
	public void setGracz(Player gracz) {
		this.gracz = gracz;
	}
	
	
}
