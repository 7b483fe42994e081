package com.alsano.pollmain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Reader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/**
 * One test a job, played by Alice (op) and Bob through commands, clicks, chat and time.
 */
class PollMainTest extends PollServer {

    /**
     * Parses config.yml anew on each call, so assertions see what was saved to disk, not what is
     * held in memory.
     */
    private Map<String, Object> configFile() throws Exception {
        try (Reader reader = Files.newBufferedReader(folder.resolve("plugins/PollMain/config.yml"))) {
            return new Yaml().load(reader);
        }
    }

    @Test
    void enablingWritesTheConfigAndAnswersEveryCommand() throws Exception {
        assertEquals(300, configFile().get("PollLength"));
        bob.chat("/poll create");
        bob.chat("/vote");
        bob.chat("/result");
        bob.chat("/finishcustomtext");
        // Bob is no op, so /poll create is refused, while the other three commands reach
        // PollMain.onCommand with no vote, no result and no pending vote message.
        assertEquals("[Bob] §6[Poll] §cPermission missing!\n"
                + "[Bob] §6[Poll] §cThere is no ongoing voting!\n"
                + "[Bob] §6[Poll] §cNo poll has ended yet!\n"
                + "[Bob] §6[Poll] §cThere is no vote message to finish!\n", output());
    }

    @Test
    void pollCreateOpensOneDraftAndRefusesWhileOneOrAVoteIsThere() {
        alice.chat("/poll");
        assertTrue(output().contains("Wrong usage of the command: /poll create"));
        alice.chat("/poll create");
        assertTrue(output().startsWith("[Alice] opens §nPoll create:\n"));
        bob.setOp(true);
        bob.chat("/poll create");
        assertTrue(output().contains("A poll is being created right now. Please wait!"));
        // Completion matches the typed start regardless of case; a trailing space leaves an empty
        // last argument, for which nothing is offered.
        assertEquals(Arrays.asList("create"), server.tabComplete(alice, "poll CR"));
        assertEquals(Collections.emptyList(), server.tabComplete(alice, "poll create "));

        // Closing the menu drops Alice's draft, which publish needs, since it begins with its own
        // /poll create.
        alice.closeInventory();
        publish("Which day?", "Monday", "Friday");
        output();
        alice.chat("/poll create");
        assertEquals("[Alice] §6[Poll] §cThere is an ongoing voting!\n", output());
    }

    @Test
    void settingsMenusChangeTheConfigFileAndKeepTheDraft() throws Exception {
        alice.chat("/poll create");
        // Reading the file after these ten clicks shows each change was saved, and the draft stays
        // open, showing 6 minutes and a third answer at slot 23.
        for (int slot : new int[] {1, 6, 4, 3, 6, 4, 5, 6, 4, 7}) {
            server.click(alice, slot);
        }
        assertNotNull(main.getCreatePoll());
        Map<String, Object> config = configFile();
        assertEquals(360, config.get("PollLength"));
        assertEquals(90, config.get("PollRepeating"));
        assertEquals(3, config.get("AnswerAmount"));
        assertEquals(false, config.get("ShowPollCreator"));
        assertTrue(item(alice, 1).contains("§66§e minutes"));
        assertTrue(item(alice, 23).startsWith("§bThird answer"));
    }

    @Test
    void questionAndAnswersTypedInChatShowOnTheDraft() {
        alice.chat("/poll create");
        output();
        server.click(alice, 13);
        assertEquals("[Alice] §6[Poll] §bWrite the question in the chat!\n", output());
        alice.chat("Which day?");
        server.click(alice, 23);
        // '$' works as a colour prefix, so the answer shows as §cFriday. The typed lines never
        // reach chat, and the untouched first answer still reads unset.
        alice.chat("$cFriday");
        assertFalse(output().contains("<Alice>"));
        assertTrue(item(alice, 13).contains("§fWhich day?"));
        assertTrue(item(alice, 23).contains("§cFriday"));
        assertTrue(item(alice, 21).contains("§ounset"));
    }

    @Test
    void voteMessageTypedInChatIsSavedForItsAnswerCount() throws Exception {
        alice.chat("/poll create");
        server.click(alice, 6);
        server.click(alice, 4);
        assertTrue(output().contains("§a[Finish]{click: /finishcustomtext}"));
        // While the vote message is collected, each line is only echoed back to Alice in its
        // colour. It is stored raw, each line followed by '°', and only under the three-answer
        // key.
        alice.chat("$e[question]");
        alice.chat("[vote]");
        assertEquals("[Alice] §e[question]\n[Alice] §e[vote]\n", output());
        alice.chat("/finishcustomtext");
        assertTrue(output().startsWith("[Alice] opens §nPoll create:\n"));
        // Once /finishcustomtext has run, the capture has ended, so plain chat reaches Bob again.
        alice.chat("done");
        assertTrue(output().contains("[Bob] <Alice> done"));
        assertEquals("$e[question]°[vote]°", configFile().get("voteMessage3Answers"));
        assertNull(configFile().get("voteMessage2Answers"));
    }

    @Test
    void deleteCloseAndQuitDiscardTheDraftWithItsSteps() {
        alice.chat("/poll create");
        server.click(alice, 34);
        assertNull(main.getCreatePoll());
        alice.chat("/poll create");
        alice.closeInventory();
        assertNull(main.getCreatePoll());
        alice.chat("/poll create");
        // Quitting while the question step is pending must drop both the draft and the step, so
        // Bob's later draft starts and ends without leftovers.
        server.click(alice, 13);
        server.quit(alice);
        assertNull(main.getCreatePoll());

        bob.setOp(true);
        bob.chat("/poll create");
        bob.closeInventory();
        assertNull(main.getCreatePoll());
    }

    @Test
    void publishNamesMissingFieldsThenBroadcastsAndCountsDown() {
        alice.chat("/poll create");
        server.click(alice, 21);
        alice.chat("Monday");
        server.click(alice, 35);
        // Publishing with parts missing is refused, and the button's lore names each missing part.
        assertTrue(item(alice, 35).endsWith("§cFollowing components are missing and have to be set first:\n \n"
                + "§4Question§c,\n§4Second Answer\n \n§e[Click to publish]"));
        alice.closeInventory();

        publish("Which day?", "Monday", "Friday");
        String message = output().split("\\[Bob\\] ")[1];
        assertTrue(message.contains("§eWhich day?"));
        assertTrue(message.contains("§b1. §fMonday"));
        assertTrue(message.contains("§b2. §fFriday"));
        assertTrue(message.contains("§6[Vote]{click: /vote}"));
        assertTrue(message.contains("Created by §6Alice"));
        assertNull(main.getCreatePoll());

        // With the default length of 300 s, the reminder first appears after 61 s. The countdown
        // shows 15 seconds at 285 s and the singular 1 second at 299 s, and the end notice comes
        // at exactly 300 s.
        server.tick(20 * 60);
        assertEquals("", output());
        server.tick(20);
        assertTrue(output().contains("[Bob] §f§f§6§l[Poll] §7A new poll has started!"));
        server.tick(20 * 284 - 20 * 61);
        assertFalse(output().contains("remaining"));
        server.tick(20);
        assertTrue(output().contains("[Bob] §6[Voting] §7§l15 seconds remaining"));
        server.tick(20 * 14);
        String end = output();
        assertTrue(end.contains("[Bob] §6[Voting] §7§l1 second remaining"));
        assertFalse(end.contains("ended"));
        server.tick(20);
        assertTrue(output().contains("[Bob] §f§6[Voting] §7The voting has ended. To see the result use §7§l/result§r§7 or click on §f§a[Result]{click: /result}"));
    }

    @Test
    void voteCountsOneClickAndRefusesASecondVote() {
        publish("Which day?", "Monday", "Friday");
        bob.chat("/vote");
        // Slot 14 holds the second of two answers. A second click, here on the first answer at
        // slot 12, is refused and counts nothing, and the stats list keeps four entries although
        // only two answers exist.
        server.click(bob, 14);
        assertTrue(item(bob, 14).contains("§7Votes: §61"));
        output();
        server.click(bob, 12);
        assertTrue(output().contains("[Bob] §6[Poll] §cYou have voted already!"));
        assertTrue(item(bob, 12).contains("§7Votes: §60"));
        assertEquals(Arrays.asList(0, 1, 0, 0), main.getVote().getStats());
    }

    @Test
    void resultRanksTheAnswersOnceThePollHasEnded() {
        publish("Which day?", "Monday", "Friday");
        bob.chat("/vote");
        server.click(bob, 14);
        // 300 s is the default length, so the poll has ended. /result ranks Friday, with its one
        // vote, at slot 11 ahead of Monday at 15, and with the vote gone a new draft can be
        // opened.
        server.tick(20 * 300);
        bob.chat("/result");
        assertTrue(item(bob, 11).startsWith("§6Second Answer\n\n§fFriday"));
        assertTrue(item(bob, 11).endsWith("§7Votes: §61"));
        assertTrue(item(bob, 15).startsWith("§6First Answer\n\n§fMonday"));
        output();
        alice.chat("/poll create");
        assertTrue(output().startsWith("[Alice] opens §nPoll create:\n"));
    }
}
