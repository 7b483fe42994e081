// Stand-in for the Bukkit server API, not part of the plug-in.
package org.bukkit.event;

/**
 * A class whose @EventHandler methods receive events.
 */
public interface Listener {
}
