// Stand-in for the Bukkit server API (not a server): see README.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;

/**
 * Base of a plug-in that Server.loadPlugin creates; its name comes from plugin.yml.
 */
public abstract class JavaPlugin {
    private final Server server = Bukkit.getServer();
    private final String name = server.getLoadingName();
    private final Logger logger = Logger.getLogger(name);

    public String getName() {
        return name;
    }

    public Logger getLogger() {
        return logger;
    }

    public Server getServer() {
        return server;
    }

    /** The command plugin.yml declares under this name, or null. */
    public Command getCommand(String name) {
        return server.getCommand(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
