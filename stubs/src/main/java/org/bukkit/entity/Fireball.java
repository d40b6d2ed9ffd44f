// Stand-in of Bukkit's Fireball for the console server: it is launched but, without physics, never hits anything.
package org.bukkit.entity;

import org.bukkit.Location;

public class Fireball extends Entity {
    public Fireball(Location location) { super(EntityType.FIREBALL, location); }
}
