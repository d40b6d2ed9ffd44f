/*
 * Builds sidebar scoreboards from message-file templates, one for the lobby wait and one for a
 * running game. Each call makes a new Scoreboard with a single objective and assigns it to every
 * listed player, so all players share one board. usun gives a player an empty board, which clears
 * the sidebar.
 */
package com.github.norritra.dmcheadwars.gra;

import com.github.norritra.dmcheadwars.inne.Wiadomosci;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class G_Scoreboard {
	
	public static void oczekiwanie(ArrayList<G_Gracz> gracze, int max, String stan) {
 		ScoreboardManager manager = Bukkit.getScoreboardManager();
        Scoreboard board = manager.getNewScoreboard();
        
        // The board is new on every call, so registering the same objective name never clashes.
        Objective objective = board.registerNewObjective("test", "dummy");      
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        objective.setDisplayName(Wiadomosci.wiad("scoreboard-waiting-name"));
        
        List<String> tekst = Wiadomosci.lista("scoreboard-waiting");
        int i = 0;
        String linijka;
        Score score;
        for(String liniaO : tekst) {
        	linijka = liniaO;
        	linijka = linijka.replace("{players}", gracze.size() + "");
        	linijka = linijka.replace("{max}", max + "");
        	linijka = linijka.replace("{state}", stan);
        	score = objective.getScore(linijka);
            // Scores count down so the first template line sorts to the top. For example, three
            // lines get 3, 2 and 1. Lines that render to the same text share one entry, and the
            // later score wins.
            score.setScore(tekst.size() - i);
            i++;
        }
        
        for(G_Gracz gracz : gracze) {
        	gracz.getGracz().setScoreboard(board);
        }
	}

	public static void trwa(ArrayList<G_Gracz> gracze, HashMap<String, ArrayList<Block>> zycia, int czas, int fala) {
		 ScoreboardManager manager = Bukkit.getScoreboardManager();
	     Scoreboard board = manager.getNewScoreboard();
	        
	     Objective objective = board.registerNewObjective("test", "dummy");      
	     objective.setDisplaySlot(DisplaySlot.SIDEBAR);
	     objective.setDisplayName(Wiadomosci.wiad("scoreboard-ingame-name"));
	     
	     List<String> tekst = Wiadomosci.lista("scoreboard-ingame");
	     // i starts at 1 so the last line's score equals the number of teams. With four template
	     // lines and two teams, the first line gets 4 + 2 - 1 = 5.
	     int i = 1;
	     String linijka;
	     Score score;
	     String format = Wiadomosci.wiad("scoreboard-teams");
	     for(String liniaO : tekst) {
	    	 linijka = liniaO;
	    	 // A line that is exactly "{teams}", ignoring case, becomes one line per team, showing
	    	 // the team key and the size of its block list as lives.
	    	 if(linijka.equalsIgnoreCase("{teams}")) {
	    		 for(String druzyna : zycia.keySet()) {
	    			 score = objective.getScore(format.replace("{number}", druzyna).replace("{life}", zycia.get(druzyna).size() + ""));
	    			 // All team lines take the score of the "{teams}" slot. With "{teams}" second
	    			 // of four lines and two teams, both get 4 + 2 - 2 = 4, and the following
	    			 // lines get 3 and 2.
	    			 score.setScore(tekst.size() + zycia.size() - i);
	    		 }
	    	 } else {
	    		 linijka = linijka.replace("{wave}", fala + "");
	    		 linijka = linijka.replace("{time}", czas + "");
	    		 score = objective.getScore(linijka);
	    		 score.setScore(tekst.size() + zycia.size() - i);
	    	 }
	    	 
	    	 i++;	    	 
	     }
	        
	     for(G_Gracz gracz : gracze) {
	         gracz.getGracz().setScoreboard(board);
	     }
	}

	public static void usun(Player gracz) {
		gracz.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
	}
}
