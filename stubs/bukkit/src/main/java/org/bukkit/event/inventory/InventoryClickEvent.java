// Stand-in for the Bukkit server API, not part of the plug-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * A click on a slot of an open inventory. Unless it is cancelled, the item leaves the slot.
 */
public class InventoryClickEvent {

    private final InventoryView view;
    private final Player whoClicked;
    private final ItemStack currentItem;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, Player whoClicked, ItemStack currentItem) {
        this.view = view;
        this.whoClicked = whoClicked;
        this.currentItem = currentItem;
    }

    public InventoryView getView() {
        return view;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
