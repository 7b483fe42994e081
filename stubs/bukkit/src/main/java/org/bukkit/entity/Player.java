// Stand-in for the Bukkit server API, not part of the plug-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/**
 * An online player. What the player receives and opens is printed by the server.
 */
public class Player implements CommandSender {

    private final Server server;
    private final String name;
    private final Spigot spigot = new Spigot();
    private boolean op;
    private InventoryView openInventory;

    public Player(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public void setOp(boolean value) {
        op = value;
    }

    /**
     * An op holds every permission, other players none.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    public Spigot spigot() {
        return spigot;
    }

    /**
     * Runs a line that starts with '/' as a command; other text is chat, which reaches every
     * online player unless a listener cancels it.
     */
    public void chat(String message) {
        if (message.startsWith("/")) {
            server.dispatchCommand(this, message.substring(1));
            return;
        }
        PlayerChatEvent event = new PlayerChatEvent(this, message);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            for (Player player : server.getOnlinePlayers()) {
                player.sendMessage("<" + getDisplayName() + "> " + message);
            }
        }
    }

    public InventoryView getOpenInventory() {
        return openInventory;
    }

    /**
     * Closes the open inventory first, then opens this one.
     */
    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = new InventoryView(inventory);
        server.print("[" + name + "] opens " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            server.printSlot(inventory, slot);
        }
    }

    public void closeInventory() {
        if (openInventory != null) {
            InventoryView view = openInventory;
            openInventory = null;
            server.getPluginManager().callEvent(new InventoryCloseEvent(this, view));
        }
    }

    public class Spigot {

        /**
         * Sends the component as its legacy text, each click command shown after its text.
         */
        public void sendMessage(BaseComponent component) {
            Player.this.sendMessage(legacyText(component));
        }

        private String legacyText(BaseComponent component) {
            List<BaseComponent> extra = component.getExtra() == null ? new ArrayList<>() : component.getExtra();
            component.setExtra(new ArrayList<>());
            StringBuilder text = new StringBuilder(component.toLegacyText());
            component.setExtra(extra);
            if (component.getClickEvent() != null) {
                text.append("{click: ").append(component.getClickEvent().getValue()).append("}");
            }
            for (BaseComponent child : extra) {
                text.append(legacyText(child));
            }
            return text.toString();
        }
    }
}
