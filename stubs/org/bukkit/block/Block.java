// Stand-in for the Bukkit server API (not a server): see README.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private final Material type;
    /** Set by the host, 0 to 15. */
    public int lightLevel;

    public Block(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public int getLightLevel() {
        return lightLevel;
    }
}
