/*
 * Registers nothing but a reference to PollMain and handles no events.
 */
package com.alsano.pollmain.Poll;

import com.alsano.pollmain.PollMain;

import org.bukkit.event.Listener;

public class PollListener implements Listener {

    //Main
    private PollMain main;

    //Constructor
    public PollListener(PollMain main){
        this.main = main;
    }
}
