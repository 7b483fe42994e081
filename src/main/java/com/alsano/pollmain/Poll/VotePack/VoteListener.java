/*
 * Turns clicks in the vote inventory into votes. Every click in a view titled with the bold
 * "Vote:" is cancelled so no item can be taken. The clicked item's display name selects answer 0
 * to 3, and the player's name is recorded so any later click on an answer only brings a warning.
 * Votes always go to the Vote that PollMain holds at the time of the click.
 */
package com.alsano.pollmain.Poll.VotePack;

import com.alsano.pollmain.PollMain;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class VoteListener implements Listener {

    //Initialize Variables
    private Vote vote;
    private PollMain main;

    //Constructor
    public VoteListener(PollMain main){
        this.main = main;
    }

    //OnClick
    @EventHandler
    public void onInteract(InventoryClickEvent e)
    {
        // The check matches the title Vote gives its inventory; any other inventory with the same
        // title is treated as a vote inventory too.
        if(!e.getView().getTitle().equals(ChatColor.BOLD + "Vote:")){
            return;
        }
        Player p = (Player)e.getWhoClicked();
        // Cancelling before the item checks means empty slots, panes and the question book can't
        // be moved either.
        e.setCancelled(true);
        if(e.getCurrentItem() == null){
            return;
        }

        //Only named items count as answers
        if(!e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()){
            return;
        }
        if(main.getVote() == null) return;
        vote = main.getVote();

        // Names are compared ignoring case with the colour prefix included, so they must match the
        // names Vote gives its answer items. Players are tracked by name, so one name can vote
        // only once per Vote.
        if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "First Answer:")){
            if(vote.getAlreadyVoted().contains(p.getName())){
                p.sendMessage(ChatColor.GOLD + "[Poll] " + ChatColor.RED + "You have voted already!");
            }else {
                vote.addAlreadyVoted(p.getName());
                vote.addVote(0);
                vote.updateInv();
            }
        }else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Second Answer:")){
            if(vote.getAlreadyVoted().contains(p.getName())){
                p.sendMessage(ChatColor.GOLD + "[Poll] " + ChatColor.RED + "You have voted already!");
            }else {
                vote.addAlreadyVoted(p.getName());
                vote.addVote(1);
                vote.updateInv();
            }
        }else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Third Answer:")){
            if(vote.getAlreadyVoted().contains(p.getName())){
                p.sendMessage(ChatColor.GOLD + "[Poll] " + ChatColor.RED + "You have voted already!");
            }else {
                vote.addAlreadyVoted(p.getName());
                vote.addVote(2);
                vote.updateInv();
            }
        }else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Fourth Answer:")){
            if(vote.getAlreadyVoted().contains(p.getName())){
                p.sendMessage(ChatColor.GOLD + "[Poll] " + ChatColor.RED + "You have voted already!");
            }else {
                vote.addAlreadyVoted(p.getName());
                vote.addVote(3);
                vote.updateInv();
            }
        }
    }
}
