/*
 * Builds sidebar scoreboards for the waiting and running stages of a game from message templates
 * and shows the same board to every listed player. Each call creates a fresh board, so calling
 * again with new numbers replaces what players see; usun gives a player an empty board.
 */
package com.github.norritra.dodatki;

import com.github.norritra.Wiadomosci;
import com.github.norritra.gra.G_Gracz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.ScoreboardManager;

public class Scoreboard {


    /**
     * Lines are scored from the list size down to 1, so the sidebar, which sorts by descending
     * score, keeps the template order. Lines that end up identical after replacement share one
     * entry.
     */
    public static void oczekiwanie(ArrayList<G_Gracz> gracze, int max, String stan) {
        ScoreboardManager manager = Bukkit.getScoreboardManager();
        org.bukkit.scoreboard.Scoreboard board = manager.getNewScoreboard();
        Objective objective = board.registerNewObjective("test", "dummy");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        objective.setDisplayName(Wiadomosci.wiad("scoreboard-waiting-name"));
        List<String> tekst = Wiadomosci.lista("scoreboard-waiting");

        int i = 0;
        for(String linijka : tekst) {
            linijka = linijka
                .replace("{players}", ""+gracze.size())
                .replace("{max}", ""+max)
                .replace("{state}", stan);
            Score score = objective.getScore(linijka);
            score.setScore(tekst.size() - i);
            i++;
        }
        for (i = 0; i < gracze.size(); i++) {
            gracze.get(i).gracz.setScoreboard(board);
        }
    }


    /**
     * zycia maps a team name to a list whose size is shown as that team's lives.
     */
    public static void trwa(ArrayList<G_Gracz> gracze, HashMap<String, ArrayList> zycia, int czas, int fala) {
        ScoreboardManager manager = Bukkit.getScoreboardManager();
        org.bukkit.scoreboard.Scoreboard board = manager.getNewScoreboard();
        Objective objective = board.registerNewObjective("test", "dummy");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        objective.setDisplayName(Wiadomosci.wiad("scoreboard-ingame-name"));
        List<String> tekst = Wiadomosci.lista("scoreboard-ingame");
        String format = Wiadomosci.wiad("scoreboard-teams");

        int i = 1;
        for(String linijka : tekst) {
            // A line of exactly "{teams}" expands into one entry per team, all given that line's
            // score.
            if(linijka.equalsIgnoreCase("{teams}")) {
                for(String druzyna : zycia.keySet()) {
                    Score score = objective.getScore(format
                        .replace("{number}", druzyna)
                        .replace("{life}", ""+zycia.get(druzyna).size())
                    );
                    // Scores count down from template size plus team count. Example: four lines
                    // with "{teams}" second and two teams give 5, then 4 for both teams, then 3
                    // and 2.
                    score.setScore(tekst.size() + zycia.size() - i);
                }
            } else {
                linijka = linijka
                    .replace("{wave}", ""+fala)
                    .replace("{time}", ""+czas);
                Score score = objective.getScore(linijka);
                score.setScore(tekst.size() + zycia.size() - i);
            }
            i++;
        }
        for (i = 0; i < gracze.size(); i++) {
            gracze.get(i).gracz.setScoreboard(board);
        }
    }

    public static void usun(Player gracz) {
        // A new empty scoreboard has no sidebar objective, so this clears the sidebar.
        gracz.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
    }
}
