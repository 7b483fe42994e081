// Stand-in for the Bukkit server API, not part of the plug-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Static access to the running server.
 */
public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    /**
     * A chest inventory; the owner is not kept.
     */
    public static Inventory createInventory(Player owner, int size, String title) {
        return new Inventory(size, title);
    }
}
