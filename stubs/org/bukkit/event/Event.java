// Stand-in for the Bukkit server API (not a server): see README.
package org.bukkit.event;

public abstract class Event {
}
