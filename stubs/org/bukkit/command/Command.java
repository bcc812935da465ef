// Stand-in for the Bukkit server API (not a server): see README.
package org.bukkit.command;

/**
 * A command declared in plugin.yml, with the executor the plug-in set.
 */
public class Command {
    private final String name;
    private CommandExecutor executor;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
