/*
 * Holds one player's draft poll and builds the chest menus used to edit it: a 36-slot creator menu
 * and 9-slot sub-menus for length, repeat time, answer count and vote message templates. The
 * question and answer texts live in this object. Length, repeat time, answer count, creator
 * display and the three vote message templates are read from and written to the config object
 * reached through main. The constructor opens the creator menu at once. Lore text is built as
 * strings with '°' as the segment separator, and the two split methods wrap or truncate user text
 * and restate the '$' colour at each segment start before '$' codes are translated.
 */
package com.alsano.pollmain.Poll;

import com.alsano.pollmain.PollMain;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class CreatePoll {

	/**
	 * Draft texts start empty; an empty string is what the creator menu shows as unset, and
	 * clearPoll restores these values.
	 */
	private String question = "";
	private String firstAnswer = "";
	private String secondAnswer = "";
	private String thirdAnswer = "";
	private String fourthAnswer = "";
	/**
	 * Colour held for callers through getColor and setColor; the split methods use their own local
	 * colour, not this field.
	 */
	private ChatColor color = ChatColor.WHITE;
	private String msg;
	/**
	 * Which vote message template (2, 3 or 4 answers) is being customised; stored by
	 * setCustomIndex, while finishCustomText takes its own parameter instead.
	 */
	private int customIndex; 
	/**
	 * Collects the lines of a custom vote message, each part ending with '°'; finishCustomText and
	 * clearPoll replace it with an empty builder.
	 */
	private StringBuilder customMessage = new StringBuilder();
	private Player player;
	private PollMain main;
	/**
	 * Set to true by every open method before its inventory opens; nothing in this class sets it
	 * back to false.
	 */
	private boolean anotherInv = false;

	/**
	 * main and player are assigned before the menu opens because openPollCreateInv reads main to
	 * build every item.
	 */
	public CreatePoll(PollMain main, Player player) {
		this.main = main;
		this.player = player;
		openPollCreateInv(player);
	}


	public void openPollCreateInv(Player player) {

		anotherInv = true;
		Inventory inv = Bukkit.createInventory(player, 36, ChatColor.UNDERLINE + "Poll create:");

		// Every slot first gets a blank glass pane, so slots not given an item below still hold a
		// filler.
		for (int i = 0; i < 36; i++) {
			inv.setItem(i, main.buildItemStack(Material.STAINED_GLASS_PANE, " ", " ", false));
		}

		// The length is shown as getPollLength() / 60 with integer division, so 150 shows 2; the
		// plural 's' is dropped only when the value is exactly 60.
		inv.setItem(1, main.buildItemStack(Material.WATCH, ChatColor.GOLD + "Length",
				ChatColor.GRAY + "The poll lasts " + ChatColor.GOLD
						+ main.getConfigClass().getPollLength() / 60 + ChatColor.YELLOW + " minute"
						+ (main.getConfigClass().getPollLength() == 60 ? " " : "s") + "°°"
						+ ChatColor.YELLOW + "[Click to edit]", 
				true));

		// No 's' is added only when the repeat string starts with '0' or '1' followed by ':', so
		// "1:30" and "0:30" read "minute" while "2:00" and "10:00" read "minutes". charAt(0) and
		// charAt(1) need the string to hold at least two characters, or a
		// StringIndexOutOfBoundsException is thrown.
		inv.setItem(3, main.buildItemStack(Material.WATCH, ChatColor.GOLD + "Repeating",
				ChatColor.GRAY + "The poll shows up°" + ChatColor.GRAY + "in the chat every " + ChatColor.GOLD 
						+ main.getConfigClass().getPollRepeatingString() + ChatColor.YELLOW + " minute"
						+ ((main.getConfigClass().getPollRepeatingString().charAt(0) != '0' && main.getConfigClass().getPollRepeatingString().charAt(0) != '1') || 
								(main.getConfigClass().getPollRepeatingString().charAt(1) != ':') ? "s" : "") + "°°" + ChatColor.YELLOW + 
						"[Click to edit]", true));

		inv.setItem(5, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "Amount of answers",
				ChatColor.GRAY + "The poll will provide " + ChatColor.GOLD
						+ main.getConfigClass().getAnswerAmount() + ChatColor.YELLOW + " answer" 
						+ (main.getConfigClass().getAnswerAmount() == 1 ? "" : "s") + "°°" 
						+ ChatColor.YELLOW + "[Click to edit]", true));

		// The template matching the current answer count is truncated and coloured by
		// splitVoteMessage, then its '$' codes become chat colour codes; any count other than 2, 3
		// or 4 shows a single space instead.
		inv.setItem(6, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Vote Message",
				ChatColor.GRAY + "This is the message that appears in the chat°" + ChatColor.GRAY 
						+ "after the Poll got created.°" + ChatColor.GRAY + "The current message is: °°" + ChatColor.translateAlternateColorCodes('$', 
								(main.getConfigClass().getAnswerAmount() == 4 ? splitVoteMessage(main.getConfigClass().getVoteMessage4Answers()) : 
									(main.getConfigClass().getAnswerAmount() == 3 ? splitVoteMessage(main.getConfigClass().getVoteMessage3Answers()) : 
										(main.getConfigClass().getAnswerAmount() == 2 ? splitVoteMessage(main.getConfigClass().getVoteMessage2Answers()) : " "))))
						+ "°°" + ChatColor.YELLOW + "[Click to customize vote message]", true));

		// Material and wording both follow showPollCreator: green terracotta and "will" when true,
		// red terracotta and "will not" when false.
		inv.setItem(7, main.buildItemStack((main.getConfigClass().showPollCreator() ? Material.GREEN_GLAZED_TERRACOTTA : Material.RED_GLAZED_TERRACOTTA),
				ChatColor.DARK_PURPLE + "Show creator",
				ChatColor.GRAY + "This poll" + (main.getConfigClass().showPollCreator() ? ChatColor.GOLD + " will " : ChatColor.RED + " will not ")
						+ ChatColor.GRAY + "show the creator°°" + ChatColor.YELLOW + "[Click to edit]", 
				true));

		// An empty question shows an italic "unset"; otherwise the text is wrapped by splitString,
		// led by two separators, and only then are its '$' codes translated.
		inv.setItem(13, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "Question",
				ChatColor.GRAY + "The current question is: " + (question.isEmpty() ? ChatColor.ITALIC + "unset " : "°°" 
						+ ChatColor.translateAlternateColorCodes('$', splitString(question))) + "°°" 
						+ ChatColor.YELLOW + "[Click to edit]", true));

		// Answer slots depend on the configured count: 2 uses 21 and 23, 3 uses 21 to 23, 4 uses
		// 19, 21, 23 and 25; any other count places no answer items and leaves the panes.
		if (main.getConfigClass().getAnswerAmount() == 2) {
			inv.setItem(21, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "First answer",
					ChatColor.GRAY + "The current first answer is: " + (firstAnswer.isEmpty() ? ChatColor.ITALIC + "unset " : "°°" 
							+ ChatColor.translateAlternateColorCodes('$', splitString(firstAnswer))) + "°°" 
							+ ChatColor.YELLOW + "[Click to edit]", true));

			inv.setItem(23, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "Second answer",
					ChatColor.GRAY + "The current second answer is: " + (secondAnswer.isEmpty() ? ChatColor.ITALIC + "unset " : "°°" 
							+ ChatColor.translateAlternateColorCodes('$', splitString(secondAnswer))) + "°°" 
							+ ChatColor.YELLOW + "[Click to edit]", true));

		} else if (main.getConfigClass().getAnswerAmount() == 3) {
			inv.setItem(21, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "First answer",
					ChatColor.GRAY + "The current first answer is: " + (firstAnswer.isEmpty() ? ChatColor.ITALIC + "unset " : "°°" 
							+ ChatColor.translateAlternateColorCodes('$', splitString(firstAnswer))) + "°°" 
							+ ChatColor.YELLOW + "[Click to edit]", true));

			inv.setItem(22, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "Second answer",
					ChatColor.GRAY + "The current second answer is: " + (secondAnswer.isEmpty() ? ChatColor.ITALIC + "unset " : "°°" 
							+ ChatColor.translateAlternateColorCodes('$', splitString(secondAnswer))) + "°°" 
							+ ChatColor.YELLOW + "[Click to edit]", true));

			inv.setItem(23, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "Third answer",
					ChatColor.GRAY + "The current third answer is: " + (thirdAnswer.isEmpty() ? ChatColor.ITALIC + "unset " : "°°" 
							+ ChatColor.translateAlternateColorCodes('$', splitString(thirdAnswer))) + "°°" 
							+ ChatColor.YELLOW + "[Click to edit]", true));
		} else if (main.getConfigClass().getAnswerAmount() == 4) {
			inv.setItem(19, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "First answer",
					ChatColor.GRAY + "The current first answer is: " + (firstAnswer.isEmpty() ? ChatColor.ITALIC + "unset " : "°°" 
							+ ChatColor.translateAlternateColorCodes('$', splitString(firstAnswer))) + "°°" 
							+ ChatColor.YELLOW + "[Click to edit]", true));

			inv.setItem(21, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "Second answer",
					ChatColor.GRAY + "The current second answer is: " + (secondAnswer.isEmpty() ? ChatColor.ITALIC + "unset " : "°°" 
							+ ChatColor.translateAlternateColorCodes('$', splitString(secondAnswer))) + "°°" 
							+ ChatColor.YELLOW + "[Click to edit]", true));

			inv.setItem(23, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "Third answer",
					ChatColor.GRAY + "The current third answer is: " + (thirdAnswer.isEmpty() ? ChatColor.ITALIC + "unset " : "°°" 
							+ ChatColor.translateAlternateColorCodes('$', splitString(thirdAnswer))) + "°°" 
							+ ChatColor.YELLOW + "[Click to edit]", true));

			inv.setItem(25, main.buildItemStack(Material.PAPER, ChatColor.AQUA + "Fourth answer",
					ChatColor.GRAY + "The current fourth answer is: " + (fourthAnswer.isEmpty() ? ChatColor.ITALIC + "unset " : "°°" 
							+ ChatColor.translateAlternateColorCodes('$', splitString(fourthAnswer))) + "°°" 
							+ ChatColor.YELLOW + "[Click to edit]", true));
		}

		// Delete and Publish take the last two slots of the bottom row.
		inv.setItem(34, main.buildItemStack(Material.REDSTONE_BLOCK, 
				ChatColor.RED + "Delete", 
				ChatColor.GRAY + "Delete this concept. Changes in the settings will be saved,°" + ChatColor.GRAY 
				+ "the question and answers will be deleted°°" + ChatColor.YELLOW + "[Click to remove]", 
				true));

		inv.setItem(35, main.buildItemStack(Material.EMERALD_BLOCK,
				ChatColor.GREEN + "Publish",
				ChatColor.GRAY + "Publish the poll,°" + ChatColor.GRAY + "as soon as everything is set.°" + ChatColor.GRAY 
				+ "It will appear in the chat immediately.°°" + ChatColor.YELLOW + "[Click to publish]", 
				true));

		player.openInventory(inv);

	}

	/**
	 * One-row menu with a lower button in slot 2, finish in slot 4 and raise in slot 6; it only
	 * displays the current length and changes nothing itself.
	 */
	public void openLengthGui(Player player) {

		anotherInv = true;
		Inventory inv = Bukkit.createInventory(player, 9, ChatColor.WHITE + "SET THE POLL LENGTH " + ChatColor.BLACK + ">>");

		for (int i = 0; i < 9; i++) {
			inv.setItem(i, main.buildItemStack(Material.STAINED_GLASS_PANE, " ", " ", false));
		}

		// Both buttons repeat the creator menu's minute text, read from the config when the menu
		// is built, so a changed value shows only once the menu is rebuilt.
		inv.setItem(2, main.buildItemStack(Material.REDSTONE_TORCH_ON, ChatColor.RED + "-", 
				ChatColor.GRAY + "Lower the poll length by 1 minute.°Current length: " + ChatColor.GOLD 
						+ main.getConfigClass().getPollLength() / 60 + ChatColor.YELLOW + " minute"
						+ (main.getConfigClass().getPollLength() == 60 ? " " : "s") + "°°" + ChatColor.YELLOW + "[Click to lower]", true));
		inv.setItem(6, main.buildItemStack(Material.TORCH, ChatColor.GREEN + "+", 
				ChatColor.GRAY + "Higher the poll length by 1 minute.°Current length: " + ChatColor.GOLD 
						+ main.getConfigClass().getPollLength() / 60 + ChatColor.YELLOW + " minute"
						+ (main.getConfigClass().getPollLength() == 60 ? " " : "s") + "°°" + ChatColor.YELLOW + "[Click to higher]", true));

		inv.setItem(4, main.buildItemStack(Material.EMERALD_BLOCK, ChatColor.GOLD + "✔", 
				ChatColor.GRAY + "Go back to the poll creator.°°" + ChatColor.YELLOW + "°°" + ChatColor.YELLOW +
				"[Click to finish]", true));

		player.openInventory(inv);
	}

	/**
	 * Same layout as the length menu, showing the repeat string with the same plural rule and the
	 * same two-character minimum.
	 */
	public void openRepeatingGui(Player player) {

		anotherInv = true;
		Inventory inv = Bukkit.createInventory(player, 9, ChatColor.WHITE + "SET THE REPEATING TIME " + ChatColor.BLACK + ">>");

		for (int i = 0; i < 9; i++) {
			inv.setItem(i, main.buildItemStack(Material.STAINED_GLASS_PANE, " ", " ", false));
		}

		inv.setItem(2, main.buildItemStack(Material.REDSTONE_TORCH_ON, ChatColor.RED + "-", 
				ChatColor.GRAY + "Lower the repeating time by 30 seconds.°Current length: " + ChatColor.GOLD 
						+ main.getConfigClass().getPollRepeatingString() + ChatColor.YELLOW + " minute"
						+ ((main.getConfigClass().getPollRepeatingString().charAt(0) != '0' && main.getConfigClass().getPollRepeatingString().charAt(0) != '1') || 
								(main.getConfigClass().getPollRepeatingString().charAt(1) != ':') ? "s" : "") + "°°" + ChatColor.YELLOW + 
						"[Click to lower]", true));

		inv.setItem(6, main.buildItemStack(Material.TORCH, ChatColor.GREEN + "+", 
				ChatColor.GRAY + "Higher the repeating time by 30 seconds.°Current length: " + ChatColor.GOLD
						+ main.getConfigClass().getPollRepeatingString() + ChatColor.YELLOW + " minute"
						+ ((main.getConfigClass().getPollRepeatingString().charAt(0) != '0' && main.getConfigClass().getPollRepeatingString().charAt(0) != '1') || 
								(main.getConfigClass().getPollRepeatingString().charAt(1) != ':') ? "s" : "") + "°°" + ChatColor.YELLOW 
						+ "[Click to higher]", true));  


		inv.setItem(4, main.buildItemStack(Material.EMERALD_BLOCK, ChatColor.GOLD + "✔", 
				ChatColor.GRAY + "Go back to the poll creator.°°" + ChatColor.YELLOW + "°°" + ChatColor.YELLOW +
				"[Click to finish]", true));

		player.openInventory(inv);
	}

	/**
	 * Same layout for the answer count, read from the config each time this menu is built.
	 */
	public void openAnswerAmountGui(Player player) {

		anotherInv = true;
		Inventory inv = Bukkit.createInventory(player, 9, ChatColor.WHITE + "SET ANSWER AMOUNT " + ChatColor.BLACK + ">>");

		for (int i = 0; i < 9; i++) {
			inv.setItem(i, main.buildItemStack(Material.STAINED_GLASS_PANE, " ", " ", false));
		}

		inv.setItem(2, main.buildItemStack(Material.REDSTONE_TORCH_ON, ChatColor.RED + "-", 
				ChatColor.GRAY + "Lower the answer amount by 1.°Current amount: " + ChatColor.GOLD + 
						main.getConfigClass().getAnswerAmount() + "°°" + ChatColor.YELLOW + "[Click to lower]", true));

		inv.setItem(6, main.buildItemStack(Material.TORCH, ChatColor.GREEN + "+", 
				ChatColor.GRAY + "Higher the answer amount by 1.°Current amount: " + ChatColor.GOLD + 
						main.getConfigClass().getAnswerAmount() + "°°" + ChatColor.YELLOW + "[Click to higher]", true));

		inv.setItem(4, main.buildItemStack(Material.EMERALD_BLOCK, ChatColor.GOLD + "✔", 
				ChatColor.GRAY + "Go back to the poll creator.°°" + ChatColor.YELLOW + "°°" + ChatColor.YELLOW + 
				"[Click to finish]", true));

		player.openInventory(inv);
	}

	/**
	 * Slots 3, 4 and 5 describe the templates for 2, 3 and 4 answers and list the placeholders
	 * each may use; slot 8 returns to the creator.
	 */
	public void openCustomizeMessageGui(Player player) {

		anotherInv = true;
		Inventory inv = Bukkit.createInventory(player, 9, ChatColor.WHITE + "CUSTOMIZE VOTE MESSAGE " + ChatColor.BLACK + ">>");

		for (int i = 0; i < 9; i++) {
			inv.setItem(i, main.buildItemStack(Material.STAINED_GLASS_PANE, " ", " ", false));
		}

		// Each template is shortened by splitVoteMessage for display only, so long lines appear
		// cut off with a grey "..." here while the config value itself is not changed.
		inv.setItem(3, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Vote Message with 2 Answers",
				ChatColor.GRAY + "The message consists of several components:°" + ChatColor.GRAY 
						+ "The question can be implemented with writing°" + ChatColor.GOLD + "[question] " + 
						ChatColor.GRAY + "into the desired position,°" + ChatColor.GRAY + "the answers with " + ChatColor.GOLD + "[firstAnswer] " 
						+ ChatColor.GRAY + "and " + ChatColor.GOLD + "[secondAnswer]" + ChatColor.GRAY + ",°" + ChatColor.GRAY 
						+ "the creator name with " + ChatColor.GOLD + "[player]°" + ChatColor.GRAY + "and the voting°" + ChatColor.GRAY 
						+ "button that leads the player into°" + ChatColor.GRAY + "the voting window can be implemented with " + ChatColor.GOLD + "[vote]°°" + ChatColor.GRAY 
						+ "The current voting message is: °°" 

						+ ChatColor.translateAlternateColorCodes('$', splitVoteMessage(main.getConfigClass().getVoteMessage2Answers()))
						+ "°°" + ChatColor.YELLOW + "[Click to customize]", true));

		inv.setItem(4, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Vote Message with 3 Answers",
				ChatColor.GRAY + "The message consists of several components:°" + ChatColor.GRAY 
						+ "The question can be implemented with writing°" + ChatColor.GOLD 
						+ "[question] " + ChatColor.GRAY + "into the desired position,°" + ChatColor.GRAY + "the answers with " + ChatColor.GOLD + "[firstAnswer]" 
						+ ChatColor.GRAY + ", " + ChatColor.GOLD + "[secondAnswer]°" + ChatColor.GRAY + "and " 
						+ ChatColor.GOLD + "[thirdAnswer]" + ChatColor.GRAY + "," + ChatColor.GRAY + "the creator name with " + ChatColor.GOLD + "[player]°" 
						+ ChatColor.GRAY + "and the voting button that leads the player into°" + ChatColor.GRAY + "the voting window can be implemented with " + ChatColor.GOLD 
						+ "[vote]°°" + ChatColor.GRAY + "The current voting message is: °°" 
						+ ChatColor.translateAlternateColorCodes('$', splitVoteMessage(main.getConfigClass().getVoteMessage3Answers()))
						+ "°°" + ChatColor.YELLOW + "[Click to customize]", true));

		inv.setItem(5, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Vote Message with 4 Answers",
				ChatColor.GRAY + "The message consists of several components:°" + ChatColor.GRAY 
						+ "The question can be implemented with writing°" + ChatColor.GOLD 
						+ "[question] " + ChatColor.GRAY + "into the desired position,°" + ChatColor.GRAY + "the answers with " + ChatColor.GOLD + "[firstAnswer]" 
						+ ChatColor.GRAY + ", " + ChatColor.GOLD + "[secondAnswer]"
						+ ChatColor.GRAY + ",°" + ChatColor.GOLD + "[thirdAnswer] " + ChatColor.GRAY 
						+ "and " + ChatColor.GOLD + "[fourthAnswer]" + ChatColor.GRAY + ",°" + ChatColor.GRAY + "the creator name with " + ChatColor.GOLD + "[player]°" 
						+ ChatColor.GRAY + "and the voting button that leads the player into°" + ChatColor.GRAY + "the voting window can be implemented with " + ChatColor.GOLD 
						+ "[vote]°°" + ChatColor.GRAY + "The current voting message is: °°" 
						+ ChatColor.translateAlternateColorCodes('$', splitVoteMessage(main.getConfigClass().getVoteMessage4Answers()))
						+ "°°" + ChatColor.YELLOW + "[Click to customize]", true));

		inv.setItem(8, main.buildItemStack(Material.EMERALD_BLOCK, ChatColor.GREEN + "✔",
				ChatColor.GRAY + "Go back to the vote creator°°" + ChatColor.YELLOW + "[Click to return]", 
				true));

		player.openInventory(inv);
	}

	/**
	 * Each part becomes one '°'-ended segment, so parts "A" then "B" build "A°B°"; splitting on
	 * '°' in splitVoteMessage drops the trailing empty segment again.
	 */
	public void addCustomMessage(String part) {
		customMessage.append(part + "°");
	}

	/**
	 * Uses its parameter rather than the customIndex field. Values 2, 3 and 4 store the collected
	 * text as that template; any other value stores nothing, yet the builder is reset in every
	 * case, so the collected parts are discarded.
	 */
	public void finishCustomText(int customIndex) {

		if (customIndex == 2) {
			main.getConfigClass().setVoteMessage2Answers(customMessage.toString());
		} else if (customIndex == 3) {
			main.getConfigClass().setVoteMessage3Answers(customMessage.toString());
		} else if (customIndex == 4) {
			main.getConfigClass().setVoteMessage4Answers(customMessage.toString());
		}
		customMessage = new StringBuilder();

	}

	/**
	 * Word-wraps a message for display. Words are split on single spaces and only their characters
	 * are counted, not the spaces; once the running count passes 16, that word ends its segment
	 * with '°' and the count restarts. For "What is your favourite color today" the counts run 4,
	 * 6, 10, 19, giving "What is your favourite°color today " before colouring.
	 */
	public String splitString(String message) {

		StringBuilder builder = new StringBuilder();
		int length = 0;

		for (String split : message.split(" ")) {

			length += split.length();

			// The word that crosses the limit stays on the current segment, so a segment can
			// exceed 16 characters; a single word of 17 or more characters ends its own segment.
			if (length > 16) {
				builder.append(split).append("°");
				length = 0;
			} else {
				builder.append(split).append(" ");
			}

		}

		String colorNeeded = builder.toString();
		StringBuilder finalBuilder = new StringBuilder();
		ChatColor color = ChatColor.WHITE;

		// Each segment starts with the colour in force where the previous one ended, beginning
		// with white, unless it opens with its own '$' code; color here is a local, not the field.
		// With "$cRed word °next", the second segment gets a red prefix, so the colour carries
		// across the break.
		for (String split : colorNeeded.split("°")) {

			StringBuilder eachSplit = new StringBuilder();

			for (int i = 0; i < split.length(); i++) {

				if (i == 0) {
					if (split.charAt(i) != '$') {
						// The prefix is a ChatColor appended in its already-translated form, while
						// '$' codes in the text stay raw until the caller runs
						// translateAlternateColorCodes.
						eachSplit.append(color);
					}
				}

				if (split.charAt(i) == '$') {
					// A '$' as the last character makes charAt(i + 1) throw; the exception is
					// printed and the '$' is still copied.
					try {
						// A '$' before a character that is no code keeps the colour so far.
						if (ChatColor.getByChar(split.charAt(i + 1)) != null) {
							color = ChatColor.getByChar(split.charAt(i + 1));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Every character, '$' codes included, is copied unchanged; only the leading
				// prefix is added.
				eachSplit.append(split.charAt(i));

			}

			// Every segment, the last one too, ends with '°', and an empty segment from "°°" in
			// the input is kept as a bare separator.
			finalBuilder.append(eachSplit).append("°");

		}

		return finalBuilder.toString();
	}

	/**
	 * Shortens a stored vote message for lore display: each '°' segment longer than 46 characters
	 * keeps its first 46 and gains a grey "...", then the same colour-carry pass as splitString
	 * runs. An empty message gives an empty result, since the lone "°" left after the first pass
	 * splits into no segments.
	 */
	public String splitVoteMessage(String voteMessage) {

		StringBuilder finishedMsg = new StringBuilder();

		for (String split : voteMessage.split("°")) {

			StringBuilder splitBuilder = new StringBuilder();
			boolean found = false;

			for (int i = 0; i < split.length(); i++) {

				// Indexes 0 to 45 are copied; at index 46 the marker is added once and found
				// blocks every later character, so a 50-character segment shows 46 characters plus
				// "...".
				if (i > 45 && !found) {
					found = true;
					// The grey marker is an already-translated code, so the colour pass below does
					// not see it and the carried colour is unchanged by it.
					splitBuilder.append(ChatColor.GRAY + "...");
				} else {
					if (!found) {
						splitBuilder.append(split.charAt(i));
					}
				}

			}

			finishedMsg.append(splitBuilder.toString()).append("°");

		}

		String colorNeeded = finishedMsg.toString();

		StringBuilder finalBuilder = new StringBuilder();
		ChatColor color = ChatColor.WHITE;

		// This pass matches the second loop of splitString, so a change to the colour rules there
		// needs the same change here.
		for (String split : colorNeeded.split("°")) {

			StringBuilder eachSplit = new StringBuilder();

			for (int i = 0; i < split.length(); i++) {

				if (i == 0) {
					if (split.charAt(i) != '$') {
						eachSplit.append(color);
					}
				}

				if (split.charAt(i) == '$') {
					try {
						// A '$' before a character that is no code keeps the colour so far.
						if (ChatColor.getByChar(split.charAt(i + 1)) != null) {
							color = ChatColor.getByChar(split.charAt(i + 1));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				eachSplit.append(split.charAt(i));

			}

			finalBuilder.append(eachSplit).append("°");

		}

		return finalBuilder.toString();
	}

	public PollMain getMain() {
		return this.main;
	}

	/**
	 * Texts are stored as given; an empty string makes the creator menu show that entry as unset.
	 */
	public void setQuestion(String question) {
		this.question = question;
	}

	public void setFirstAnswer(String firstAnswer) {
		this.firstAnswer = firstAnswer;
	}

	public void setSecondAnswer(String secondAnswer) {
		this.secondAnswer = secondAnswer;
	}

	public void setThirdAnswer(String thirdAnswer) {
		this.thirdAnswer = thirdAnswer;
	}

	public void setFourthAnswer(String fourthAnswer) {
		this.fourthAnswer = fourthAnswer;
	}


	public String getQuestion() {
		return question;
	}

	public String getFirstAnswer() {
		return firstAnswer;
	}

	public String getSecondAnswer() {
		return secondAnswer;
	}

	public String getThirdAnswer() {
		return thirdAnswer;
	}

	public String getFourthAnswer() {
		return fourthAnswer;
	}

	public Player getPlayer() {
		return player;
	}

	/**
	 * Only stores the value; finishCustomText does not read this field but takes the index as its
	 * parameter.
	 */
	public void setCustomIndex(int index) {
		customIndex = index;
	}

	public int getCustomIndex() {
		return this.customIndex;
	}

	/**
	 * Resets the draft texts, colour and collected message, and drops the player so getPlayer
	 * returns null afterwards; main, customIndex, anotherInv and all config settings are left as
	 * they are.
	 */
	public void clearPoll() {
		question = "";
		firstAnswer = "";
		secondAnswer = "";
		thirdAnswer = "";
		fourthAnswer = "";
		color = ChatColor.WHITE;
		customMessage = new StringBuilder();
		player = null;
	}

	public ChatColor getColor() {
		return this.color;
	}

	/**
	 * Restores white, the same value the field starts with and clearPoll sets.
	 */
	public void clearColor() {
		this.color = ChatColor.WHITE;
	}

	/**
	 * A null colour, from a '$' before a character that is no code, keeps the colour so far.
	 */
	public void setColor(ChatColor color) {
		if (color != null) {
			this.color = color;
		}
	}

}
