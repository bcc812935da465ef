// Stand-in host for the Bukkit server API (not a server): loads the plug-in, lets one player join and reads input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reads standard input a line at a time: "wait N" runs N ticks and prints the player's state, any
 * other line is a command the player types. At the end of input the plug-in is disabled.
 */
public final class ServerMain {
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Bukkit.setServer(server);
        JavaPlugin plugin = server.loadPlugin();
        Player player = new Player(args.length > 0 ? args[0] : "Steve");
        server.getPluginManager().callEvent(new PlayerJoinEvent(player));
        printMessages(player);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            if (line.startsWith("wait ")) {
                for (int tick = Integer.parseInt(line.substring(5).trim()); tick > 0; tick--) {
                    server.getScheduler().tick();
                }
                for (BossBar bar : server.getBossBars()) {
                    if (bar.getPlayers().contains(player)) {
                        System.out.printf("bar %s %s %.3f%n", bar.getTitle(), bar.isVisible() ? "shown" : "hidden", bar.getProgress());
                    }
                }
                System.out.printf("health %.1f, freeze ticks %d%n", player.getHealth(), player.getFreezeTicks());
            } else if (!line.isEmpty() && !server.dispatchCommand(player, line.startsWith("/") ? line.substring(1) : line)) {
                System.out.println("Unknown command: " + line);
            }
            printMessages(player);
        }
        plugin.onDisable();
    }

    private static void printMessages(Player player) {
        player.messages.forEach(message -> System.out.println("[to " + player.getName() + "] " + message));
        player.messages.clear();
    }
}
