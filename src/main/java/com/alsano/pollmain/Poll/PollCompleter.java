/*
 * Offers "create" as the only completion for the first argument, filtered by what has been typed;
 * later arguments get an empty list.
 */
package com.alsano.pollmain.Poll;

import com.alsano.pollmain.PollMain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.util.StringUtil;

public class PollCompleter implements TabCompleter {

    //Main
    private PollMain main;

    //Constructor
    public PollCompleter(PollMain pollMain) {
        main = pollMain;

    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> liste = new ArrayList<>();
        if (args.length == 1) {
            // For example "cr" yields ["create"], while "x" yields an empty list.
            return StringUtil.copyPartialMatches(args[0], Arrays.asList("create"), new ArrayList<>());
        }

        return liste;
    }
}
