// Stand-in for the Bukkit server API, not part of the plug-in.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * A command of a plug-in. Its executor runs it, or the plug-in's own onCommand when none is set.
 */
public class PluginCommand extends Command {

    private final JavaPlugin owner;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, JavaPlugin owner) {
        super(name);
        this.owner = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return (executor != null ? executor : owner).onCommand(sender, this, label, args);
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return completer != null ? completer.onTabComplete(sender, this, alias, args) : new ArrayList<>();
    }
}
