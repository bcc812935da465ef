// Stand-in for the Bukkit server API (not a server): see README.
package org.bukkit;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.inventory.Recipe;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Static front for the one server; a host or a test replaces it with a fresh one.
 */
public final class Bukkit {
    private static Server server = new Server();

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static boolean addRecipe(Recipe recipe) {
        return server.addRecipe(recipe);
    }

    public static BossBar createBossBar(String title, BarColor color, BarStyle style) {
        return server.createBossBar(title, color, style);
    }
}
