// Stand-in for the Bukkit server API, not part of the plug-in.
package org.bukkit.command;

/**
 * A command by its name, as plugin.yml lists it.
 */
public class Command {

    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
