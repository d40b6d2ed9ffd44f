// Stand-in of Bukkit's AsyncPlayerChatEvent for the console server: unless cancelled each recipient reads the formatted message.
package org.bukkit.event.player;

import java.util.Set;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
    private final String message;
    private final String format = "<%1$s> %2$s";
    private final Set<Player> recipients;

    public AsyncPlayerChatEvent(boolean async, Player who, String message, Set<Player> players) {
        super(who);
        this.message = message;
        this.recipients = players;
    }

    public String getMessage() { return message; }
    public String getFormat() { return format; }
    public Set<Player> getRecipients() { return recipients; }
}
