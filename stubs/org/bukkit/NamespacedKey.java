// Stand-in for the Bukkit server API (not a server): see README.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * A namespace and key, such as frozen:torch; a plug-in's namespace is its lower-cased name.
 */
public record NamespacedKey(String namespace, String key) {
    public NamespacedKey(JavaPlugin plugin, String key) {
        this(plugin.getName().toLowerCase(), key);
    }

    @Override
    public String toString() {
        return namespace + ":" + key;
    }
}
