/*
 * Handles clicks in a shop inventory. gui reads the last lore line of the clicked item and the
 * click type, then opens a category, buys the item, or adds it to or removes it from the player's
 * favourites. For a purchase, kupnoGUI parses the price from that lore line and matches one of
 * four currency words to a material. It then checks the player's stock through G_IleWEkwipunku,
 * takes the payment and gives a copy of the item without the price line. For categories and
 * favourites, the shop name from the inventory title is cut at the first "-".
 */
package com.github.norritra.gra;

import com.github.norritra.Wiadomosci;
import com.github.norritra.tworzenie.Sklepy;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class G_Sklep {
    //zakup itemow oraz wysylanie gracza do konkretnej kategori
    //sa tez rozgraniczone czynnosci prawym kliknieciem (usuwanie z ulubionych) shift + lewym kliknieciem (dodawanie do ulubionych) i zwyklym lewym kliknieciem (kupno itemu)
    public static void kupnoGUI(InventoryClickEvent e, List<String> lore){
        // The price is the word that comes right after the price label in the last lore line. Its
        // index is the number of words in the label. Example: a one-word label with the line
        // "Price: 5 Gold" gives slowa[1] = "5".
        String wiadomosc = Wiadomosci.wiad("gui-editshop-price");
        String[] slowa = wiadomosc.split(" ");
        int cena = slowa.length;
        slowa = lore.get(lore.size()-1).split(" ");
        try {
            // cena first holds the index of the price word and then the parsed price. If that word
            // is not a number, the click does nothing.
            cena = Integer.parseInt(slowa[cena]);
        } catch (NumberFormatException ex) {
            return;
        }
        ItemStack kupno = null;
        String itemString="";
        // The four checks run in turn, and each match overwrites the one before it. If the line
        // contained several currency words, the last one checked (iron) would win.
        if(lore.get(lore.size()-1).contains(Wiadomosci.wiad("gui-editshop-emerald"))){
            kupno = new ItemStack(Material.EMERALD);
            itemString = Wiadomosci.wiad("gui-editshop-emerald");
        }
        if(lore.get(lore.size()-1).contains(Wiadomosci.wiad("gui-editshop-diamond"))){
            kupno = new ItemStack(Material.DIAMOND);
            itemString = Wiadomosci.wiad("gui-editshop-diamond");
        }
        if(lore.get(lore.size()-1).contains(Wiadomosci.wiad("gui-editshop-gold"))){
            kupno = new ItemStack(Material.GOLD_INGOT);
            itemString = Wiadomosci.wiad("gui-editshop-gold");
        }
        if(lore.get(lore.size()-1).contains(Wiadomosci.wiad("gui-editshop-iron"))){
            kupno = new ItemStack(Material.IRON_INGOT);
            itemString = Wiadomosci.wiad("gui-editshop-iron");
        }
        if(kupno == null) return;
        // The stack's amount is set to the price, so getAmount is the cost and removeItem takes
        // exactly that many.
        kupno.setAmount(cena);
        int ilosc = G_IleWEkwipunku.sprawdz(kupno,(Player)e.getWhoClicked());
        if(ilosc >=kupno.getAmount()){
            e.getWhoClicked().getInventory().removeItem(kupno);
            // A clone is used so the shop's own item keeps its price line; only the copy handed
            // out loses its last lore line.
            ItemStack kupionyItem = e.getCurrentItem().clone();
            ItemMeta itemMeta = kupionyItem.getItemMeta();
            List loreList = itemMeta.getLore();
            loreList.remove(loreList.size() - 1);
            itemMeta.setLore(loreList);
            kupionyItem.setItemMeta(itemMeta);
            e.getWhoClicked().getInventory().addItem(kupionyItem);
            e.getWhoClicked().sendMessage(Wiadomosci.wiad("gui-shop-buy"));
        }
        else {
            // Example: with a price of 5 and 3 held, the missing amount is 2, and the message
            // shows "2 " followed by the currency word.
            int brakujacaIlosc = kupno.getAmount()-ilosc;
            String tekst = brakujacaIlosc+" "+itemString;
            e.getWhoClicked().sendMessage(Wiadomosci.wiad("gui-shop-buy-error").replace("{item}", tekst));
        }
    }
    public static void przejdzDoKategorii(InventoryClickEvent e,String typ, String nazwa){
        // The category label and every space are stripped, which leaves just the category name.
        // The shop name also loses its spaces before Sklepy.otworz is called with false.
        typ = typ.replace(Wiadomosci.wiad("gui-editshop-category"), "");
        typ= typ.replace(" ", "");
        nazwa = nazwa.replace(" ","");
        Sklepy.otworz(nazwa,typ,(Player)e.getWhoClicked(),false);
    }

    public static void gui(InventoryClickEvent e, String nazwa){
        // The click is cancelled so no item can be taken out of the shop inventory.
        e.setCancelled(true);
        ItemStack it = e.getCurrentItem();
        ItemMeta meta = it.getItemMeta();
        List<String> lore = meta.getLore();
        // Items without lore, such as fillers, are ignored.
        if(lore!=null) {
            nazwa = nazwa.replace(Wiadomosci.wiad("gui-openshop-name"), "");
            String typ = lore.get(lore.size() - 1);
            // The category check comes before the click-type branches, so a category item is never
            // bought or added to favourites.
            if (typ.contains(Wiadomosci.wiad("gui-editshop-category"))) {
                String[] czesci = nazwa.split("-");
                nazwa = czesci[0];
                przejdzDoKategorii(e,typ,nazwa);
                return;
            }
            // Shift plus left click adds the item to favourites and a plain left click buys it.
            // Any right click, shifted or not, removes it from favourites.
            if (e.getClick().isLeftClick()) {
                if(e.getClick().isShiftClick()){
                    String[] czesci = nazwa.split("-");
                    nazwa = czesci[0];
                    G_UlubioneItemy.dodajDoUlubionych((Player)e.getWhoClicked(),e.getCurrentItem(),nazwa);
                    return;
                }
                kupnoGUI(e,lore);
            }
            if (e.getClick().isRightClick()) {
                String[] czesci = nazwa.split("-");
                nazwa = czesci[0];
                G_UlubioneItemy.usunZUlubionych((Player)e.getWhoClicked(),e.getCurrentItem(),nazwa);
            }
        }
    }
}
