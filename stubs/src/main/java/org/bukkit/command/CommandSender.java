// Stand-in of Bukkit's CommandSender for the console server: who a command or a message is for.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);

    boolean isOp();
}
