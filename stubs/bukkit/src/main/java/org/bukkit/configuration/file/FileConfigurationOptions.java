// Stand-in for the Bukkit server API, not part of the plug-in.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

    private boolean copyDefaults;

    /**
     * Whether saving writes the default values too; off unless it is set.
     */
    public boolean copyDefaults() {
        return copyDefaults;
    }
}
