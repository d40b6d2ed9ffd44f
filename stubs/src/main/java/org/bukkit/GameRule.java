// Stand-in of Bukkit's GameRule for the console server: the rules the plugin sets.
package org.bukkit;

/**
 * Each rule holds its name, value type and a default value, which only this stub exposes, through
 * domyslna.
 */
public final class GameRule<T> {
    public static final GameRule<Boolean> ANNOUNCE_ADVANCEMENTS = new GameRule<>("announceAdvancements", Boolean.class, true);
    public static final GameRule<Boolean> DO_DAYLIGHT_CYCLE = new GameRule<>("doDaylightCycle", Boolean.class, true);
    public static final GameRule<Boolean> DO_IMMEDIATE_RESPAWN = new GameRule<>("doImmediateRespawn", Boolean.class, false);
    public static final GameRule<Boolean> DO_MOB_SPAWNING = new GameRule<>("doMobSpawning", Boolean.class, true);
    public static final GameRule<Boolean> DO_WEATHER_CYCLE = new GameRule<>("doWeatherCycle", Boolean.class, true);

    private final String name;
    private final Class<T> type;
    private final T domyslna;

    private GameRule(String name, Class<T> type, T domyslna) { this.name = name; this.type = type; this.domyslna = domyslna; }

    public String getName() { return name; }
    public Class<T> getType() { return type; }
    public T domyslna() { return domyslna; }
}
