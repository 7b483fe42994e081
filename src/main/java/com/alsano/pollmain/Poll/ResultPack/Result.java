/*
 * Builds and opens a three-row chest view showing a poll's question and its answers ordered from
 * most to fewest votes. The constructor keeps the answers and vote counts and makes a working copy
 * of the counts. openResultInv draws a frame of panes, puts the question in the top row, and calls
 * nextHighest once per rank; each call returns the index of the largest count left in the copy and
 * removes it from the ranking. Fixed branches for two, three and four answers place the answers
 * left to right by rank, with rank blocks underneath, and the copy is refilled after the view
 * opens. splitString wraps text into '°'-separated lines and carries color codes from one line to
 * the next.
 */
package com.alsano.pollmain.Poll.ResultPack;

import com.alsano.pollmain.PollMain;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * An instance's ranking state lives in statsClone, so nextHighest must not be called from outside
 * between construction and openResultInv, or while openResultInv runs; each outside call removes
 * one more index from the ranking.
 */
public class Result {
	
	/**
	 * Raw question text, still using '$' as the color-code marker; it is translated only when the
	 * view is drawn.
	 */
	private String question;
	/**
	 * Number of answers in play, which is also how many entries are read from answers and stats.
	 * Only 2, 3 and 4 get answer slots in the view.
	 */
	private int answerAmount;
	/**
	 * Answer texts by original position: index 0 is labelled First Answer, 1 Second Answer, and so
	 * on, whatever their rank.
	 */
	private List<String> answers;
	/**
	 * Vote counts parallel to answers, read for display and to refill statsClone. The field holds
	 * the list that was passed in, not a copy.
	 */
	private List<Integer> stats;
	
	/**
	 * Scratch copy of the first answerAmount counts that nextHighest consumes; an entry set to
	 * Integer.MIN_VALUE has already been ranked.
	 */
	private List<Integer> statsClone = new ArrayList<Integer>();
	/**
	 * Plugin instance, used here only for its buildItemStack helper.
	 */
	private PollMain main;
	
	/**
	 * stats must hold at least answerAmount entries, or the copy loop throws
	 * IndexOutOfBoundsException; openResultInv needs as many entries in answers.
	 */
	public Result(PollMain main, String question, int answerAmount, List<String> answers, List<Integer> stats) {
		this.question = question;
		this.answerAmount = answerAmount;
		this.answers = answers;
		this.stats = stats;		
		// Fills the working copy so that the first nextHighest call sees every count.
		for (int i=0; i < answerAmount; i++) {
			statsClone.add(stats.get(i));
		}
		this.main = main;
	}
	
	/**
	 * Ranks the answers through repeated nextHighest calls: the first call fills the leftmost
	 * answer slot, the next call the slot after it, and the final answer in each branch is placed
	 * by elimination with no further call. Any answerAmount other than 2, 3 or 4 shows only the
	 * question.
	 */
	public void openResultInv(Player player) {
		// 27 slots form three rows of nine: slot 4 is the middle of the top row, slots 10 to 16
		// lie in the middle row, and slots 19 to 25 in the bottom row.
		Inventory inv = Bukkit.createInventory(player, 27, ChatColor.BOLD + "Result:");
		// Every slot gets a pane first, and the later setItem calls overwrite the slots that show
		// content, so the rest stay as frame.
		for (int i=0; i < 27; i++) {
			inv.setItem(i, main.buildItemStack(Material.STAINED_GLASS_PANE, " ", " ", false));
		}
		
		// The '$' codes are translated before splitString runs, so it can track them in their '§'
		// form while wrapping.
		inv.setItem(4, main.buildItemStack(Material.BOOK, ChatColor.GOLD + "Question:", splitString(ChatColor.translateAlternateColorCodes('$', question)), true));
		
		// Two answers: the winner goes to slot 11 and the runner-up to slot 15, each with its rank
		// block nine slots below.
		if (answerAmount == 2) {
			// One call decides both slots: if index 0 is not the highest, it must be index 1, so
			// the other order is shown. A tie goes to index 0.
			if (nextHighest() == 0) {
				
				// The lore is a leading '°', the wrapped answer, '°°' and the vote count. Because
				// splitString already ends each piece with '°', this leaves an empty piece before
				// the text and two between the text and the Votes line.
				inv.setItem(11, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "First Answer", "°" 
					+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(0)))
			 		+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(0), true));
				
				inv.setItem(15, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Second Answer", "°" 
					+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(1)))
					+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(1), true));
				
			} else {
				
				// Index 1 won, so Second Answer takes the first-place slot and index 0 the second.
				inv.setItem(11, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Second Answer", "°" 
					+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(1)))
				 	+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(1), true));
						
				inv.setItem(15, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "First Answer", "°" 
					+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(0)))
					+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(0), true));
				
			}
			
			// Rank blocks sit directly below their answers (11+9=20, 15+9=24).
			inv.setItem(20, main.buildItemStack(Material.GOLD_BLOCK, ChatColor.GOLD + "" + ChatColor.BOLD + "1.", " ", true));
			inv.setItem(24, main.buildItemStack(Material.IRON_BLOCK, ChatColor.GRAY + "" + ChatColor.BOLD + "2.", " ", true));
			
		} else if (answerAmount == 3) {
			// Stored because it is tested against three values; calling nextHighest in each test
			// would remove another entry every time.
			int highest = nextHighest();
			if (highest == 0) {
				
				inv.setItem(11, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "First Answer", "°" 
					+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(0)))
					+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(0), true));
				
				// The second call picks between the two indices left. A tie goes to the lower
				// index, so counts [4, 2, 2] give the order 0, 1, 2.
				if (nextHighest() == 1) {
					
					inv.setItem(13, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Second Answer", "°" 
						+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(1)))
						+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(1), true));
											
					inv.setItem(15, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Third Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(2)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(2), true));
					
				} else {
					
					// Index 2 outranked index 1, so Third Answer is second and Second Answer
					// third.
					inv.setItem(13, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Third Answer", "°" 
						+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(2)))
						+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(2), true));
											
					inv.setItem(15, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Second Answer", "°" 
						+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(1)))
						+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(1), true));
					
				}
				
			} else if (highest == 1) {
				
				// Index 1 won, leaving 0 and 2 to be ordered by one more call.
				inv.setItem(11, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Second Answer", "°" 
					+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(1)))
					+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(1), true));
				
				if (nextHighest() == 0) {
					
					inv.setItem(13, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "First Answer", "°" 
						+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(0)))
						+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(0), true));
					
					inv.setItem(15, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Third Answer", "°" 
						+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(2)))
						+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(2), true));
					
				} else {
					
					inv.setItem(13, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Third Answer", "°" 
						+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(2)))
						+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(2), true));
					
					inv.setItem(15, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "First Answer", "°" 
						+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(0)))
						+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(0), true));
					
				}
				
			} else if (highest == 2) {
				
				// Index 2 won. For three answers nextHighest can only return 0, 1 or 2, so these
				// three tests cover every case.
				inv.setItem(11, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Third Answer", "°" 
					+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(2)))
					+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(2), true));
				
				if (nextHighest() == 0) {
					
					inv.setItem(13, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "First Answer", "°" 
						+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(0)))
						+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(0), true));
					
					inv.setItem(15, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Second Answer", "°" 
						+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(1)))
						+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(1), true));
					
				} else {
					
					inv.setItem(13, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Second Answer", "°" 
						+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(1)))
						+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(1), true));
					
					inv.setItem(15, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "First Answer", "°" 
						+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(0)))
						+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(0), true));
					
				}
				
			}
			// Rank blocks for three answers, nine slots below answer slots 11, 13 and 15.
			inv.setItem(20, main.buildItemStack(Material.GOLD_BLOCK, ChatColor.GOLD + "" + ChatColor.BOLD + "1.", " ", true));
			inv.setItem(22, main.buildItemStack(Material.IRON_BLOCK, ChatColor.GRAY + "" + ChatColor.BOLD + "2.", " ", true));
			inv.setItem(24, main.buildItemStack(Material.COAL_BLOCK, ChatColor.BLACK + "" + ChatColor.BOLD + "3.", " ", true));
			
			
		} else if (answerAmount == 4) {
			
			// Four answers use slots 10, 12, 14 and 16. The first and second picks are stored in
			// highest because each is tested against several values; the third pick is tested
			// once, and the fourth answer is whichever index is left.
			int highest = nextHighest();
			
			if (highest == 0) {
				
				// Index 0 has the most votes, so 1, 2 and 3 remain.
				inv.setItem(10, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "First Answer", "°" 
					+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(0)))
					+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(0), true));
				
				// The second pick reuses highest. The first pick is already at Integer.MIN_VALUE
				// in statsClone, so it is not returned again.
				highest = nextHighest();
				
				// Second is index 1, so 2 and 3 are left for the last call.
				if (highest ==1) {
					
					inv.setItem(12, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Second Answer", "°" 
						+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(1)))
						+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(1), true));
					
					if (nextHighest() == 2) {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Third Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(2)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(2), true));
						
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Fourth Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(3)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(3), true));
						
					} else {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Fourth Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(3)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(3), true));
						
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Third Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(2)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(2), true));
						
					}
					
				} else if (highest == 2) {
					
					// Second is index 2, leaving 1 and 3.
					inv.setItem(12, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Third Answer", "°" 
						+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(2)))
						+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(2), true));
					
					if (nextHighest() == 1) {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Second Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(1)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(1), true));
						
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Fourth Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(3)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(3), true));
						
					} else {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Fourth Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(3)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(3), true));
						
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Second Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(1)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(1), true));
						
					}
					
				} else {
					
					// With 0 taken and neither 1 nor 2 second, the second pick must be index 3,
					// leaving 1 and 2.
					inv.setItem(12, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Fourth Answer", "°" 
						+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(3)))
						+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(3), true));
					
					if (nextHighest() == 1) {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Second Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(1)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(1), true));
						
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Third Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(2)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(2), true));
						
					} else {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Third Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(2)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(2), true));
						
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Second Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(1)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(1), true));
						
					}
					
				}
				
			} else if (highest == 1) {
				
				// Index 1 has the most votes, so 0, 2 and 3 remain.
				inv.setItem(10, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Second Answer", "°" 
					+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(1)))
					+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(1), true));
				
				highest = nextHighest();
				
				if (highest == 0) {
					
					// Second is index 0, so 2 and 3 are ordered by the last call.
					inv.setItem(12, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "First Answer", "°" 
						+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(0)))
						+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(0), true));
					
					if (nextHighest() == 2) {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Third Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(2)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(2), true));
						
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Fourth Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(3)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(3), true));
						
					} else {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Fourth Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(3)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(3), true));
						
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Third Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(2)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(2), true));
						
					}
					
				} else if (highest == 2) {
					
					// Second is index 2, leaving 0 and 3.
					inv.setItem(12, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Third Answer", "°" 
						+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(2)))
						+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(2), true));
					
					if (nextHighest() == 0) {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "First Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(0)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(0), true));
						
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Fourth Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(3)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(3), true));
						
					} else {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Fourth Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(3)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(3), true));
						
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "First Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(0)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(0), true));
						
					}
					
				} else if (highest == 3) {
					
					// Second is index 3, and the last call splits 0 from 2.
					inv.setItem(12, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Fourth Answer", "°" 
						+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(3)))
						+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(3), true));
					
					if (nextHighest() == 0) {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "First Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(0)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(0), true));
						
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Third Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(2)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(2), true));
						
					} else {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Third Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(2)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(2), true));
						
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "First Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(0)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(0), true));
						
					}
					
				}
				
			} else if (highest == 2) {
				
				// Index 2 has the most votes, so 0, 1 and 3 remain.
				inv.setItem(10, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Third Answer", "°" 
					+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(2)))
					+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(2), true));
				
				highest = nextHighest();
				
				if (highest == 0) {
					
					inv.setItem(12, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "First Answer", "°" 
						+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(0)))
						+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(0), true));
					
					if (nextHighest() == 1) {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Second Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(1)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(1), true));
						
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Fourth Answer", "°"
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(3)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(3), true));
						
					} else {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Fourth Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(3)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(3), true));
						
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Second Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(1)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(1), true));
						
					}
					
				} else if (highest == 1) {
					
					// Second is index 1, leaving 0 and 3.
					inv.setItem(12, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Second Answer", "°" 
						+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(1)))
						+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(1), true));
					
					if (nextHighest() == 0) {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "First Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(0)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(0), true));
						
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Fourth Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(3)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(3), true));
						
					} else {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Fourth Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(3)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(3), true));
						
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "First Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(0)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(0), true));
						
					}
					
				} else if (highest == 3) {
					
					// Second is index 3, leaving 0 and 1.
					inv.setItem(12, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Fourth Answer", "°" 
						+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(3)))
						+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(3), true));
					
					if (nextHighest() == 0) {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "First Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(0)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(0), true));
						
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Second Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(1)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(1), true));
						
					} else {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Second Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(1)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(1), true));
						
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "First Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(0)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(0), true));
						
					}
					
				}
				
			} else {
				
				// No earlier test matched, so index 3 has the most votes and 0, 1 and 2 remain.
				inv.setItem(10, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Fourth Answer", "°" 
					+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(3)))
					+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(3), true));
				
				highest = nextHighest();
				
				if (highest == 0) {
					
					inv.setItem(12, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "First Answer", "°" 
						+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(0)))
						+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(0), true));
					
					if (nextHighest() == 1) {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Second Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(1)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(1), true));
						
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Third Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(2)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(2), true));
						
					} else {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Third Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(2)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(2), true));
						
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Second Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(1)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(1), true));
						
					}
					
				} else if (highest == 1) {
					
					// Second is index 1, leaving 0 and 2.
					inv.setItem(12, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Second Answer", "°" 
						+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(1)))
						+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(1), true));
					
					if (nextHighest() == 0) {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "First Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(0)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(0), true));
							
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Third Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(2)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(2), true));
						
					} else {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Third Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(2)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(2), true));
						
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "First Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(0)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(0), true));
						
					}
					
				} else {
					
					// Neither 0 nor 1 was second, so it is index 2, and 0 and 1 are left for the
					// last call.
					inv.setItem(12, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Third Answer", "°" 
						+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(2)))
						+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(2), true));
					
					if (nextHighest() == 0) {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "First Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(0)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(0), true));
						
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Second Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(1)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(1), true));
						
					} else {
						
						inv.setItem(14, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "Second Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(1)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(1), true));
						
						inv.setItem(16, main.buildItemStack(Material.PAPER, ChatColor.GOLD + "First Answer", "°" 
							+ splitString(ChatColor.translateAlternateColorCodes('$', answers.get(0)))
							+ "°°" + ChatColor.GRAY + "Votes: " + ChatColor.GOLD + stats.get(0), true));
						
					}
					
				}
				
			}
			
			// Four rank blocks sit nine slots below answer slots 10, 12, 14 and 16; only the
			// four-answer view uses a diamond block for first place.
			inv.setItem(19, main.buildItemStack(Material.DIAMOND_BLOCK, ChatColor.AQUA + "" + ChatColor.BOLD + "1.", " ", true));
			inv.setItem(21, main.buildItemStack(Material.GOLD_BLOCK, ChatColor.GOLD + "" + ChatColor.BOLD + "2.", " ", true));
			inv.setItem(23, main.buildItemStack(Material.IRON_BLOCK, ChatColor.GRAY + "" + ChatColor.BOLD + "3.", " ", true));
			inv.setItem(25, main.buildItemStack(Material.COAL_BLOCK, ChatColor.BLACK + "" + ChatColor.BOLD + "4.", " ", true));
			
			
		}
		
		// The view opens before statsClone is refilled; the refill only matters for the next
		// ranking.
		player.openInventory(inv);
		
		// Ranking left most entries of statsClone at Integer.MIN_VALUE. Refilling from stats lets
		// the next openResultInv rank every answer again, using the counts stats holds at that
		// moment.
		statsClone.clear();
		for (int i=0; i < answerAmount; i++) {
			statsClone.add(stats.get(i));
		}
		
	}
	
	/**
	 * Returns the index of the largest count still in statsClone and sets that entry to
	 * Integer.MIN_VALUE so later calls pass over it. With counts [2, 5, 5], the first call returns
	 * 1 (the second 5 does not beat the first), the second call returns 2, and the third returns
	 * 0. If every entry is already removed, it returns 0.
	 */
	public int nextHighest() {
		int index = 0;
		// Starts from entry 0 even when that entry was already removed; its Integer.MIN_VALUE then
		// loses to any remaining count above that value.
		int highest = statsClone.get(0);
		for (int i=0; i < answerAmount; i++) {
			// The strict comparison keeps the earliest index on a tie.
			if (statsClone.get(i) > highest)  {
				highest = statsClone.get(i);
				index = i;
			}
		}
		// Marks the pick as used; without this, every call would return the same index.
		statsClone.set(index, Integer.MIN_VALUE);
		return index;
	}
	
	/**
	 * Wraps text into lore lines separated by '°' and prefixes each line with the color active at
	 * its start. Words are counted without their spaces, and the word that pushes the running
	 * count past 16 still ends its own line, so a line can run longer than 16 characters. Every
	 * line in the result ends with '°'.
	 */
	public String splitString(String s) {
		StringBuilder builder = new StringBuilder();
		int length = 0;
		// For 'What is your favourite colour today' the counts run 4, 6, 10, then favourite brings
		// 19, so that word ends the line and the count resets; colour and today give 6 and 11. The
		// text becomes 'What is your favourite°colour today '. Color codes count toward the
		// length.
		for (String split : s.split(" ")) {
	        length += split.length();
	        if (length > 16) {
	        	builder.append(split).append("°"); // start a new lore line
	        	length = 0;
	        } else {
	        	builder.append(split).append(" ");
	        }
	    }
		// Holds the wrapped text before colors are added. A final '°' here yields no extra empty
		// line, because String.split drops trailing empty strings.
		String colorNeeded = builder.toString();
		StringBuilder finalBuilder = new StringBuilder();
		// Starts as white. A color code seen on one line changes the color prefixed to the lines
		// after it. The callers translate the '$' codes first, so the codes are read in their '§'
		// form.
		ChatColor color = ChatColor.WHITE;
		// Each piece between '°' marks becomes one output line, prefixed with the color left over
		// from the pieces before it.
		for (String split : colorNeeded.split("°")) {
	        StringBuilder eachSplit = new StringBuilder();
	        for (int charIndex = 0; charIndex < split.length(); charIndex++) {
	        	// A line that opens with a code gets no prefix. An empty piece gets no prefix
	        	// either, because this loop body never runs for it.
	        	if (charIndex == 0) {
	        		if (!(split.charAt(charIndex) == ChatColor.COLOR_CHAR)) {
	        			eachSplit.append(color);
	        		}
	        	}
				// The code and the character after it are copied through unchanged; only the color
				// tracking reacts to them.
				if (split.charAt(charIndex) == ChatColor.COLOR_CHAR) {
					try {
						// A '§' as the last character of a piece makes charAt throw. The catch
						// keeps the previous color, and the '§' is still copied.
						color = ChatColor.getByChar(split.charAt(charIndex+1));
					} catch (Exception e) {e.printStackTrace();}
				}
				eachSplit.append(split.charAt(charIndex));
	        }
			// Every piece is closed with '°', empty ones included, so the result always ends with
			// '°' and keeps any empty pieces that lie between two breaks.
			finalBuilder.append(eachSplit).append("°");
	    }
		return finalBuilder.toString();
	}

}
