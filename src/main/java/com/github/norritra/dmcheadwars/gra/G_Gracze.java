package com.github.norritra.dmcheadwars.gra;

import com.github.norritra.dmcheadwars.inne.Pliki;

import java.util.HashMap;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class G_Gracze {
	
	/**
	 * Keyed by player name. Entries are never removed, so a player's object lives for
	 * the whole session.
	 */
	private static HashMap<String, G_Gracz> listaGGraczy = new HashMap<>(); 
	
	/**
	 * Accepts a Player or a name String. Any other type throws ClassCastException.
	 */
	public static G_Gracz getGracz(Object obiekt) {
		String nazwa;
		if(obiekt instanceof Player) nazwa = ((Player) obiekt).getName();
		else nazwa = (String) obiekt;
		if(listaGGraczy.get(nazwa) != null) {
			return listaGGraczy.get(nazwa);
		} else {
			return null;
		}
	}

	public static void odswiezUlubioneItemy(String sklep) {
		for(String graczS : listaGGraczy.keySet()) {
			getGracz(graczS).usunWszystkieUlubione(sklep);
		}		
	}

	public static void stworzGracza(Player gracz) {
		if(getGracz(gracz) == null) {
			listaGGraczy.put(gracz.getName(), new G_Gracz(gracz));
		} else {
			listaGGraczy.get(gracz.getName()).setGracz(gracz);
		}
	}
	/**
	 * Fills the players config and writes it to players.yml.
	 */
	public static void zapiszDoPliku() {
		YamlConfiguration zapis = Pliki.konfiguracja("players");
		for(String gracz : listaGGraczy.keySet()) {
			getGracz(gracz).zapiszStatystykiDoPliku(zapis);
		}
		Pliki.zapiszPlik(zapis, Pliki.plik("players"));
	}

}
