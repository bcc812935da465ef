// Stand-in for the Bukkit server API (not a server): see README.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
