package com.alsano.pollmain;

import com.alsano.pollmain.Poll.CreatePoll;
import com.alsano.pollmain.Poll.CreatePollListener;
import com.alsano.pollmain.Poll.Poll;
import com.alsano.pollmain.Poll.PollCommand;
import com.alsano.pollmain.Poll.PollCompleter;
import com.alsano.pollmain.Poll.PollListener;
import com.alsano.pollmain.Poll.ResultPack.Result;
import com.alsano.pollmain.Poll.VotePack.Vote;
import com.alsano.pollmain.Poll.VotePack.VoteListener;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class the server calls. Holds the one poll draft, the running poll with its vote and the
 * result of the last ended poll, and answers /vote, /result and /finishcustomtext.
 */
public class PollMain extends JavaPlugin {

    //Classes
    private Config config;
    private CreatePollListener createPollListener;

    //Variables
    private CreatePoll createPoll;
    private Poll poll;
    private Vote vote;
    private Result result;

    @Override
    public void onEnable() {
        config = new Config(this);
        createPollListener = new CreatePollListener(this);
        getServer().getPluginManager().registerEvents(createPollListener, this);
        getServer().getPluginManager().registerEvents(new VoteListener(this), this);
        getServer().getPluginManager().registerEvents(new PollListener(this), this);
        getCommand("poll").setExecutor(new PollCommand(this));
        getCommand("poll").setTabCompleter(new PollCompleter(this));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Senders that are not players, such as the console, get no reply.
        if(sender instanceof Player){
            Player player = (Player)sender;
            if(cmd.getName().equalsIgnoreCase("vote")){
                if(vote != null){
                    vote.openInv(player);
                }else {
                    player.sendMessage(ChatColor.GOLD + "[Poll] " + ChatColor.RED + "There is no ongoing voting!");
                }
            }else if(cmd.getName().equalsIgnoreCase("result")){
                if(result != null){
                    result.openResultInv(player);
                }else {
                    player.sendMessage(ChatColor.GOLD + "[Poll] " + ChatColor.RED + "No poll has ended yet!");
                }
            }else if(cmd.getName().equalsIgnoreCase("finishcustomtext")){
                // Only a player whose chat lines are being collected as a vote message can finish it.
                if(Arrays.asList("customize2", "customize3", "customize4").contains(createPollListener.getUsage().get(player))){
                    createPoll.finishCustomText(createPoll.getCustomIndex());
                    createPoll.clearColor();
                    createPollListener.clearUsage();
                    createPoll.openPollCreateInv(player);
                }else {
                    player.sendMessage(ChatColor.GOLD + "[Poll] " + ChatColor.RED + "There is no vote message to finish!");
                }
            }
        }
        return true;
    }

    //Method to build the items of every menu
    public ItemStack buildItemStack(Material material, String name, String lore, boolean withLore){
        ItemStack itemStack = new ItemStack(material);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(name);
        if(withLore){
            // Each '°' starts a new lore line.
            itemMeta.setLore(Arrays.asList(lore.split("°")));
        }
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    //Method to create the one draft
    public void createPoll(Player player){
        createPoll = new CreatePoll(this, player);
    }

    //Method to drop the draft with its pending steps
    public void resetCreatePoll(){
        createPoll = null;
        createPollListener.clearUsage();
    }

    //Method to publish the draft
    public void startPoll(int length, int repeating, int answerAmount, List<String> answers, String question, Player player){
        // The vote comes first, since the poll message that the Poll sends leads to it.
        vote = new Vote(this, question, answerAmount, answers, player);
        poll = new Poll(this, length, repeating, answerAmount, answers, question, player);
        resetCreatePoll();
    }

    //Method to end the running poll, called by the Countdown
    public void resetPoll(){
        result = new Result(this, poll.getQuestion(), poll.getAnswerAmount(), poll.getAnswers(), vote.getStats());
        vote = null;
        poll = null;
    }

    //Getters
    public Config getConfigClass() {
        return config;
    }

    public CreatePoll getCreatePoll() {
        return createPoll;
    }

    public Vote getVote() {
        return vote;
    }

}
