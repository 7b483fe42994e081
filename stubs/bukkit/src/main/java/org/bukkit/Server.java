// Stand-in for the Bukkit server host, not part of the plug-in: a small in-memory server.
package org.bukkit;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Loads a plug-in with its data under folder/plugins/NAME, plays players and moves time, 20 ticks
 * a second, only when told. Every message a player receives and every inventory a player opens is
 * printed to out.
 */
public class Server {

    private final Path folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    public Server(Path folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
    }

    /**
     * Reads plugin.yml from the jar or class folder, creates its main class, gives each listed
     * command a PluginCommand and enables the plug-in.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(Path jar) throws IOException, ReflectiveOperationException {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toUri().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = FileConfiguration.read(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, folder.resolve("plugins").resolve((String) description.get("name")), loader);
        Map<String, Object> listed = (Map<String, Object>) description.get("commands");
        for (String name : listed == null ? new ArrayList<String>() : listed.keySet()) {
            commands.put(name.toLowerCase(), new PluginCommand(name, plugin));
        }
        plugin.onEnable();
        return plugin;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    public Player join(String name) {
        Player player = new Player(this, name);
        players.put(name, player);
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName());
    }

    /**
     * Runs "name args" as the sender; an unlisted command answers "Unknown command".
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] args = commandLine.split(" ");
        PluginCommand command = getPluginCommand(args[0]);
        if (command == null) {
            sender.sendMessage("Unknown command");
            return false;
        }
        return command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
    }

    /**
     * The completions for the last argument of "name args".
     */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] args = commandLine.split(" ", -1);
        PluginCommand command = getPluginCommand(args[0]);
        return command == null ? new ArrayList<>() : command.tabComplete(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
    }

    /**
     * Clicks a slot of the player's open inventory. Unless a listener cancels the click, the item
     * leaves the slot; while the inventory stays open, the slot is printed again.
     */
    public void click(Player player, int slot) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            print("[" + player.getName() + "] has no inventory open");
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(view, player, view.getTopInventory().getItem(slot));
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            view.getTopInventory().setItem(slot, null);
        }
        if (player.getOpenInventory() == view) {
            printSlot(view.getTopInventory(), slot);
        }
    }

    public void runTaskTimer(BukkitRunnable runnable, long delay, long period) {
        tasks.add(new Task(runnable, currentTick + delay, period));
    }

    /**
     * Moves time on by this many ticks, running each task that is due.
     */
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (!task.runnable.isCancelled() && task.nextRun <= currentTick) {
                    task.runnable.run();
                    task.nextRun = currentTick + task.period;
                }
            }
            tasks.removeIf(task -> task.runnable.isCancelled());
        }
    }

    public void print(String line) {
        out.println(line);
    }

    /**
     * Prints a slot whose item has a name that is not blank: slot, material, name and lore lines.
     */
    public void printSlot(Inventory inventory, int slot) {
        ItemStack item = inventory.getItem(slot);
        ItemMeta meta = item == null ? null : item.getItemMeta();
        if (meta == null || !meta.hasDisplayName() || meta.getDisplayName().trim().isEmpty()) {
            return;
        }
        print("  " + slot + " " + item.getType() + " " + meta.getDisplayName());
        for (String line : meta.getLore() == null ? new ArrayList<String>() : meta.getLore()) {
            print("      " + line);
        }
    }

    private static class Task {

        private final BukkitRunnable runnable;
        private long nextRun;
        private final long period;

        Task(BukkitRunnable runnable, long nextRun, long period) {
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }
}
