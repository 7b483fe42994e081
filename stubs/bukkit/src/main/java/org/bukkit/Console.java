// Stand-in for the Bukkit server host, not part of the plug-in: its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import org.bukkit.entity.Player;

/**
 * java -jar stand-in.jar PLUGIN.jar: loads the plug-in with its data under ./plugins/NAME, then
 * reads lines until "stop" or the end of input: join NAME, op NAME, chat NAME TEXT,
 * tab NAME /command args, click NAME SLOT, close NAME, quit NAME, wait SECONDS.
 */
public final class Console {

    private Console() {
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        Server server = new Server(Paths.get(""), out);
        server.loadPlugin(Paths.get(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            if (line.trim().isEmpty()) {
                continue;
            }
            out.println("> " + line);
            try {
                run(server, line.split(" ", 3));
            } catch (RuntimeException e) {
                out.println("Error: " + e);
            }
        }
    }

    private static void run(Server server, String[] words) {
        if (words[0].equals("join")) {
            server.join(words[1]);
            return;
        }
        if (words[0].equals("wait")) {
            server.tick(20L * Long.parseLong(words[1]));
            return;
        }
        Player player = server.getPlayer(words[1]);
        if (player == null) {
            server.print("No player " + words[1]);
        } else if (words[0].equals("op")) {
            player.setOp(true);
        } else if (words[0].equals("chat")) {
            player.chat(words[2]);
        } else if (words[0].equals("tab")) {
            server.print("[" + player.getName() + "] completions: " + String.join(", ", server.tabComplete(player, words[2].substring(1))));
        } else if (words[0].equals("click")) {
            server.click(player, Integer.parseInt(words[2]));
        } else if (words[0].equals("close")) {
            player.closeInventory();
        } else if (words[0].equals("quit")) {
            server.quit(player);
        } else {
            server.print("Unknown console line: " + String.join(" ", words));
        }
    }
}
