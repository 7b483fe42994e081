// Stand-in for the Bukkit server API, not part of the plug-in.
package org.bukkit.inventory;

/**
 * A chest inventory: a title and its slots, empty slots holding null.
 */
public class Inventory {

    private final String title;
    private final ItemStack[] items;

    public Inventory(int size, String title) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }
}
