// Stand-in of Bukkit's EntityType for the console server: the kinds of entity the plugin and the stand-ins make.
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM(Item.class), PRIMED_TNT(TNTPrimed.class), FIREBALL(Fireball.class), ARMOR_STAND(null), VILLAGER(null), ZOMBIE(null),
    PLAYER(Player.class), UNKNOWN(null);

    private final Class<? extends Entity> klasa;

    EntityType(Class<? extends Entity> klasa) { this.klasa = klasa; }

    public Class<? extends Entity> getEntityClass() { return klasa; }
}
