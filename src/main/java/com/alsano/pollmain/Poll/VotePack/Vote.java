/*
 * Keeps the tallies for one vote and shows them in a single 18-slot inventory that every player
 * opens. The constructor fills all slots with blank panes, puts the question book in slot 4 and
 * one paper per answer in the second row. VoteListener records each click through addAlreadyVoted
 * and addVote and then calls updateInv, which rewrites the answer items with the new counts. Lore
 * text joins lines with '°', the same separator splitString produces.
 */
package com.alsano.pollmain.Poll.VotePack;

import com.alsano.pollmain.PollMain;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Vote {

    //Inventory
    private Inventory inv;

    //Variables
    private String question;
    private int answerAmount;
    private List<String> answers;
    private PollMain main;
    /**
     * Names of players who have voted; VoteListener checks it before adding, which keeps each name
     * in it once.
     */
    private List<String> alreadyVoted = new ArrayList<>();

    //FirstVote, SecondVote, ThirdVote, FourthVote
    List<Integer> votes = new ArrayList<>();

    //Constructor
    public Vote(PollMain main, String question, int answerAmount, List<String> answers, Player player){
        this.question = question;
        this.answerAmount = answerAmount;
        this.answers = answers;
        this.main = main;

        //Setting default values to 0
        for(int i = 0; i<4; i++){
            votes.add(0);
        }
        
        //Building the Inventory
        inv = Bukkit.createInventory(player, 18, ChatColor.BOLD + "Vote:");
        for(int i = 0; i<18; i++){
            inv.setItem(i, main.buildItemStack(Material.STAINED_GLASS_PANE, " ", " ", false));
        }
        
        //Setting the question
        inv.setItem(4, main.buildItemStack(Material.BOOK, ChatColor.GOLD + "Question:", splitString(org.bukkit.ChatColor.translateAlternateColorCodes('$', question)), true));
        
        //Setting the answers
        if(answerAmount == 2){
            inv.setItem(12, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "First Answer:", splitString(org.bukkit.ChatColor.translateAlternateColorCodes('$', answers.get(0))) + "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + votes.get(0) + "°°" + ChatColor.YELLOW + "[Click to vote]", true));
            inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "Second Answer:", splitString(org.bukkit.ChatColor.translateAlternateColorCodes('$', answers.get(1))) + "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + votes.get(1) + "°°" + ChatColor.YELLOW + "[Click to vote]", true));
        }else if(answerAmount == 3){
            inv.setItem(11, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "First Answer:", splitString(org.bukkit.ChatColor.translateAlternateColorCodes('$', answers.get(0))) + "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + votes.get(0) + "°°" + ChatColor.YELLOW + "[Click to vote]", true));
            inv.setItem(13, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "Second Answer:", splitString(org.bukkit.ChatColor.translateAlternateColorCodes('$', answers.get(1))) + "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + votes.get(1) + "°°" + ChatColor.YELLOW + "[Click to vote]", true));
            inv.setItem(15, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "Third Answer:", splitString(org.bukkit.ChatColor.translateAlternateColorCodes('$', answers.get(2))) + "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + votes.get(2) + "°°" + ChatColor.YELLOW + "[Click to vote]", true));
        }else if(answerAmount == 4){
            inv.setItem(10, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "First Answer:", splitString(org.bukkit.ChatColor.translateAlternateColorCodes('$', answers.get(0))) + "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + votes.get(0) + "°°" + ChatColor.YELLOW + "[Click to vote]", true));
            inv.setItem(12, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "Second Answer:", splitString(org.bukkit.ChatColor.translateAlternateColorCodes('$', answers.get(1))) + "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + votes.get(1) + "°°" + ChatColor.YELLOW + "[Click to vote]", true));
            inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "Third Answer:", splitString(org.bukkit.ChatColor.translateAlternateColorCodes('$', answers.get(2))) + "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + votes.get(2) + "°°" + ChatColor.YELLOW + "[Click to vote]", true));
            inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "Fourth Answer:", splitString(org.bukkit.ChatColor.translateAlternateColorCodes('$', answers.get(3))) + "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + votes.get(3) + "°°" + ChatColor.YELLOW + "[Click to vote]", true));
        }
    }
    
    //Method to Update the Inventory
    public void updateInv(){
        // Only the answer items are rebuilt; slots and text must stay in step with the
        // constructor, or old items would be left beside new ones.
        if(answerAmount == 2){
            inv.setItem(12, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "First Answer:", splitString(org.bukkit.ChatColor.translateAlternateColorCodes('$', answers.get(0))) + "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + votes.get(0) + "°°" + ChatColor.YELLOW + "[Click to vote]", true));
            inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "Second Answer:", splitString(org.bukkit.ChatColor.translateAlternateColorCodes('$', answers.get(1))) + "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + votes.get(1) + "°°" + ChatColor.YELLOW + "[Click to vote]", true));
        }else if(answerAmount == 3){
            inv.setItem(11, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "First Answer:", splitString(org.bukkit.ChatColor.translateAlternateColorCodes('$', answers.get(0))) + "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + votes.get(0) + "°°" + ChatColor.YELLOW + "[Click to vote]", true));
            inv.setItem(13, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "Second Answer:", splitString(org.bukkit.ChatColor.translateAlternateColorCodes('$', answers.get(1))) + "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + votes.get(1) + "°°" + ChatColor.YELLOW + "[Click to vote]", true));
            inv.setItem(15, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "Third Answer:", splitString(org.bukkit.ChatColor.translateAlternateColorCodes('$', answers.get(2))) + "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + votes.get(2) + "°°" + ChatColor.YELLOW + "[Click to vote]", true));
        }else if(answerAmount == 4){
            inv.setItem(10, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "First Answer:", splitString(org.bukkit.ChatColor.translateAlternateColorCodes('$', answers.get(0))) + "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + votes.get(0) + "°°" + ChatColor.YELLOW + "[Click to vote]", true));
            inv.setItem(12, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "Second Answer:", splitString(org.bukkit.ChatColor.translateAlternateColorCodes('$', answers.get(1))) + "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + votes.get(1) + "°°" + ChatColor.YELLOW + "[Click to vote]", true));
            inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "Third Answer:", splitString(org.bukkit.ChatColor.translateAlternateColorCodes('$', answers.get(2))) + "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + votes.get(2) + "°°" + ChatColor.YELLOW + "[Click to vote]", true));
            inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "Fourth Answer:", splitString(org.bukkit.ChatColor.translateAlternateColorCodes('$', answers.get(3))) + "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + votes.get(3) + "°°" + ChatColor.YELLOW + "[Click to vote]", true));
        }
    }

    //Method to split strings
    public String splitString(final String message) {
        // Wraps text into '°'-separated pieces and carries colour codes across the pieces. The
        // callers translate the '$' codes first, so the codes are read in their '§' form.
        StringBuilder builder = new StringBuilder();
        // length counts the characters of the words since the last break, spaces excluded; the
        // word that pushes it past 16 ends the piece. For "What is your favourite colour": 4, 6,
        // 10, then 19 ends the piece after "favourite", and "colour" restarts at 6, giving "What
        // is your favourite°colour ". Translated colour codes count toward the length.
        int length = 0;
        for (String split : message.split(" ")) {
            length += split.length();
            if (length > 16) {
                builder.append(split).append("°");
                length = 0;
            } else {
                builder.append(split).append(" ");
            }
        }
        StringBuilder finalBuilder = new StringBuilder();
        String colorNeeded = builder.toString();
        ChatColor color = ChatColor.WHITE;
        for (String split : colorNeeded.split("°")) {
            StringBuilder eachSplit = new StringBuilder();
            for (int i = 0; i < split.length(); i++) {
                // A piece that does not start with its own code gets the colour still in effect
                // from earlier pieces.
                if (i == 0 && split.charAt(i) != ChatColor.COLOR_CHAR) {
                    eachSplit.append(color);
                }
                if (split.charAt(i) == ChatColor.COLOR_CHAR) {
                    // A '§' at the end of a piece has no code character after it. The index error
                    // is caught so the rest of the text still builds.
                    try {
                        color = ChatColor.getByChar(split.charAt(i + 1));
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
                eachSplit.append(split.charAt(i));
            }
            // Every piece, the last one included, is followed by '°', so the result always ends in
            // '°'.
            finalBuilder.append(eachSplit).append("°");
        }
        return finalBuilder.toString();
    }

    //Method to open the Inventory for Players
    public void openInv(Player player){
        player.openInventory(inv);
    }

    //Method to add a Vote
    public void addVote(int i){
        // i must be 0 to 3; it is not checked against answerAmount.
        votes.set(i, votes.get(i) + 1);
    }

    public List<Integer> getStats(){
        return votes;
    }

    /**
     * Returns the live list, which addAlreadyVoted also appends to.
     */
    public List<String> getAlreadyVoted(){
        return alreadyVoted;
    }

    public void addAlreadyVoted(String name){
        alreadyVoted.add(name);
    }
}
