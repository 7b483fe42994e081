/*
 * Drives a running poll as a scheduled task that runs once per second. Each run advances an
 * elapsed-seconds counter, re-broadcasts the poll at the configured interval and sends countdown
 * warnings near the end. On the final second it announces the end with a clickable result button,
 * resets the poll through the plugin and cancels itself.
 */
package com.alsano.pollmain;

import com.alsano.pollmain.Poll.Poll;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Countdown extends BukkitRunnable {

    private Poll poll;

    /**
     * Seconds elapsed; the first run sees 0, so the run with counter c happens c seconds in.
     */
    private int counter = 0;
    private int repeatingCounter = 0;

    public Countdown(Poll poll) {
        this.poll = poll;
    }

    public void start() {
        // No initial delay and a 20-tick period: the first run is immediate, then about one per
        // second.
        runTaskTimer(poll.getMain(), 0, 20);
    }

    public void run() {
        // Ends on the run where counter equals length-1, the 300th run for a 300-second poll.
        // cancel only stops later runs, so the checks below still execute in this run.
        if(counter == poll.getLength() - 1) {

            TextComponent comp = new TextComponent(ChatColor.GOLD + "[Voting] " + ChatColor.GRAY + "The voting has ended. To see the result use " + ChatColor.GRAY +""+ ChatColor.BOLD + "/result"+ ChatColor.RESET +""+ ChatColor.GRAY + " or click on ");
            TextComponent button = new TextComponent(ChatColor.GREEN + "[Result]");
            button.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/result"));
            comp.addExtra(button);
            for(Player player : Bukkit.getOnlinePlayers()) {
                player.spigot().sendMessage(comp);
            }
            poll.getMain().resetPoll();
            cancel();
        } if(repeatingCounter == poll.getRepeating()) {
            poll.sendTextComponent();
            repeatingCounter = 0;
        } if(poll.getLength()-counter == 16) {
            poll.sendTextComponent();
            for (Player player : Bukkit.getOnlinePlayers()) {
                player.sendMessage(ChatColor.GOLD + "[Voting] " + ChatColor.GRAY + "" + ChatColor.BOLD + 15 + " seconds remaining");
            }
        } if(poll.getLength()-counter == 6) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                player.sendMessage(ChatColor.GOLD + "[Voting] " + ChatColor.GRAY + "" + ChatColor.BOLD + 5 + " seconds remaining");
            }
        } if(poll.getLength()-counter == 5) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                player.sendMessage(ChatColor.GOLD + "[Voting] " + ChatColor.GRAY + "" + ChatColor.BOLD + 4 + " seconds remaining");
            }
        } if(poll.getLength()-counter == 4) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                player.sendMessage(ChatColor.GOLD + "[Voting] " + ChatColor.GRAY + "" + ChatColor.BOLD + 3 + " seconds remaining");
            }
        } if(poll.getLength()-counter == 3) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                player.sendMessage(ChatColor.GOLD + "[Voting] " + ChatColor.GRAY + "" + ChatColor.BOLD + 2 + " seconds remaining");
            }
        } if(poll.getLength()-counter == 2) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                player.sendMessage(ChatColor.GOLD + "[Voting] " + ChatColor.GRAY + "" + ChatColor.BOLD + 1 + " second remaining");
            }
        }

        counter++;
        repeatingCounter++;
    }

}
