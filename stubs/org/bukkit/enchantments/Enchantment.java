// Stand-in for the Bukkit server API (not a server): see README.
package org.bukkit.enchantments;

public enum Enchantment {
    THORNS
}
