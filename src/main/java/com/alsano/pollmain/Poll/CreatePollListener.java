/*
 * Drives the in-game poll creation menus: clicks in the titled inventories edit the draft that
 * PollMain holds and the shared config, chat lines fill in the question, the answers or a custom
 * vote message, and closing a menu or quitting throws the draft away. Each handler first fetches
 * the current draft from main and does nothing when there is none. The usage map links the two
 * input paths. A click stores a marker for the player before it opens the next menu or closes the
 * inventory, and the close and chat handlers read that marker to tell moving between menus apart
 * from leaving them.
 */
package com.alsano.pollmain.Poll;

import com.alsano.pollmain.PollMain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CreatePollListener implements Listener {
    /**
     * Cached draft, refreshed from main at the top of every event handler, so it is only current
     * once a handler has started.
     */
    private CreatePoll createPoll;
    /**
     * Pending-input marker per player. The values are "length", "repeating", "amount", "poll" or
     * "custom" while moving between menus; "question" or "answer1" to "answer4" while waiting for
     * a chat line; and "customize2" to "customize4" while collecting message lines.
     */
    private HashMap<Player, String> usage = new HashMap<>();
    private PollMain main;
    public CreatePollListener(PollMain main){
        this.main = main;
    }
    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if(main.getCreatePoll() != null){
            createPoll = main.getCreatePoll();
        }else{
            return;
        }

        // Menus are told apart only by their exact coloured titles. A title edited in the code
        // that builds a menu must also be edited here and in onInventoryClose.
        if (e.getView().getTitle().equals(org.bukkit.ChatColor.UNDERLINE + "Poll create:")){
            Player player = (Player) e.getWhoClicked();
            // Cancelling stops the clicked item from being moved, so every slot acts as a button.
            e.setCancelled(true);

            // Clicks on empty slots or on items without a display name are ignored. The name
            // checks below rely on getItemMeta() being non-null.
            if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName())return;

            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(org.bukkit.ChatColor.GOLD + "Length")){
                // The marker is stored before the length menu replaces this one. The close event
                // that the switch fires then finds a marker and clears it, instead of deleting the
                // draft.
                usage.put(player, "length");
                createPoll.openLengthGui(player);
            }else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(org.bukkit.ChatColor.GOLD + "Repeating")){
                usage.put(player, "repeating");
                createPoll.openRepeatingGui(player);
            }else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(org.bukkit.ChatColor.AQUA + "Amount of answers")){
                usage.put(player, "amount");
                createPoll.openAnswerAmountGui(player);
            }else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(org.bukkit.ChatColor.DARK_PURPLE + "Show creator")){
                // This toggles a config-wide setting, not a field of the draft, so it outlives a
                // deleted or published draft.
                if(createPoll.getMain().getConfigClass().showPollCreator()){
                    createPoll.getMain().getConfigClass().setShowPollCreator(false);
                }else{
                    createPoll.getMain().getConfigClass().setShowPollCreator(true);
                }
                usage.put(player, "poll");
                // Reopening the main menu redraws its items so they show the toggled value.
                createPoll.openPollCreateInv(player);
            }else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(org.bukkit.ChatColor.AQUA + "Question")){
                player.sendMessage(org.bukkit.ChatColor.GOLD + "[Poll] " + org.bukkit.ChatColor.AQUA + "Write the question in the chat!");
                // The marker stays set after closeInventory, because onInventoryClose only clears
                // the navigation markers. The next chat line from this player is therefore taken
                // as the question.
                usage.put(player, "question");
                player.closeInventory();
            } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(org.bukkit.ChatColor.AQUA +"First answer")) {
                usage.put(player, "answer1");
                player.closeInventory();
                player.sendMessage(org.bukkit.ChatColor.GOLD + "[Poll] " + org.bukkit.ChatColor.AQUA + "Write the first answer in the chat!");
            } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(org.bukkit.ChatColor.AQUA +"Second answer")) {
                usage.put(player, "answer2");
                player.closeInventory();
                player.sendMessage(org.bukkit.ChatColor.GOLD + "[Poll] " + org.bukkit.ChatColor.AQUA + "Write the second answer in the chat!");
            } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(org.bukkit.ChatColor.AQUA +"Third answer")) {
                usage.put(player, "answer3");
                player.closeInventory();
                player.sendMessage(org.bukkit.ChatColor.GOLD + "[Poll] " + org.bukkit.ChatColor.AQUA + "Write the third answer in the chat!");
            } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(org.bukkit.ChatColor.AQUA +"Fourth answer")) {
                usage.put(player, "answer4");
                player.closeInventory();
                player.sendMessage(org.bukkit.ChatColor.GOLD + "[Poll] " + org.bukkit.ChatColor.AQUA + "Write the fourth answer in the chat!");
            } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(org.bukkit.ChatColor.RED + "Delete")) {
                player.closeInventory();
                // Deletes the draft explicitly. The close event above runs with an empty map, so
                // for the creator it has already reset the draft as well.
                createPoll.getMain().resetCreatePoll();
            } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(org.bukkit.ChatColor.GREEN + "Publish")) {
                // Collects the names of required parts that are still empty. Which answers are
                // required depends on the configured answer amount: 2 checks the first two
                // answers, 3 the first three and 4 all four. Any other amount checks only the
                // question.
                List<String> missing = new ArrayList<>();

                if(createPoll.getQuestion().isEmpty()){
                    missing.add("Question");
                }
                if(createPoll.getMain().getConfigClass().getAnswerAmount() == 2){
                    if(createPoll.getFirstAnswer().isEmpty()){
                        missing.add("First Answer");
                    }
                    if(createPoll.getSecondAnswer().isEmpty()){
                        missing.add("Second Answer");
                    }
                }else if(createPoll.getMain().getConfigClass().getAnswerAmount() == 3){
                    if(createPoll.getFirstAnswer().isEmpty()){
                        missing.add("First Answer");
                    }
                    if(createPoll.getSecondAnswer().isEmpty()){
                        missing.add("Second Answer");
                    }
                    if(createPoll.getThirdAnswer().isEmpty()){
                        missing.add("Third Answer");
                    }
                }else if(createPoll.getMain().getConfigClass().getAnswerAmount() == 4){
                    if(createPoll.getFirstAnswer().isEmpty()){
                        missing.add("First Answer");
                    }
                    if(createPoll.getSecondAnswer().isEmpty()){
                        missing.add("Second Answer");
                    }
                    if(createPoll.getThirdAnswer().isEmpty()){
                        missing.add("Third Answer");
                    }
                    if(createPoll.getFourthAnswer().isEmpty()){
                        missing.add("Fourth Answer");
                    }
                }
                if(missing.isEmpty()){
                    if(createPoll.getMain().getVote() == null){
                        // All four answers are always passed, empty or not, together with the
                        // amount, which tells startPoll how many of them to use.
                        createPoll.getMain().startPoll(createPoll.getMain().getConfigClass().getPollLength(), createPoll.getMain().getConfigClass().getPollRepeating(), createPoll.getMain().getConfigClass().getAnswerAmount(), Arrays.asList(createPoll.getFirstAnswer(), createPoll.getSecondAnswer(), createPoll.getThirdAnswer(), createPoll.getFourthAnswer()), createPoll.getQuestion(), player);
                        // The draft is cleared whether or not a vote is already running, so a
                        // refused publish also discards the entered text.
                        createPoll.clearPoll();
                    }else{
                        player.sendMessage(org.bukkit.ChatColor.GOLD + "[Poll]" + org.bukkit.ChatColor.RED + "There is an ongoing voting! Please wait for it to end first.");
                        createPoll.clearPoll();
                    }
                    player.closeInventory();
                }else{
                    // Rebuilds the Publish button's lore in place. The first three existing lore
                    // lines are kept, which requires the button to carry at least three. A warning
                    // and the missing parts follow.
                    List<String> lore = new ArrayList<>();

                    for (int i = 0; i < 3; i++){
                        lore.add(e.getCurrentItem().getItemMeta().getLore().get(i));
                    }

                    lore.add(" ");
                    lore.add(org.bukkit.ChatColor.RED + "You cannot publish this Poll!");
                    lore.add(org.bukkit.ChatColor.RED + "Following components are missing and have to be set first:");
                    lore.add(" ");

                    // Every missing name except the last gets a trailing red comma. The last is
                    // followed by a blank line and the click hint. With Question and Second Answer
                    // missing, the lines read "Question," then "Second Answer", a blank line and
                    // "[Click to publish]".
                    for(int i = 0; i < missing.size(); i++){
                        if(i==missing.size()-1){
                            lore.add(ChatColor.DARK_RED + missing.get(i));
                            lore.add(" ");
                            lore.add(ChatColor.YELLOW + "[Click to publish]");
                        }else {
                            lore.add(org.bukkit.ChatColor.DARK_RED + missing.get(i) + ChatColor.RED + ",");
                        }
                    }
                    ItemStack stack = e.getCurrentItem();
                    ItemMeta meta = stack.getItemMeta();
                    meta.setLore(lore);
                    // Writing the meta back onto the clicked stack changes the item shown in the
                    // open menu without reopening it.
                    stack.setItemMeta(meta);
                }
            } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(org.bukkit.ChatColor.GOLD + "Vote Message")) {
                usage.put(player, "custom");
                createPoll.openCustomizeMessageGui(player);
            }
        }else if (e.getView().getTitle().equals(org.bukkit.ChatColor.WHITE + "SET THE POLL LENGTH " + org.bukkit.ChatColor.BLACK + ">>")){
            Player player = (Player) e.getWhoClicked();
            e.setCancelled(true);
            if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName())return;

            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(org.bukkit.ChatColor.RED + "-")) {
                // Steps the poll length down, then pulls the repeat interval back under half the
                // length. When the length reaches 60, repeating is set to 30. Otherwise, with
                // length 300 and repeating 150, 300 / 2 = 150 <= 150, so repeating becomes 150 -
                // 30 = 120.
                createPoll.getMain().getConfigClass().setPollLength(false);
                if (createPoll.getMain().getConfigClass().getPollLength() == 60) {
                    // Writes the raw "PollRepeating" config key and saves, rather than going
                    // through the config class's setter.
                    createPoll.getMain().getConfig().set("PollRepeating", 30);
                    createPoll.getMain().saveConfig();
                }else if ((createPoll.getMain().getConfigClass().getPollLength() / 2) <= createPoll.getMain().getConfigClass().getPollRepeating()) {
                    createPoll.getMain().getConfig().set("PollRepeating", (createPoll.getMain().getConfigClass().getPollLength() / 2) - 30);
                    createPoll.getMain().saveConfig();
                }
                usage.put(player, "length");
                createPoll.openLengthGui(player);
            }else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN  + "+")){
                // Raising the length never needs the repeat interval adjusted, so no check
                // follows.
                createPoll.getMain().getConfigClass().setPollLength(true);
                usage.put(player, "length");
                createPoll.openLengthGui(player);
            }else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GOLD + "✔")){
                // The "poll" marker covers the switch back to the main menu, so this menu's close
                // event does not delete the draft.
                usage.put(player, "poll");
                createPoll.openPollCreateInv(player);
            }
        }else if (e.getView().getTitle().equals(ChatColor.WHITE + "SET THE REPEATING TIME " + org.bukkit.ChatColor.BLACK + ">>")){
            Player player = (Player) e.getWhoClicked();
            e.setCancelled(true);
            if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName())return;

                if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.RED + "-")) {
                    // Whatever limits apply to the repeat interval are enforced by
                    // setPollRepeating. This handler only steps it and redraws the menu.
                    createPoll.getMain().getConfigClass().setPollRepeating(false);
                    usage.put(player, "repeating");
                    createPoll.openRepeatingGui(player);
                }else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN  + "+")){
                    createPoll.getMain().getConfigClass().setPollRepeating(true);
                    usage.put(player, "repeating");
                    createPoll.openRepeatingGui(player);
                }else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GOLD + "✔")){
                    usage.put(player, "poll");
                    createPoll.openPollCreateInv(player);
                }
        }else if (e.getView().getTitle().equals(ChatColor.WHITE + "SET ANSWER AMOUNT " + org.bukkit.ChatColor.BLACK + ">>")){
            Player player = (Player) e.getWhoClicked();
            e.setCancelled(true);
            if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName())return;

            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.RED + "-")) {
                // Steps the answer count, which is stored in config and read again when the draft
                // is published.
                createPoll.getMain().getConfigClass().setAnswerAmount(false);
                usage.put(player, "amount");
                createPoll.openAnswerAmountGui(player);
            }else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN  + "+")){
                createPoll.getMain().getConfigClass().setAnswerAmount(true);
                usage.put(player, "amount");
                createPoll.openAnswerAmountGui(player);
            }else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GOLD + "✔")){
                usage.put(player, "poll");
                createPoll.openPollCreateInv(player);
            }
        }else if (e.getView().getTitle().equalsIgnoreCase(ChatColor.WHITE + "CUSTOMIZE VOTE MESSAGE " + org.bukkit.ChatColor.BLACK + ">>")){
            Player player = (Player) e.getWhoClicked();
            e.setCancelled(true);
            if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName())return;

            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GOLD + "Vote Message with 2 Answers")){
                // The "customizeN" marker is never cleared by the close or chat handlers. Every
                // later chat line from this player is therefore taken as part of the message,
                // until something else clears the map.
                usage.put(player, "customize2");
                // Records which answer count the message being written applies to: 2, 3 or 4.
                createPoll.setCustomIndex(2);
                player.sendMessage(ChatColor.GOLD + "[Poll] " + ChatColor.GRAY + "Make sure to use all the following components: " + ChatColor.GOLD + "[question]" + ChatColor.GRAY + ", " + ChatColor.GOLD + "[firstAnswer]" + ChatColor.GRAY + ", " + ChatColor.GOLD + "[secondAnswer]" + ChatColor.GRAY + ", " + ChatColor.GOLD + "[vote] " + ChatColor.GRAY + "for the button and " + ChatColor.GOLD + "[player]" + ChatColor.GRAY + " to show the creator name. Color codes can be used with " + ChatColor.GOLD + "$" + ChatColor.GRAY + ". Example: " + ChatColor.GOLD + "$3" + ChatColor.GRAY + "Test.\n As soon as you finished click on ");

                TextComponent button = new TextComponent(ChatColor.GREEN  + "[Finish]");
                // The clickable "[Finish]" button runs "/finishcustomtext" as the player, which is
                // how message collection is meant to end.
                button.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/finishcustomtext"));
                player.spigot().sendMessage(button);

                player.closeInventory();
            }else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GOLD + "Vote Message with 3 Answers")){
                usage.put(player, "customize3");
                createPoll.setCustomIndex(3);
                player.sendMessage(ChatColor.GOLD + "[Poll] " + ChatColor.GRAY + "Make sure to use all the following components: " + ChatColor.GOLD + "[question]" + ChatColor.GRAY + ", " + ChatColor.GOLD + "[firstAnswer]" + ChatColor.GRAY + ", " + ChatColor.GOLD + "[secondAnswer]" + ChatColor.GRAY + ", " + ChatColor.GOLD + "[thirdAnswer]" + ChatColor.GRAY + ", " + ChatColor.GOLD + "[vote] " + ChatColor.GRAY + "for the button and " + ChatColor.GOLD + "[player]" + ChatColor.GRAY + " to show the creator name. Color codes can be used with " + ChatColor.GOLD + "$" + ChatColor.GRAY + ". Example: " + ChatColor.GOLD + "$3" + ChatColor.GRAY + "Test.\n As soon as you finished click on ");

                TextComponent button = new TextComponent(ChatColor.GREEN  + "[Finish]");
                button.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/finishcustomtext"));
                player.spigot().sendMessage(button);

                player.closeInventory();
            }else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GOLD + "Vote Message with 4 Answers")){
                usage.put(player, "customize4");
                createPoll.setCustomIndex(4);
                player.sendMessage(ChatColor.GOLD + "[Poll] " + ChatColor.GRAY + "Make sure to use all the following components: " + ChatColor.GOLD + "[question]" + ChatColor.GRAY + ", " + ChatColor.GOLD + "[firstAnswer]" + ChatColor.GRAY + ", " + ChatColor.GOLD + "[secondAnswer]" + ChatColor.GRAY + ", " + ChatColor.GOLD + "[thirdAnswer]" + ChatColor.GRAY + ", " + ChatColor.GOLD + "[fourthAnswer]" + ChatColor.GRAY + ", " + ChatColor.GOLD + "[vote] " + ChatColor.GRAY + "for the button and " + ChatColor.GOLD + "[player]" + ChatColor.GRAY + " to show the creator name. Color codes can be used with " + ChatColor.GOLD + "$" + ChatColor.GRAY + ". Example: " + ChatColor.GOLD + "$3" + ChatColor.GRAY + "Test.\n As soon as you finished click on ");

                TextComponent button = new TextComponent(ChatColor.GREEN  + "[Finish]");
                button.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/finishcustomtext"));
                player.spigot().sendMessage(button);

                player.closeInventory();
            }else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "✔")){
                usage.put(player, "poll");
                createPoll.openPollCreateInv(player);
            }
        }
    }

    @EventHandler
    public void onChat(PlayerChatEvent e){
        // Uses the deprecated synchronous PlayerChatEvent. Markers are therefore read and written
        // on the same thread as the inventory handlers.
        if(main.getCreatePoll() != null){
            createPoll = main.getCreatePoll();
        }else{
            return;
        }
        if (usage.containsKey(e.getPlayer())) {
            // The chat line is cancelled so it is taken as menu input and not broadcast to other
            // players.
            e.setCancelled(true);

            // Any marker other than the three customize markers lands in this branch. A navigation
            // marker still present only reopens the main menu without storing the text.
            if(!usage.get(e.getPlayer()).equalsIgnoreCase("customize2") && !usage.get(e.getPlayer()).equalsIgnoreCase("customize3") && !usage.get(e.getPlayer()).equalsIgnoreCase("customize4")) {

                if (usage.get(e.getPlayer()).equalsIgnoreCase("question")) {
                    createPoll.setQuestion(e.getMessage());
                } else if (usage.get(e.getPlayer()).equalsIgnoreCase("answer1")) {
                    createPoll.setFirstAnswer(e.getMessage());
                } else if (usage.get(e.getPlayer()).equalsIgnoreCase("answer2")) {
                    createPoll.setSecondAnswer(e.getMessage());
                } else if (usage.get(e.getPlayer()).equalsIgnoreCase("answer3")) {
                    createPoll.setThirdAnswer(e.getMessage());
                } else if (usage.get(e.getPlayer()).equalsIgnoreCase("answer4")) {
                    createPoll.setFourthAnswer(e.getMessage());
                }
                // Reopens the main menu so the new text shows at once. It then clears every
                // player's marker, not only this player's.
                createPoll.openPollCreateInv(e.getPlayer());
                usage.clear();
            }else if(usage.get(e.getPlayer()).equalsIgnoreCase("customize2")){
                // Sends a preview of the line with '$' codes turned into colours. A line that does
                // not start with '$' is prefixed with the colour remembered from earlier lines, so
                // the preview continues that colour across lines.
                if(e.getMessage().charAt(0) != '$'){
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('$', createPoll.getColor() + e.getMessage()));
                }else{
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('$', e.getMessage()));
                }
                // Remembers the colour after the last '$' in the line for the next preview. With
                // "$3Test" the stored colour becomes the one for '3'. A '$' at the end of the line
                // throws on charAt, and the exception is ignored.
                for(int i = 0; i < e.getMessage().length(); i++){
                    if(e.getMessage().charAt(i) == '$'){
                        try {
                            createPoll.setColor(ChatColor.getByChar(e.getMessage().charAt(i + 1)));
                        } catch (Exception ignored) {}
                    }
                }
                // The raw line is stored with its '$' codes and without the preview's colour
                // prefix.
                createPoll.addCustomMessage(e.getMessage());
            }else if(usage.get(e.getPlayer()).equalsIgnoreCase("customize3")){
                if(e.getMessage().charAt(0) != '$'){
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('$', createPoll.getColor() + e.getMessage()));
                }else{
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('$', e.getMessage()));
                }
                for(int i = 0; i < e.getMessage().length(); i++){
                    if(e.getMessage().charAt(i) == '$'){
                        try {
                            createPoll.setColor(ChatColor.getByChar(e.getMessage().charAt(i + 1)));
                        } catch (Exception ignored) {}
                    }
                }
                createPoll.addCustomMessage(e.getMessage());
            }else if(usage.get(e.getPlayer()).equalsIgnoreCase("customize4")){
                if(e.getMessage().charAt(0) != '$'){
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('$', createPoll.getColor() + e.getMessage()));
                }else{
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('$', e.getMessage()));
                }
                for(int i = 0; i < e.getMessage().length(); i++){
                    if(e.getMessage().charAt(i) == '$'){
                        try {
                            createPoll.setColor(ChatColor.getByChar(e.getMessage().charAt(i + 1)));
                        } catch (Exception ignored) {}
                    }
                }
                createPoll.addCustomMessage(e.getMessage());
            }
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e){
        if(main.getCreatePoll() != null){
            createPoll = main.getCreatePoll();
        }else{
            return;
        }

        // The draft is reset only when its own creator closes one of the five creation menus while
        // no player has a pending marker. Closing caused by a menu switch or by a chat prompt
        // therefore keeps the draft.
        if (e.getPlayer().equals(createPoll.getPlayer()) && usage.isEmpty()){
            if (e.getView().getTitle().equalsIgnoreCase(org.bukkit.ChatColor.UNDERLINE + "Poll create:") || e.getView().getTitle().equalsIgnoreCase(ChatColor.WHITE + "SET THE POLL LENGTH " + org.bukkit.ChatColor.BLACK + ">>") || e.getView().getTitle().equalsIgnoreCase(ChatColor.WHITE + "SET THE REPEATING TIME " + org.bukkit.ChatColor.BLACK + ">>") || e.getView().getTitle().equalsIgnoreCase(ChatColor.WHITE + "SET ANSWER AMOUNT " + org.bukkit.ChatColor.BLACK + ">>") || e.getView().getTitle().equalsIgnoreCase(ChatColor.WHITE + "CUSTOMIZE VOTE MESSAGE " + org.bukkit.ChatColor.BLACK + ">>")) {
                createPoll.getMain().resetCreatePoll();
            }
        }
        // Navigation markers are single-use: the first close event after a menu switch clears the
        // whole map. Question, answer and customize markers are left in place, because they must
        // survive the inventory closing while the player types.
        if (!usage.isEmpty()){
            // Stops here when other players have markers but this one does not, so their entries
            // are left alone.
            if(usage.get(e.getPlayer()) == null)return;
            if (usage.get(e.getPlayer()).equalsIgnoreCase("length") || usage.get(e.getPlayer()).equalsIgnoreCase("repeating") || usage.get(e.getPlayer()).equalsIgnoreCase("amount") || usage.get(e.getPlayer()).equalsIgnoreCase("poll") || usage.get(e.getPlayer()).equalsIgnoreCase("custom"))usage.clear();
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        if(main.getCreatePoll() != null){
            createPoll = main.getCreatePoll();
        }else{
            return;
        }

        // Only the quitting creator discards the draft. The usage map is not touched here.
        if (e.getPlayer().equals(createPoll.getPlayer())){
            createPoll.getMain().resetCreatePoll();
        }
    }

    /**
     * Returns the live map, not a copy, so callers see and change the same markers this listener
     * uses.
     */
    public HashMap<Player, String> getUsage() {
        return usage;
    }

    /**
     * May be null or stale until one of the event handlers has run and refreshed the field.
     */
    public CreatePoll getCreatePoll() {
        return createPoll;
    }

    /**
     * Removes every player's marker at once. It is the only way from outside to end message
     * collection, since the chat handler never clears customize markers.
     */
    public void clearUsage(){
        usage.clear();
    }
}
