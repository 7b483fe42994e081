// Stand-in for the Bukkit server API, not part of the plug-in.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * The main class of a plug-in. The server creates it, calls init, then onEnable.
 */
public abstract class JavaPlugin implements CommandExecutor {

    private Server server;
    private Path configFile;
    private URLClassLoader loader;
    private FileConfiguration config;

    /**
     * Called by the server when it loads the plug-in: its data lies in dataFolder, its bundled
     * files in loader's jar or folder.
     */
    public final void init(Server server, Path dataFolder, URLClassLoader loader) {
        this.server = server;
        this.configFile = dataFolder.resolve("config.yml");
        this.loader = loader;
    }

    public void onEnable() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return server;
    }

    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    /**
     * The values of the data folder's config.yml over those of the bundled config.yml, read once.
     */
    public FileConfiguration getConfig() {
        if (config == null) {
            try {
                Map<String, Object> values = new LinkedHashMap<>();
                if (Files.exists(configFile)) {
                    values = FileConfiguration.read(Files.newInputStream(configFile));
                }
                URL bundled = loader.findResource("config.yml");
                config = new FileConfiguration(values, bundled == null ? new LinkedHashMap<>() : FileConfiguration.read(bundled.openStream()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Writes the bundled config.yml into the data folder when none is there.
     */
    public void saveDefaultConfig() {
        if (Files.exists(configFile)) {
            return;
        }
        try (InputStream in = loader.findResource("config.yml").openStream()) {
            Files.createDirectories(configFile.getParent());
            Files.copy(in, configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
