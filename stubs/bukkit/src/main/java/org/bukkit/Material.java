// Stand-in for the Bukkit server API, not part of the plug-in.
package org.bukkit;

/**
 * The item types the plug-in names.
 */
public enum Material {
    BOOK, COAL_BLOCK, DIAMOND_BLOCK, EMERALD_BLOCK, GOLD_BLOCK, GREEN_GLAZED_TERRACOTTA, IRON_BLOCK,
    PAPER, REDSTONE_BLOCK, REDSTONE_TORCH_ON, RED_GLAZED_TERRACOTTA, STAINED_GLASS_PANE, TORCH, WATCH
}
