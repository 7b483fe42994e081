/*
 * Holds the settings of one poll and, as soon as it is constructed, starts a Countdown given this
 * poll and broadcasts the poll as a clickable chat message. The message template is picked by the
 * configured answer amount and split on '°' into lines. Each line is filled with the question, an
 * answer, the creator's name or a [Vote] button that runs /vote, and the result goes to every
 * online player.
 */
package com.alsano.pollmain.Poll;

import com.alsano.pollmain.Countdown;
import com.alsano.pollmain.PollMain;

import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Poll {

    //Main
    private PollMain main;
    private Countdown countdown;

    //Variables
    private int length;
    private int repeating;
    private int answerAmount;
    private List<String> answers;
    private String question;
    private Player player;

    //Constructor
    public Poll(PollMain main, int length, int repeating, int answerAmount, List<String> answers, String question, Player player){
        this.main = main;
        this.length = length;
        this.repeating = repeating;
        this.answerAmount = answerAmount;
        this.answers = answers;
        this.question = question;
        this.player = player;
        // start() is the last step of the constructor, so every field is already set when the
        // Countdown and the broadcast receive this object.
        start();
    }

    //Method to Start a Poll
    public void start(){
        // The countdown is created and started before the message is sent, so it runs even if
        // building the message throws.
        countdown = new Countdown(this);
        countdown.start();
        sendTextComponent();
    }

    //Method to send the Poll with TextComponents
    public void sendTextComponent(){

        TextComponent text = new TextComponent();
        // The template follows the config's answer amount, not this poll's answerAmount field; any
        // value other than 2 or 3 uses the four-answer template, so 5 or 0 also gets it. Each '°'
        // in the template begins a new chat line.
        String[] lines = main.getConfigClass().getAnswerAmount() == 2 ?
                main.getConfigClass().getVoteMessage2Answers().split("°") : main.getConfigClass().getAnswerAmount() == 3 ?
                main.getConfigClass().getVoteMessage3Answers().split("°") : main.getConfigClass().getAnswerAmount() == 4 ?
                main.getConfigClass().getVoteMessage4Answers().split("°") : main.getConfigClass().getVoteMessage4Answers().split("°");

        // Only the first matching placeholder in this chain is replaced, so a line holding both
        // [question] and [firstAnswer] keeps the literal [firstAnswer]. '$' serves as the
        // colour-code prefix throughout.
        for (String s: lines) {
            if(s.contains("[question]")){
                text.addExtra(ChatColor.translateAlternateColorCodes('$', s.replace("[question]", question)));
                text.addExtra("\n");
            }else if(s.contains("[firstAnswer]")){
                text.addExtra(ChatColor.translateAlternateColorCodes('$', s.replace("[firstAnswer]", answers.get(0))));
                text.addExtra("\n");
            }else if (s.contains("[secondAnswer]")){
                text.addExtra(ChatColor.translateAlternateColorCodes('$', s.replace("[secondAnswer]", answers.get(1))));
                text.addExtra("\n");
            }else if (s.contains("[thirdAnswer]")){
                // An empty third answer drops the whole line, but the list must still have index 2
                // or get() throws.
                if(!answers.get(2).isEmpty()){
                    text.addExtra(ChatColor.translateAlternateColorCodes('$', s.replace("[thirdAnswer]", answers.get(2))));
                    text.addExtra("\n");
                }
            }else if(s.contains("[fourthAnswer]")){
                if(!answers.get(3).isEmpty()){
                    text.addExtra(ChatColor.translateAlternateColorCodes('$', s.replace("[fourthAnswer]", answers.get(3))));
                    text.addExtra("\n");
                }
            }else if(s.isEmpty()){
                text.addExtra("\n");
            }else if(s.contains("[vote]") || s.contains("[Vote]")){
                TextComponent vote = new TextComponent(ChatColor.GOLD + "[Vote]");
                vote.setClickEvent( new ClickEvent( ClickEvent.Action.RUN_COMMAND, "/vote" ) );
                ChatColor chatColor = ChatColor.WHITE;
                for (String word:s.split(" ")) {
                    if(word.equalsIgnoreCase("[vote]")){
                        text.addExtra(vote);
                        text.addExtra(" ");
                    }else {
                        String catchPart = word;
                        // A word such as "$ehere" switches the colour to code e and prints "here";
                        // a letter that getByChar does not know leaves the word unchanged and the
                        // colour as before.
                        if(word.length() > 1 && word.charAt(0) == '$' && ChatColor.getByChar(word.charAt(1)) != null){
                            chatColor = ChatColor.getByChar(word.charAt(1));
                            StringBuilder stringBuilder = new StringBuilder();
                            // Copies everything after the two-character code prefix.
                            for (int o = 0; o < catchPart.length(); o++) {
                                if(o != 0 && o != 1){
                                    stringBuilder.append(catchPart.charAt(o));
                                }
                            }
                            catchPart = stringBuilder.toString();
                        }
                        text.addExtra(chatColor + catchPart);
                        text.addExtra(" ");
                    }
                }
                text.addExtra("\n");
            }else if(s.contains("[player]")){
                // When the config hides the creator, "UNKNOWN" is shown in gray instead of the
                // display name.
                text.addExtra(ChatColor.translateAlternateColorCodes('$', s.replace("[player]", main.getConfigClass().showPollCreator() ? ChatColor.GOLD + player.getDisplayName() : ChatColor.GRAY + "UNKNOWN")));
                text.addExtra("\n");
            }else {
                text.addExtra(ChatColor.translateAlternateColorCodes('$', s));
                text.addExtra("\n");
            }
        }
        // This loop variable shadows the creator field, so every online player, the creator
        // included, receives the same component.
        for (Player player:Bukkit.getOnlinePlayers()) {
            player.spigot().sendMessage(text);
        }
    }

    //Getters
    public PollMain getMain() {
        return main;
    }

    public int getLength() {
        return length;
    }

    public int getRepeating() {
        return repeating;
    }

    public int getAnswerAmount() {
        return answerAmount;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public String getQuestion() {
        return question;
    }

}
