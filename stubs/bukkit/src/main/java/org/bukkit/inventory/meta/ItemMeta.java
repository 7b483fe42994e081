// Stand-in for the Bukkit server API, not part of the plug-in.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * An item's display name and lore lines.
 */
public class ItemMeta implements Cloneable {

    /**
     * Bukkit's ItemMeta is an interface, where this stub is a class that any code can create with
     * new.
     */
    private String displayName;
    private List<String> lore;

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.setLore(lore);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
