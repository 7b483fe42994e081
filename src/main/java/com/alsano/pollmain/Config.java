/*
 * Wraps the plugin's configuration with typed getters and stepping setters for poll length,
 * re-broadcast interval, answer count, creator visibility and one vote message per answer count.
 * Every setter writes to the loaded configuration and saves it to disk at once, so a change
 * survives a restart, and the stepping setters keep values inside fixed bounds.
 */
package com.alsano.pollmain;

public class Config {

    private PollMain main;

    /**
     * Writes the default configuration file when none exists yet, so the getters below find their
     * keys.
     */
    public Config(PollMain main) {
       this.main = main;
        main.getConfig().options().copyDefaults();
        main.saveDefaultConfig();
    }

    public int getPollLength() {
        return main.getConfig().getInt("PollLength");
    }

    /**
     * Steps the poll length by 60 seconds in the flagged direction; a call going up at 3600 or
     * down at 60 changes nothing. The bounds are tested by equality, so they hold for values
     * reached by these 60-second steps.
     */
    public void setPollLength(boolean higher) {
        if(higher) {
            if(getPollLength() == 3600) {
                return;
            } else {
                main.getConfig().set("PollLength", getPollLength() + 60);
                main.saveConfig();
            }
        } else {
            if(getPollLength() == 60) {
                return;
            } else {
                main.getConfig().set("PollLength", getPollLength() - 60);
                main.saveConfig();
            }
        }
    }

    public int getPollRepeating() {
        return main.getConfig().getInt("PollRepeating");
    }

    /**
     * Shows the interval in seconds as minutes: 90 gives "1:30" and 120 gives "2:00"; any value
     * not divisible by 60 gets ":30".
     */
    public String getPollRepeatingString() {
        if((getPollRepeating() % 60) == 0) {
            return getPollRepeating() / 60 +":00";
        }
        return getPollRepeating() / 60 +":30";
    }

    /**
     * Steps the interval by 30 seconds, down to 30. Going up is refused once the new value would
     * reach half the poll length: with length 300 and interval 120, 150 >= 150, so it stays 120.
     */
    public void setPollRepeating(boolean higher) {

        if(higher) {
            if(getPollRepeating() + 30 >= getPollLength() / 2) {
                return;
            } else {
                main.getConfig().set("PollRepeating", getPollRepeating() + 30);
                main.saveConfig();
            }
        } else {
            if(getPollRepeating() == 30) {
                return;
            } else {
                main.getConfig().set("PollRepeating", getPollRepeating() - 30);
                main.saveConfig();
            }
        }
    }

    public int getAnswerAmount() {
        return main.getConfig().getInt("AnswerAmount");
    }

    /**
     * Keeps the answer count from 2 to 4, one step per call.
     */
    public void setAnswerAmount(boolean higher) {
        if(higher) {
            if(getAnswerAmount() == 4) {
                return;
            } else {
                main.getConfig().set("AnswerAmount", getAnswerAmount() + 1);
                main.saveConfig();
            }
        } else {
            if(getAnswerAmount() == 2) {
                return;
            } else {
                main.getConfig().set("AnswerAmount", getAnswerAmount() - 1);
                main.saveConfig();
            }
        }

    }

    public boolean showPollCreator() {
        return main.getConfig().getBoolean("ShowPollCreator");
    }

    public void setShowPollCreator(boolean show) {
        if(show) {
            main.getConfig().set("ShowPollCreator", true);
            main.saveConfig();
        } else {
            main.getConfig().set("ShowPollCreator", false);
            main.saveConfig();
        }
    }

    /**
     * One message is stored for each answer count in the 2 to 4 range of setAnswerAmount.
     */
    public String getVoteMessage4Answers() {
        return main.getConfig().getString("voteMessage4Answers");
    }

    public void setVoteMessage4Answers(String message) {
        main.getConfig().set("voteMessage4Answers", message);
        main.saveConfig();
    }

    public String getVoteMessage3Answers() {
        return main.getConfig().getString("voteMessage3Answers");
    }

    public void setVoteMessage3Answers(String message) {
        main.getConfig().set("voteMessage3Answers", message);
        main.saveConfig();
    }

    public String getVoteMessage2Answers() {
        return main.getConfig().getString("voteMessage2Answers");
    }

    public void setVoteMessage2Answers(String message) {
        main.getConfig().set("voteMessage2Answers", message);
        main.saveConfig();
    }

}
