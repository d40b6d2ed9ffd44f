// Stand-in of Bukkit's PlayerArmorStandManipulateEvent for the console server: a player changes an armor stand's equipment (no stand is kept).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerArmorStandManipulateEvent extends PlayerEvent implements Cancellable {
    public PlayerArmorStandManipulateEvent(Player who) { super(who); }
}
