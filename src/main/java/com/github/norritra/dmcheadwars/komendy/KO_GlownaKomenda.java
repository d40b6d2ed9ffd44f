/*
 * Handles the main plugin command by matching the first argument, ignoring case, against
 * subcommand words and passing the remaining arguments to the game, arena, type, shop, head and
 * tutorial classes, whose returned text is sent back to the sender. Player subcommands (start,
 * createhead, join, leave, lobby, stats) are tested first, then admin subcommands grouped under
 * one permission per group, so a word only matches when the sender holds that group's permission.
 * Any word that matches nothing, or an admin word without its permission, falls through to the
 * same help text shown for an empty command. Most branches cast the sender to Player, so they
 * assume the command is run by a player.
 */
package com.github.norritra.dmcheadwars.komendy;

import com.github.norritra.dmcheadwars.gra.G_Dolaczanie;
import com.github.norritra.dmcheadwars.gra.G_Gra;
import com.github.norritra.dmcheadwars.gra.G_Gracze;
import com.github.norritra.dmcheadwars.gra.generatory.GD_Postawianie;
import com.github.norritra.dmcheadwars.gra.generatory.GD_Tworzenie;
import com.github.norritra.dmcheadwars.gra.generatory.GD_Upgrade;
import com.github.norritra.dmcheadwars.gra.glowy.GG_Glowy;
import com.github.norritra.dmcheadwars.gra.sklepy.GS_Sklepy;
import com.github.norritra.dmcheadwars.inne.Wiadomosci;
import com.github.norritra.dmcheadwars.komendy.gui.GUI_Glowa;
import com.github.norritra.dmcheadwars.konfiguracja.K_Lobby;
import com.github.norritra.dmcheadwars.konfiguracja.K_Reszta;
import com.github.norritra.dmcheadwars.konfiguracja.K_Spawny;
import com.github.norritra.dmcheadwars.konfiguracja.K_Tutorial;
import com.github.norritra.dmcheadwars.konfiguracja.K_Tworzenie;
import com.github.norritra.dmcheadwars.konfiguracja.K_Wlaczanie;
import com.github.norritra.dmcheadwars.typy.T_Typy;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

// Komenda główna
public class KO_GlownaKomenda implements CommandExecutor {
    /**
     * Every path returns true, so Bukkit never prints the command's usage line from plugin.yml;
     * usage text is sent from the message file instead.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {

        
        // With no arguments the player help is shown between two prefix lines, and the admin help
        // only for holders of hw.cmd.help.
        if(args.length == 0) {
            sender.sendMessage(Wiadomosci.wiad("command-help-prefix"));
            sender.sendMessage(Wiadomosci.wiad("command-player-help"));
            if(sender.hasPermission("hw.cmd.help")) {
                sender.sendMessage(Wiadomosci.wiad("command-admin-help"));
            }
            sender.sendMessage(Wiadomosci.wiad("command-help-prefix"));    
            return true;
        }
        
        // START
        if (args[0].equalsIgnoreCase("start")) {
            // Fast start needs hw.cmd.faststart; without it the generic error is sent with {perm}
            // replaced by that permission name.
            if(sender.hasPermission("hw.cmd.faststart")) {
                // Assumes the sender is a player with a G_Gracze entry; getAktualnaGra is null
                // when they are not in a game.
                G_Gra gra = G_Gracze.getGracz((Player) sender).getAktualnaGra();
                // Only a game whose state is 0 can be started early; any other state, or no game
                // at all, gives the game-noarenainworld message.
                if(gra != null && gra.getStanGry() == 0) {
                    gra.szybkiStart();
                    return true;    
                }
                sender.sendMessage(Wiadomosci.wiad("game-noarenainworld"));
                return true;
            }
            sender.sendMessage(Wiadomosci.wiad("command-error").replace("{perm}", "hw.cmd.faststart"));
            return true;
        } 
        
        // TWORZENIE GŁOWY
        if(args[0].equalsIgnoreCase("createhead") && sender.hasPermission("hw.cmd.createhead")) {
            
            // Without hw.cmd.createhead the whole branch is skipped and the word falls through to
            // the help text at the end. The head defaults to the sender's own name and zapis to
            // the text "false".
            String kogo = sender.getName();
            String zapis = "false";
            
            // A second word picks another player's head only with hw.cmd.createotherhead, and a
            // third is taken as zapis only with hw.cmd.savenewheadschem; otherwise extra words are
            // ignored, so "createhead Steve true" without either permission still makes the
            // sender's own head.
            if(args.length >= 2) {
                if(sender.hasPermission("hw.cmd.createotherhead")) {
                    kogo = args[1];
                }
                if(sender.hasPermission("hw.cmd.savenewheadschem") && args.length >= 3) {
                    zapis = args[2];
                }
            }
            sender.sendMessage(GG_Glowy.stworzGlowe((Player) sender, kogo, zapis));
            return true;
        }
        
        // Inne rzeczy nie potrzebujące uprawnień
        if (args[0].equalsIgnoreCase("join")) {
            // join needs an arena word in args[1]; without it only the usage message is sent.
            if(args.length >= 2) {
                sender.sendMessage(G_Dolaczanie.dolaczSzybko((Player) sender, args[1]));
                return true;
            }
            sender.sendMessage(Wiadomosci.wiad("command-join-usage"));
            return true;
        } 
        // leave and lobby need no permission and no extra words; lobby teleports to the location
        // stored in K_Lobby.lokacjaSpawnu.
        if (args[0].equalsIgnoreCase("leave")) {
                sender.sendMessage(G_Dolaczanie.opusc((Player) sender));
                return true;
        } 
        if (args[0].equalsIgnoreCase("lobby")) {
                ((Player) sender).teleport(K_Lobby.lokacjaSpawnu);
                return true;
        } 
        if (args[0].equalsIgnoreCase("stats")) {
            
            // Statistics default to the sender; a second word looks up an online player by that
            // name instead.
            Player kogoStaty = (Player) sender;
            
            if(args.length >= 2) {
                kogoStaty = Bukkit.getPlayer(args[1]);
                // When a name is given, a null G_Gracze entry for it stops with
                // command-stats-error; the sender's own entry is not checked this way.
                if(G_Gracze.getGracz(kogoStaty) == null) {
                    sender.sendMessage(Wiadomosci.wiad("command-stats-error"));
                    return true;
                }
            }
            
            // The statistics of kogoStaty are displayed to the sender, not to the player looked
            // up.
            G_Gracze.getGracz(kogoStaty).wyswietlStatystyki((Player) sender);
            return true;
        }
            
        
        //
        // Jeżeli nie jest żadną z tych komend to jest: 
        // Komendy dla sprawdzania uprawnienmi
        //
        
        // Rodzaje rozgrywki (typy)
        if(sender.hasPermission("hw.cmd.types")) {
            // Type subcommands need hw.cmd.types; without it these words fall through to the later
            // groups and then to help.
            if (args[0].equalsIgnoreCase("createTYPE")) {
                // createTYPE needs a name plus eight values that must each parse as an int
                // (args[1] to args[9]); an eleventh word picks the shop, which is otherwise
                // "default". For example "createTYPE solo 1 2 3 4 5 6 7 8 myshop" has length 11
                // and uses shop myshop.
                if(args.length >= 10) {
                    String sklep = "default";
                    if(args.length >= 11) sklep = args[10];
                    sender.sendMessage(T_Typy.stworz(args[1], Integer.valueOf(args[2]), Integer.valueOf(args[3]), Integer.valueOf(args[4]), Integer.valueOf(args[5]), Integer.valueOf(args[6]), Integer.valueOf(args[7]), Integer.valueOf(args[8]), Integer.valueOf(args[9]), sklep));
                    return true;
                }
                sender.sendMessage(Wiadomosci.wiad("command-createtype-usage"));
                return true;
            } 
            if (args[0].equalsIgnoreCase("deleteTYPE")) {
                if(args.length >= 2) {
                    sender.sendMessage(T_Typy.usun(args[1]));
                    return true;
                }
                sender.sendMessage(Wiadomosci.wiad("command-deletetype-usage"));
                return true;
            }
            // The same word is also matched as listtypes under hw.cmd.arena below, so either
            // permission lists types; with hw.cmd.types this branch answers first.
            if (args[0].equalsIgnoreCase("listTYPES")) {
                sender.sendMessage(T_Typy.lista());
                return true;
            }
        }
        
        // Tworzenie i konfiguracja aren
        if(sender.hasPermission("hw.cmd.arena")) {
            // Arena subcommands need hw.cmd.arena. create passes its three words in order to
            // K_Tworzenie.stworz; any words after args[3] are ignored.
            if (args[0].equalsIgnoreCase("create")) {
                if(args.length >= 4) {
                    sender.sendMessage(K_Tworzenie.stworz(args[1], args[2], args[3]));
                    return true;
                }
                sender.sendMessage(Wiadomosci.wiad("command-createarena-usage"));
                return true;
            } 
            // setmid, addspawn and setlobby take no arguments and pass only the player to the
            // called class.
            if (args[0].equalsIgnoreCase("setmid")) {
                sender.sendMessage(K_Reszta.ustawSrodek((Player) sender));
                return true;
            } 
            if (args[0].equalsIgnoreCase("enable")) {
                if(args.length >= 2) {
                    sender.sendMessage(K_Wlaczanie.wlacz(args[1]));
                    return true;
                }
                sender.sendMessage(Wiadomosci.wiad("command-enablearena-usage"));
                return true;
            } 
            if (args[0].equalsIgnoreCase("disable")) {
                if(args.length >= 2) {
                    sender.sendMessage(K_Wlaczanie.wylacz(args[1]));
                    return true;
                }
                sender.sendMessage(Wiadomosci.wiad("command-disablearena-usage"));
                return true;
            } 
            if (args[0].equalsIgnoreCase("delete")) {
                if(args.length >= 2) {
                    sender.sendMessage(K_Tworzenie.usun(args[1]));
                    return true;
                }
                sender.sendMessage(Wiadomosci.wiad("command-deletearena-usage"));
                return true;
            } 
            // Lets holders of hw.cmd.arena alone list types as well.
            if (args[0].equalsIgnoreCase("listtypes")) {
                sender.sendMessage(T_Typy.lista());
                return true;
            } 
            if (args[0].equalsIgnoreCase("list")) {
                sender.sendMessage(K_Reszta.listaAren());
                return true;
            }
            // teleport and tp are aliases for the same arena teleport.
            if (args[0].equalsIgnoreCase("teleport") || args[0].equalsIgnoreCase("tp")) {
                if(args.length >= 2) {
                    sender.sendMessage(K_Reszta.teleport((Player) sender, args[1]));
                    return true;
                }
                sender.sendMessage(Wiadomosci.wiad("command-teleportarena-usage"));
                return true;
            } 
            if (args[0].equalsIgnoreCase("addspawn")) {
                sender.sendMessage(K_Spawny.dodaj((Player) sender));
                return true;
            }
            if (args[0].equalsIgnoreCase("removespawn")) {
                if(args.length >= 2) {
                    // The spawn number in args[1] must parse as an int for Integer.parseInt.
                    sender.sendMessage(K_Spawny.usun((Player) sender, Integer.parseInt(args[1])));
                    return true;
                }
                sender.sendMessage(Wiadomosci.wiad("command-deletespawnarena-usage"));
                return true;
            }
            if (args[0].equalsIgnoreCase("upgradegenerator")) {
                // upgradegenerator takes three text words, then two values in args[4] and args[5]
                // that must parse as ints; six words in total including the subcommand.
                if(args.length >= 6) {
                    sender.sendMessage(GD_Upgrade.stworz((Player) sender, args[1], args[2], args[3], Integer.valueOf(args[4]), Integer.valueOf(args[5])));
                    return true;
                }
                sender.sendMessage(Wiadomosci.wiad("command-upgradegenerator-usage"));
                return true;
            } 
            if (args[0].equalsIgnoreCase("addgenerator")) {
                if(args.length >= 2) {
                    // The generator gets the player's current location and the item in the main
                    // hand, with args[1] parsed as an int.
                    Player gracz = ((Player) sender);
                    sender.sendMessage(GD_Tworzenie.dodaj(gracz.getLocation(), gracz.getInventory().getItemInMainHand(), Integer.parseInt(args[1])));
                    return true;
                }
                sender.sendMessage(Wiadomosci.wiad("command-addgeneratorarena-usage"));
                return true;
            } 
            if (args[0].equalsIgnoreCase("removegenerator")) {
                if(args.length >= 2) {
                    // The generator number in args[1] must parse as an int.
                    sender.sendMessage(GD_Tworzenie.usun((Player) sender, Integer.parseInt(args[1])));
                    return true;
                }
                sender.sendMessage(Wiadomosci.wiad("command-deletegeneratorarena-usage"));
                return true;
            }     
            if (args[0].equalsIgnoreCase("setlobby")) {
                sender.sendMessage(K_Lobby.ustaw((Player) sender));
                return true;
            } 
        }
        
        // SKLEP
        if(sender.hasPermission("hw.cmd.shop")) {
            // Shop subcommands need hw.cmd.shop. generator needs five words after it, all passed
            // as text to GD_Postawianie.przywolaj.
            if (args[0].equalsIgnoreCase("generator")) {
                if(args.length >= 6) {
                    sender.sendMessage(GD_Postawianie.przywolaj((Player) sender, args[1], args[2], args[3], args[4], args[5]));
                    return true;
                }
                sender.sendMessage(Wiadomosci.wiad("command-generator-usage"));
                return true;
            } 
            if (args[0].equalsIgnoreCase("createshop")) {
                if(args.length >= 2) {
                    // The shop key is the name joined to itself with a hyphen, so "createshop
                    // food" passes "food-food"; deleteshop builds the key the same way so the two
                    // match.
                    sender.sendMessage(GS_Sklepy.stworz(args[1]+"-"+args[1]));
                    return true;
                }
                sender.sendMessage(Wiadomosci.wiad("command-createshop-usage"));
                return true;
            }
            if (args[0].equalsIgnoreCase("editshop") || args[0].equalsIgnoreCase("openshop")) {
                // editshop opens with edit mode on, openshop with it off. The category defaults to
                // the shop name, so "openshop food" uses category food and "openshop food drinks"
                // uses drinks.
                boolean edycja = false;
                if(args[0].equalsIgnoreCase("editshop")) edycja = true;
                if(args.length >= 2) {
                    String kategoria = args[1];
                    if(args.length >= 3) kategoria = args[2];
                    sender.sendMessage(GS_Sklepy.otworz(args[1], kategoria, (Player) sender, edycja));
                    return true;
                }
                sender.sendMessage(Wiadomosci.wiad("command-editshop-usage"));
                return true;
            }
            if (args[0].equalsIgnoreCase("deleteshop")) {
                if(args.length >= 2) {
                    sender.sendMessage(GS_Sklepy.usun(args[1]+"-"+args[1]));
                    return true;
                }
                sender.sendMessage(Wiadomosci.wiad("command-deleteshop-usage"));
                return true;
            }
            if (args[0].equalsIgnoreCase("shoplist")) {
                sender.sendMessage(GS_Sklepy.lista());
                return true;
            }
        }
        
        // INNE
        // GUI
        if(sender.hasPermission("hw.cmd.gui")) {
            // editheadgui opens the head GUI for the sender with the flag true.
            if (args[0].equalsIgnoreCase("editheadgui")) {
                GUI_Glowa.odpalGui((Player) sender, true);
                return true;
            }
        }
        
        // TUTORIAL        
        if(sender.hasPermission("hw.cmd.tut")) {
            // "tut shop" sends the shop tutorial text; tut with any other word or none runs the
            // main tutorial, which writes to the sender itself.
            if (args[0].equalsIgnoreCase("tut")) {
                if(args.length > 1 && args[1].equalsIgnoreCase("shop")) {
                    sender.sendMessage(K_Tutorial.sklep());
                    return true;
                }
                K_Tutorial.glowny(sender);
                return true;
            }
        }
        
        // Fallback for unknown words and for known words sent without their group permission: the
        // same help output as an empty command.
        sender.sendMessage(Wiadomosci.wiad("command-help-prefix"));
        sender.sendMessage(Wiadomosci.wiad("command-player-help"));
        if(sender.hasPermission("hw.cmd.help")) {
            sender.sendMessage(Wiadomosci.wiad("command-admin-help"));
        }
        sender.sendMessage(Wiadomosci.wiad("command-help-prefix"));    
        
        
        return true;
    }
}
