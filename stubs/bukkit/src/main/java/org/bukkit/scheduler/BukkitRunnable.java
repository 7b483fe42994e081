// Stand-in for the Bukkit server API, not part of the plug-in.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * A task that the server's scheduler runs on its ticks, 20 a second.
 */
public abstract class BukkitRunnable implements Runnable {

    private boolean cancelled;

    /**
     * Runs the task after delay ticks, then every period ticks, until it is cancelled.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        plugin.getServer().runTaskTimer(this, delay, period);
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
