// Stand-in for the Bukkit server API (not a server): see README.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * A player. The public fields are what the host sets; a new Player with the same name has the same UUID.
 */
public class Player implements CommandSender {
    private final String name;
    private final UUID uniqueId;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Location location = new Location(new World(), new Block(Material.AIR));
    private final Set<NamespacedKey> discovered = new HashSet<>();
    /** Messages sent to the player, oldest first; the host may clear them. */
    public final List<String> messages = new ArrayList<>();
    public boolean online = true;
    public boolean inWater;
    public boolean sleeping;
    private double health = 20.0;
    private int freezeTicks;

    public Player(String name) {
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isInWater() {
        return inWater;
    }

    public boolean isSleeping() {
        return sleeping;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Location getLocation() {
        return location;
    }

    public double getHealth() {
        return health;
    }

    public void damage(double amount) {
        health = Math.max(0.0, health - amount);
    }

    public int getFreezeTicks() {
        return freezeTicks;
    }

    public void setFreezeTicks(int ticks) {
        freezeTicks = ticks;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    /** True when the recipe was not yet discovered. */
    public boolean discoverRecipe(NamespacedKey recipe) {
        return discovered.add(recipe);
    }

    public boolean hasDiscoveredRecipe(NamespacedKey recipe) {
        return discovered.contains(recipe);
    }
}
