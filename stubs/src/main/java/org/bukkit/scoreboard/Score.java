// Stand-in of Bukkit's Score for the console server: one entry's score in an objective.
package org.bukkit.scoreboard;

public class Score {
    private final String entry;
    private Integer score;

    Score(String entry) { this.entry = entry; }

    public String getEntry() { return entry; }
    public int getScore() { return score == null ? 0 : score; }
    public void setScore(int score) { this.score = score; }
    public boolean isScoreSet() { return score != null; }
}
