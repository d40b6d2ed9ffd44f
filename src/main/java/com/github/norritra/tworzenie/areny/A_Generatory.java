package com.github.norritra.tworzenie.areny;

import com.github.norritra.Wiadomosci;
import com.github.norritra.Zaladuj;
import com.github.norritra.ZapisDoPliku;
import com.github.norritra.gra.G_Gra;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;


public class A_Generatory {

    /**             GENERATORY                            **/



    /**  Stwórz mape generatorow  **/

    public static HashMap zaladujGeneratory(String swiat){

        // Each generator number maps to a list [location, item, time]. Three extra keys "lokacje",
        // "itemy" and "czas" hold parallel lists in the same order.
        HashMap<String, ArrayList> listaGeneratorow = new HashMap<>();


        ArrayList<Location> lokacje = new ArrayList<>();

        ArrayList<ItemStack> itemy = new ArrayList<>();

        ArrayList<Integer> czas = new ArrayList<>();


        YamlConfiguration zapis = Zaladuj.konfiguracjaAreny(swiat);

        // The three extra keys are added first and filled by the loop below.
        listaGeneratorow.put("lokacje", lokacje);

        listaGeneratorow.put("itemy", itemy);

        listaGeneratorow.put("czas", czas);

        // Any exception ends loading and keeps the map as built so far. A missing generator
        // section gives a map with only the three extra keys, holding empty lists.
        try {

            for (String generator : zapis.getConfigurationSection("areny." + swiat + ".listaGeneratorow").getKeys(false)) {

                int czasOdnowienia = ZapisDoPliku.wyjmijIntaZPliku("areny", swiat, zapis, ".listaGeneratorow." + generator + ".czas");

                ItemStack item = ZapisDoPliku.wyjmijItemaZPliku("areny", swiat, zapis, ".listaGeneratorow." + generator + ".item");

                Location lokalizacja = ZapisDoPliku.wyjmijLokacjeZPliku("areny", swiat, zapis, ".listaGeneratorow." + generator + ".lokalizacja");


                // Readers rely on these positions: 0 is the location, 1 the item, 2 the time.
                ArrayList daneGeneratora = new ArrayList();

                daneGeneratora.add(lokalizacja);
                lokacje.add(lokalizacja);

                daneGeneratora.add(item);
                itemy.add(item);

                daneGeneratora.add(czasOdnowienia);
                czas.add(czasOdnowienia);


                listaGeneratorow.put(generator, daneGeneratora);

            }

        } catch (Exception e) {

        }

        return listaGeneratorow;
    }


    /**  Dodaj generator do areny  **/

    public static String dodaj(Location lokacja, ItemStack item, int czas){

        // An AIR item, such as an empty hand, is rejected with the error message.
        if( item.getType() != Material.AIR ){

            String swiat = lokacja.getWorld().getName();

            G_Gra GGra = A_CzyIstnieje.sprawdzCzyIstniejeGra(swiat);


            // Generators can be changed only while the arena is not running as a game.
            if(GGra == null) {    // arena nie działa

                if(A_CzyIstnieje.sprawdzCzyIstniejeArena(swiat)){


                    // numer nowego generatora (mapa zawiera dodatkowo 3 listy: lokacje, itemy, czas)

                    int rozmiar = zaladujGeneratory(swiat).size();

                    // With 2 saved generators the map has 5 entries, so the new number is 2. With
                    // none it holds only the 3 lists, so the number is 0. Numbers count up from 0
                    // in the order generators are added.
                    if( rozmiar > 0 ){
                        rozmiar -= 3;
                    }

                    // ustaw hologram
                    A_Hologramy.dodajGenerator(lokacja, item.getType().name(), rozmiar, czas);


                    // zapisz dane o generatorze do plik
                    ZapisDoPliku.zapiszMapeDoPliku("areny", swiat, ".listaGeneratorow." + rozmiar + ".czas", czas);

                    // All three values are written under the same number key.
                    ZapisDoPliku.zapiszMapeDoPliku("areny", swiat, ".listaGeneratorow." + rozmiar + ".item", item);

                    ZapisDoPliku.zapiszMapeDoPliku("areny", swiat, ".listaGeneratorow." + rozmiar + ".lokalizacja", lokacja);


                    return Wiadomosci.wiad("command-generators-add");


                }else{     // arena nie istnieje

                    return Wiadomosci.wiad("game-arenanoexist");
                }


            }else {

                return Wiadomosci.wiad("game-arenanoexist");
            }


        }else{

            return Wiadomosci.wiad("command-generators-error");
        }
    }




    /**  Usuń generator z areny  **/

    public static String usun(Player gracz, int numer){


        String swiat = gracz.getWorld().getName();

        G_Gra GGra = A_CzyIstnieje.sprawdzCzyIstniejeGra(swiat);


        if(GGra == null) {    // arena nie działa

            if(A_CzyIstnieje.sprawdzCzyIstniejeArena(swiat)){



                try {


                    HashMap<String, ArrayList> listaGeneratorow = zaladujGeneratory(gracz.getWorld().getName());

                    // The number is looked up as a string key, for example "2". A missing number
                    // ends with the error2 message.
                    if (listaGeneratorow.get("" + numer) != null) {


                        // usuń generator z listy: the whole list is cleared, and the other
                        // generators are added back below under numbers from 0.
                        ZapisDoPliku.zapiszMapeDoPliku("areny",swiat,".listaGeneratorow",null);




                        // odnów hologramy
                        ArrayList<Location> lokacje = listaGeneratorow.get("lokacje");

                        ArrayList<ItemStack> itemy = listaGeneratorow.get("itemy");

                        ArrayList<Integer> czas = listaGeneratorow.get("czas");

                        // Holograms at every loaded generator location are cleared before those of
                        // the remaining generators are created again.
                        A_Hologramy.usunListe(lokacje);


                        // The removed generator is known by its own Location object and is not
                        // added back.
                        for( int i = 0 ; i < lokacje.size() ; i++ ) {

                            if( lokacje.get(i) != listaGeneratorow.get("" + numer).get(0) ){
                                A_Generatory.dodaj(lokacje.get(i), itemy.get(i), czas.get(i));
                            }

                        }


                        return Wiadomosci.wiad("command-generators-delete");
                    }
                }catch (Exception e){}
                // Any exception thrown above also ends here.
                return Wiadomosci.wiad("command-generators-error2");


            }else{     // arena nie istnieje

                return Wiadomosci.wiad("game-arenanoexist");
            }

        }else {

            return Wiadomosci.wiad("game-arenanoexist");
        }
    }
}
