package com.alsano.pollmain;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads PollMain from the test class path into the stand-in server, as the host does, with the op
 * Alice and the player Bob online.
 */
abstract class PollServer {

    @TempDir
    Path folder;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;
    PollMain main;
    Player alice;
    Player bob;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder, new PrintStream(out, true, "UTF-8"));
        main = (PollMain) server.loadPlugin(Paths.get(PollMain.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        alice = server.join("Alice");
        alice.setOp(true);
        bob = server.join("Bob");
    }

    /**
     * What the players received and opened since the last call.
     */
    String output() {
        String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
        out.reset();
        return text;
    }

    /**
     * Name and lore lines of an item in the player's open inventory.
     */
    String item(Player player, int slot) {
        ItemMeta meta = player.getOpenInventory().getTopInventory().getItem(slot).getItemMeta();
        return meta.getDisplayName() + "\n" + String.join("\n", meta.getLore());
    }

    /**
     * Alice fills a draft through the menus and the chat and publishes it.
     */
    void publish(String question, String... answers) {
        alice.chat("/poll create");
        server.click(alice, 13);
        alice.chat(question);
        int[] slots = answers.length == 2 ? new int[] {21, 23} : answers.length == 3 ? new int[] {21, 22, 23} : new int[] {19, 21, 23, 25};
        for (int i = 0; i < answers.length; i++) {
            server.click(alice, slots[i]);
            alice.chat(answers[i]);
        }
        server.click(alice, 35);
    }
}
