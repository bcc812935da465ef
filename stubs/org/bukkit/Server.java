// Stand-in for the Bukkit server API (not a server): see README.
package org.bukkit;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Holds the plug-in manager, scheduler, recipes, boss bars and the commands plugin.yml declares.
 */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<Recipe> recipes = new ArrayList<>();
    private final List<BossBar> bossBars = new ArrayList<>();
    private final Map<String, Command> commands = new HashMap<>();
    /** Name of the plug-in being constructed, read by the JavaPlugin constructor. */
    private String loading;

    /**
     * Reads plugin.yml from the classpath, creates the class that main names and enables it.
     */
    public JavaPlugin loadPlugin() throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Object declared = description.get("commands");
        if (declared instanceof Map) {
            for (Object name : ((Map<?, ?>) declared).keySet()) {
                commands.put(name.toString().toLowerCase(), new Command(name.toString()));
            }
        }
        loading = description.get("name").toString();
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main").toString()).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    public String getLoadingName() {
        return loading;
    }

    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /**
     * Splits "label arg..." and hands it to the command's executor; false for an unknown command.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        Command command = getCommand(words[0]);
        if (command == null) {
            return false;
        }
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public boolean addRecipe(Recipe recipe) {
        return recipes.add(recipe);
    }

    /** remove() on this iterator takes the recipe off the server. */
    public Iterator<Recipe> recipeIterator() {
        return recipes.iterator();
    }

    public BossBar createBossBar(String title, BarColor color, BarStyle style) {
        BossBar bar = new BossBar(title, color, style);
        bossBars.add(bar);
        return bar;
    }

    public List<BossBar> getBossBars() {
        return bossBars;
    }
}
