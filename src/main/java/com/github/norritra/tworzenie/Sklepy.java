/*
 * Keeps every shop category as a list of item stacks in memory, keyed by a shop name joined to a
 * category with a dash, loaded from the top-level keys of the "sklepy" configuration section and
 * written back through ZapisDoPliku. Inventory events drive editing: a right-click in an edit
 * window goes through gui to edycjaGUI, which creates the clicked category if needed and opens it
 * in edit mode through otworz. Closing the window hands its contents to zapisGUI, which rewrites
 * the marker lore lines, replaces the stored list and saves it. zaladuj has to run first, as it
 * creates the listaSklepow map that the lookups and edits use.
 */
package com.github.norritra.tworzenie;

import com.github.norritra.Main;
import com.github.norritra.Wiadomosci;
import com.github.norritra.Zaladuj;
import com.github.norritra.ZapisDoPliku;
import com.github.norritra.dodatki.Gracze;
import com.github.norritra.gra.G_Gracz;
import com.github.norritra.gra.G_UlubioneItemy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Sklepy {
    /**
     * Key is "shop-category" or a bare name from the file or stworz; value is the slot-ordered
     * item list, where a null entry is an empty slot, so each item keeps its slot index when
     * otworz shows it.
     */
    public static HashMap<String,ArrayList> listaSklepow;

    public static void zaladuj()
    {
        // Replaces the map instead of clearing it, so calling zaladuj again drops categories
        // created in memory but not yet saved and keeps only what the file holds.
        listaSklepow=new HashMap<>();
        zaladujSklepy();
    }
    public static void zaladujSklepy()
    {
        Main.plugin.getLogger().log(Level.INFO,"I'm starting to load stores");
        YamlConfiguration zapis = Zaladuj.zwyklaKonfiguracja("sklepy");
        // Only the direct children of "sklepy" are read, and each key becomes one map entry.
        Set<String> listaKluczy=zapis.getConfigurationSection("sklepy").getKeys(false);
        for(String nazwa : listaKluczy)
        {
            zaladujSklep(nazwa,zapis);
        }
        Main.plugin.getLogger().log(Level.INFO,"I have finished loading of stores");
    }
    private static void zaladujSklep(String nazwa,YamlConfiguration zapis)
    {
        ArrayList sklep=ZapisDoPliku.wyjmijListeZPliku("sklepy", nazwa, zapis,"");
        listaSklepow.put(nazwa,sklep);
        Main.plugin.getLogger().log(Level.INFO,"Shop "+nazwa+" has been loaded.");
    }
    public static boolean sprawdzCzyIstnieje(String nazwa)
    {
        if(listaSklepow.containsKey(nazwa))
        {
            return true;
        }
        else
            return false;
    }
    /**
     * Adds an empty category list only in memory; it reaches the file when zapisGUI saves the edit
     * window. A duplicate name leaves the existing list untouched and returns the error message.
     */
    public static String stworz(String nazwa)
    {
        if(!sprawdzCzyIstnieje(nazwa)) {
            ArrayList<ItemStack> nowySklep = new ArrayList<>();
            listaSklepow.put(nazwa, nowySklep);
            return Wiadomosci.wiad("command-createshop");
        }
        else
            return Wiadomosci.wiad("command-shop-error2");
    }
    /**
     * Removes the map entry and passes an empty value to ZapisDoPliku under the same key, then
     * returns the message for the player.
     */
    public static String usun(String nazwa)
    {
        if(sprawdzCzyIstnieje(nazwa))
        {
            listaSklepow.remove(nazwa);
            ZapisDoPliku.zapiszMapeDoPliku("sklepy", nazwa,"","");
            return Wiadomosci.wiad("command-deleteshop");
        }
        else
            return Wiadomosci.wiad("command-shop-error");
    }
    /**
     * Looks up the category under "shop-category", e.g. nazwa "exp" and kategoria "swords" give
     * "exp-swords", and shows it in a 54-slot window titled with the edit or shop prefix followed
     * by that key; zapisGUI strips the edit prefix from the name it gets to find the key again.
     * Returns the error message if the key is absent.
     */
    public static String otworz(String nazwa,String kategoria,Player gracz,boolean edycja)
    {
        String kategoriaHash=nazwa+"-"+kategoria;
        if(sprawdzCzyIstnieje(kategoriaHash))
        {
            Inventory gui;
            if(edycja)
                gui = Bukkit.createInventory(gracz,54, Wiadomosci.wiad("gui-editshop-name")+kategoriaHash);
            else
                gui = Bukkit.createInventory(gracz,54,Wiadomosci.wiad("gui-openshop-name")+kategoriaHash);
            ArrayList listaKategoria=listaSklepow.get(kategoriaHash);
            // Slot indices whose item is marked as a favorite, collected only outside edit mode.
            ArrayList<Integer> listaUlubionych=new ArrayList<Integer>();
            for(int i=0;i<listaKategoria.size();i++)
            {
                ItemStack item=(ItemStack) listaKategoria.get(i);

                gui.setItem(i,item);
                // An empty slot, or an item with no meta or lore or an empty lore list, throws
                // here and is skipped by the empty catch, so it is shown but never treated as a
                // favorite.
                try {
                    ItemMeta itemMeta=item.getItemMeta();
                    List<String> lore=itemMeta.getLore();
                    String ostatnia=lore.get(lore.size()-1);

                    if(ostatnia.contains(Wiadomosci.wiad("gui-editshop-favorite"))&&!edycja)
                            listaUlubionych.add(i);
                }
                catch (Exception e){}
            }
            // Each marked slot, in slot order, gets the player's favorite for this shop at the
            // same position in their list; extra marked slots keep the shop item and extra
            // favorites are ignored. E.g. marks at slots 3 and 7 with one favorite replace only
            // slot 3.
            if(listaUlubionych.size()!=0)
            {
                G_Gracz Ggracz=Gracze.gracz(gracz);
                ArrayList<ItemStack> ulubione=Ggracz.wyswietlUlubione(nazwa);

                for(int i=0;i<listaUlubionych.size()&&i<ulubione.size();i++)
                    gui.setItem(listaUlubionych.get(i),ulubione.get(i));
            }
            gracz.openInventory(gui);
            return Wiadomosci.wiad("command-openshop");
        }
        else
            return Wiadomosci.wiad("command-shop-error");
    }
    public static String lista()
    {
        // Entries follow HashMap iteration order, so the listing is not sorted.
        String lista=Wiadomosci.wiad("command-shoplist")+"\n";
        for(String sklep : listaSklepow.keySet())
            lista+="> "+sklep+"\n";
        return lista;
    }
    public static String tutorial()
    {
        return Wiadomosci.wiad("command-tutorial");
    }
    public static void zapiszDoPliku(String nazwa,ArrayList lista)
    {
        ZapisDoPliku.zapiszMapeDoPliku("sklepy", nazwa,"",lista);
    }
    public static void edycjaGUI(InventoryClickEvent e,String nazwa)
    {
            if(e.getCurrentItem()!=null&&e.getCurrentItem().getItemMeta()!=null
                    &&e.getCurrentItem().getItemMeta().getLore()!=null) //sprawdzam, czy nie wybrałem pustego miejsca
            {
                // Closing here fires the close event for the current window before the category
                // window opens.
                e.getWhoClicked().closeInventory();
                ItemStack it=e.getCurrentItem();
                ItemMeta itemMeta=it.getItemMeta();
                List<String> lore=itemMeta.getLore();
                // Only the last lore line is read; that is where zapisGUI puts the category, price
                // or favorite marker.
                String kategoria=lore.get(lore.size()-1);

                // Both the raw "Category " text and the localized marker are accepted. Markers and
                // every space are removed, so lore "Category swords" clicked in shop "exp" creates
                // "exp-swords" if absent and opens it in edit mode.
                if(kategoria.contains("Category ")||kategoria.contains(Wiadomosci.wiad("gui-editshop-category")))
                {
                    kategoria=kategoria.replace("Category ","");
                    kategoria=kategoria.replace(Wiadomosci.wiad("gui-editshop-category"),"");
                    kategoria=kategoria.replace(" ","");
                    nazwa=nazwa.replace(" ","");
                    // The message from stworz is dropped; an existing category is simply opened.
                    stworz(nazwa+"-"+kategoria);
                    otworz(nazwa,kategoria,(Player) e.getWhoClicked(),true);
                }
            }
    }
    public static void zapisGUI(InventoryCloseEvent e,String nazwa)
    {
        // Removing the edit prefix leaves the "shop-category" key that otworz put after it.
        nazwa=nazwa.replace(Wiadomosci.wiad("gui-editshop-name"),"");
        ArrayList<ItemStack> listaItemow=new ArrayList<>();
        // Every slot, empty ones included, is added to the list, so saved items keep their
        // positions and the list length equals the window size.
        for(int i=0;i<e.getInventory().getSize();i++)
        {
            ItemStack it=e.getInventory().getItem(i);
            if(it!=null)
            {
                ItemMeta itemMeta=it.getItemMeta();
                List<String> lore=itemMeta.getLore();
                if(lore!=null) //jesli podoklejałem kategorię do lory
                {
                    String ostatnia=lore.get(lore.size()-1);
                    // Lowercased only for matching; the line is written back only when it starts
                    // with one of the three markers, so other lore keeps its case.
                    ostatnia=ostatnia.toLowerCase();
                    if(ostatnia.startsWith("price")||(ostatnia.startsWith("category")||(ostatnia.startsWith("favorite"))))
                    {
                        // Price lines end with amount and currency, e.g. "price 5 gold" splits to
                        // [price, 5, gold]; the amount is parsed only to check it is a number and
                        // warn the editor, and the item is saved either way.
                        if(ostatnia.startsWith("price "))
                        {
                            String[] slowa=ostatnia.split(" ");
                            try {
                                int price = Integer.parseInt(slowa[slowa.length - 2]);
                            }
                            catch (NumberFormatException ex){e.getPlayer().sendMessage(Wiadomosci.wiad("gui-editshop-error"));};
                            String item=null;
                            // Known currency words map to localized names; an unknown word leaves
                            // item null, sends the second error and keeps the line as lowercased
                            // text.
                            switch (slowa[slowa.length-1].toLowerCase(Locale.ROOT))
                            {
                                case "gold":
                                    item=Wiadomosci.wiad("gui-editshop-gold");
                                    break;
                                case "iron":
                                    item=Wiadomosci.wiad("gui-editshop-iron");
                                    break;
                                case "diamond":
                                    item=Wiadomosci.wiad("gui-editshop-diamond");
                                    break;
                                case "emerald":
                                    item=Wiadomosci.wiad("gui-editshop-emerald");
                                    break;
                            }
                            if(item!=null)
                            {
                                // Replaces every occurrence of the currency word, then the "price
                                // " prefix, so "price 5 gold" becomes the localized price text,
                                // then "5 ", then the localized gold name.
                                ostatnia=ostatnia.replace(slowa[slowa.length-1],item);
                                ostatnia=ostatnia.replace("price ",Wiadomosci.wiad("gui-editshop-price"));
                            }
                            else
                                e.getPlayer().sendMessage(Wiadomosci.wiad("gui-editshop-error2"));
                        }
                        // Category and favorite markers become their localized text, which
                        // edycjaGUI and otworz then look for.
                        if(ostatnia.startsWith("category "))
                            ostatnia=ostatnia.replace("category",Wiadomosci.wiad("gui-editshop-category"));
                        if(ostatnia.startsWith("favorite"))
                            ostatnia=ostatnia.replace("favorite",Wiadomosci.wiad("gui-editshop-favorite"));
                        lore.set(lore.size()-1,ostatnia);
                        itemMeta.setLore(lore);
                        it.setItemMeta(itemMeta);
                    }
                }
            }
            listaItemow.add(it);
        }
        // The in-memory list is replaced before saving, and favorites are refreshed for the shop
        // part before the first dash, e.g. "exp-swords" refreshes "exp".
        listaSklepow.put(nazwa,listaItemow);
        zapiszDoPliku(nazwa,listaItemow);
        String[] czesci=nazwa.split("-");
        G_UlubioneItemy.sklepOdswiezony(czesci[0]);
        e.getPlayer().sendMessage(Wiadomosci.wiad("gui-editshop"));
    }
    public static void gui(InventoryClickEvent e,String nazwa)
    {
        nazwa=nazwa.replace(Wiadomosci.wiad("gui-editshop-name"),"");
        String[] czesci=nazwa.split("-");
        nazwa=czesci[0]; //wyciagam sobie nazwe exp-melonium , aby dostac exp
        // Only right-clicks lead to editing; other clicks do nothing here.
        if(e.getClick().isRightClick())
            edycjaGUI(e,nazwa);
    }
}
