/*
 * Static registry of games by name. getGra returns null for unknown names, and wyladuj asks each
 * registered game to save itself to file.
 */
package com.github.norritra.dmcheadwars.gra;

import java.util.HashMap;

public class G_Gry {
	
	/**
	 * Package-private, so classes in this package can fill it directly without a setter.
	 */
	static HashMap<String, G_Gra> listaGier = new HashMap<>();
	
	public static G_Gra getGra(String nazwa) {
		if(listaGier.containsKey(nazwa)) {
			return listaGier.get(nazwa);
		} else {
			return null;
		}
	}

	public static HashMap<String, G_Gra> getListaGier() {
		return listaGier;
	}

	public static void wyladuj() {
		for(String nazwa : listaGier.keySet()) {
			listaGier.get(nazwa).zapiszDoPliku();
		}
	}

}
