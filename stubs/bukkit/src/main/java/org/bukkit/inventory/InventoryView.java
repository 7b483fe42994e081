// Stand-in for the Bukkit server API, not part of the plug-in.
package org.bukkit.inventory;

/**
 * The inventory a player has open.
 */
public class InventoryView {

    private final Inventory top;

    public InventoryView(Inventory top) {
        this.top = top;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public String getTitle() {
        return top.getTitle();
    }
}
