/*
 * Handles "/poll create" from players only: it checks the poll.create permission, then asks
 * PollMain to start creating a poll when no creation and no vote are in progress. Any other
 * arguments get a usage message, and console senders get no reply.
 */
package com.alsano.pollmain.Poll;

import com.alsano.pollmain.PollMain;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PollCommand implements CommandExecutor {

    //Main
    private PollMain main;

    //Constructor
    public PollCommand(PollMain main){
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(sender instanceof Player){
            Player player = (Player)sender;
            if(cmd.getName().equalsIgnoreCase("poll")){
                if(args.length == 1 && args[0].equalsIgnoreCase("create")){
                    if(player.hasPermission("poll.create")){
                        // Both must be null; when a vote runs and a creation is pending at once,
                        // the ongoing-vote message wins.
                        if(main.getCreatePoll() == null && main.getVote() == null){
                            main.createPoll(player);
                        }else {
                            if(main.getVote() != null){
                                player.sendMessage(ChatColor.GOLD + "[Poll] " + ChatColor.RED + "There is an ongoing voting!");
                            }else{
                                player.sendMessage(ChatColor.GOLD + "[Poll] " + ChatColor.RED + "A poll is being created right now. Please wait!");
                            }
                        }
                    }else {
                        player.sendMessage(ChatColor.GOLD + "[Poll] " + ChatColor.RED + "Permission missing!");
                    }
                }else {
                    player.sendMessage(ChatColor.GOLD + "[Poll] " + ChatColor.RED + "Wrong usage of the command: /poll create");
                }
            }
        }
        // Returning true in every case stops Bukkit from printing the command's usage text,
        // including for non-player senders.
        return true;
    }
}
