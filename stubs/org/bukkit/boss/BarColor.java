// Stand-in for the Bukkit server API (not a server): see README.
package org.bukkit.boss;

public enum BarColor {
    BLUE
}
