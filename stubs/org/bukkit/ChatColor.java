// Stand-in for the Bukkit server API (not a server): see README.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), RED('c'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
