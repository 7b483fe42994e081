/*
 * Checks the rules the user-facing behaviour rests on, by calling Config and Result directly and
 * by publishing through the menus. These are the settings' floors and caps, keeping the repeating
 * time below half the length, the result ranking with its tie rule, and how a vote message
 * template becomes chat lines.
 */
package com.alsano.pollmain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alsano.pollmain.Poll.ResultPack.Result;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The rules that the jobs rest on: the settings' bounds, the ranking and the vote message lines.
 */
class RulesTest extends PollServer {

    @Test
    void settingsStayInTheirBounds() {
        Config config = main.getConfigClass();
        // Sixty calls each way must end on the caps and then on the floors. The repeating cap of
        // 1770 s reads as 29:30 in minutes and seconds.
        for (int i = 0; i < 60; i++) {
            config.setPollLength(true);
            config.setPollRepeating(true);
            config.setAnswerAmount(true);
        }
        assertEquals(3600, config.getPollLength());
        assertEquals(1770, config.getPollRepeating());
        assertEquals("29:30", config.getPollRepeatingString());
        assertEquals(4, config.getAnswerAmount());
        for (int i = 0; i < 60; i++) {
            config.setPollLength(false);
            config.setPollRepeating(false);
            config.setAnswerAmount(false);
        }
        assertEquals(60, config.getPollLength());
        assertEquals(30, config.getPollRepeating());
        assertEquals(2, config.getAnswerAmount());
    }

    @Test
    void loweringTheLengthLowersTheRepeatingTimeBelowHalf() {
        Config config = main.getConfigClass();
        config.setPollRepeating(true);
        config.setPollRepeating(true);
        alice.chat("/poll create");
        // Each click on slot 2 lowers the length 60 s from its default of 300. At 240 s the
        // repeating time drops to 90, below half of 240, and at 120 s to 30, below 60. At 60 s it
        // stays on its floor of 30.
        server.click(alice, 1);
        server.click(alice, 2);
        assertEquals(240, config.getPollLength());
        assertEquals(90, config.getPollRepeating());
        server.click(alice, 2);
        server.click(alice, 2);
        assertEquals(120, config.getPollLength());
        assertEquals(30, config.getPollRepeating());
        server.click(alice, 2);
        assertEquals(60, config.getPollLength());
        assertEquals(30, config.getPollRepeating());
    }

    /**
     * The answers' names from first to last place in the result menu.
     */
    private List<String> ranking(Integer... stats) {
        // Opens a new result for Alice with as many answers as stats. The slots follow the result
        // layout for 2, 3 or 4 answers, and substring(2) strips the leading colour code from each
        // name.
        new Result(main, "Q", stats.length, Arrays.asList("A", "B", "C", "D"), Arrays.asList(stats)).openResultInv(alice);
        int[] slots = stats.length == 2 ? new int[] {11, 15} : stats.length == 3 ? new int[] {11, 13, 15} : new int[] {10, 12, 14, 16};
        List<String> names = new ArrayList<>();
        for (int slot : slots) {
            names.add(alice.getOpenInventory().getTopInventory().getItem(slot).getItemMeta().getDisplayName().substring(2));
        }
        return names;
    }

    @Test
    void resultRanksByVotesWithTiesToTheEarlierAnswer() {
        // The names are answer positions, not answer texts. Equal votes keep the earlier answer
        // first: (0, 5, 5) puts Second before Third, and all zeros keep the given order.
        assertEquals(Arrays.asList("Second Answer", "First Answer"), ranking(2, 3));
        assertEquals(Arrays.asList("First Answer", "Second Answer"), ranking(4, 4));
        assertEquals(Arrays.asList("Third Answer", "First Answer", "Second Answer"), ranking(1, 0, 2));
        assertEquals(Arrays.asList("Second Answer", "Third Answer", "First Answer"), ranking(0, 5, 5));
        assertEquals(Arrays.asList("Fourth Answer", "Second Answer", "Third Answer", "First Answer"), ranking(0, 2, 2, 7));
        assertEquals(Arrays.asList("Third Answer", "First Answer", "Fourth Answer", "Second Answer"), ranking(3, 1, 9, 2));
        assertEquals(Arrays.asList("First Answer", "Second Answer", "Third Answer", "Fourth Answer"), ranking(0, 0, 0, 0));
    }

    @Test
    void resultKeepsItsRankingWhenOpenedAgain() {
        // Opening the result a second time, for Bob, must show the same order as the first: stats
        // (1, 3, 2) put Second at slot 11 and Third at 13.
        Result result = new Result(main, "Q", 3, Arrays.asList("A", "B", "C"), Arrays.asList(1, 3, 2));
        result.openResultInv(alice);
        result.openResultInv(bob);
        assertTrue(bob.getOpenInventory().getTopInventory().getItem(11).getItemMeta().getDisplayName().endsWith("Second Answer"));
        assertTrue(bob.getOpenInventory().getTopInventory().getItem(13).getItemMeta().getDisplayName().endsWith("Third Answer"));
    }

    @Test
    void voteMessageLinesFollowTheTemplateRules() {
        // The template has five '°'-separated lines. With only two answers the [thirdAnswer] line
        // is dropped, '$' codes become colours and [vote] becomes the clickable Vote button. With
        // the creator hidden, [player] shows UNKNOWN.
        main.getConfigClass().setVoteMessage2Answers("[question]°$a[firstAnswer]°[thirdAnswer]°$eVote [vote] now°By [player]°");
        main.getConfigClass().setShowPollCreator(false);
        publish("Which day?", "Monday", "Friday");
        String message = output().split("\\[Bob\\] ")[1];
        assertEquals("§f§fWhich day?§f\n§f§aMonday§f\n§f§eVote§f §f§6[Vote]{click: /vote}§f §f§enow§f §f\n§fBy §7UNKNOWN§f\n\n", message);
        assertFalse(message.contains("Friday"));
    }
}
