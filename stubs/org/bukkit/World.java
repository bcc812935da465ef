// Stand-in for the Bukkit server API (not a server): see README.
package org.bukkit;

public class World {
    /** Set by the host; false means rain or storm. */
    public boolean clearWeather = true;

    public boolean isClearWeather() {
        return clearWeather;
    }
}
