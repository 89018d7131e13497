/*
 * Holds the feed count received for the user and a list of per-team counters. markReceived stamps
 * receivedTime with the current wall-clock millis; until it is called the time stays 0. The feed
 * count and team list are set and read through accessors, and the team list starts as null.
 * toString joins every field into one line and formats receivedTime as a date-time, while each
 * TeamCounter prints its id and its calendar and chat counts.
 */
package app.team.stats;

import com.application.hunting.utils.EHDateUtils;

import java.util.List;

/**
 * Structure used for evaluating FEED/CHAT/CALENDAR events per team
 */
public final class FeedCounters {
    private int FEED = 0;
    /**
     * SYLEDOR has no accessor and is read only by toString().
     */
    private int SYLEDOR = 0;
    private List<TeamCounter> teams = null;
    private long receivedTime;

    public final void markReceived() {
        receivedTime = System.currentTimeMillis();
    }

    public final void setFeedCount(int count) {
        this.FEED = count;
    }

    public final int getFeedCount() {
        return FEED;
    }

    public final long getReceivedTime() {
        return receivedTime;
    }

    public final List<TeamCounter> getTeams() {
        return teams;
    }

    public final void setTeams(List<TeamCounter> teams) {
        this.teams = teams;
    }

    @Override
    public final String toString() {
        // Long.valueOf boxes receivedTime for the formatter; it is still 0 here if markReceived
        // was never called.
        return String.format(
                "FEED: %s | SYLEDOR: %s | teams: %s | receivedTime: %s",
                FEED, SYLEDOR, teams, EHDateUtils.formatMillisAsDateTime(Long.valueOf(receivedTime)));
    }

    /**
     * One team's counters: both counts start at 0 in the constructor, and the team id cannot
     * change after construction because it has no setter.
     */
    public static final class TeamCounter {
        // teamId -> all counters associated with this teamId
        private int teamId;
        private int CALENDAR;
        private int CHAT;

        public TeamCounter(int teamId) {
            this.teamId = teamId;
            this.CALENDAR = 0;
            this.CHAT = 0;
        }

        public final int getCalendarCount() {
            return CALENDAR;
        }

        public final int getChatCount() {
            return CHAT;
        }

        public final int getTeamId() {
            return teamId;
        }

        public final void setCalendarCount(int calendarCount) {
            this.CALENDAR = calendarCount;
        }

        public final void setChatCount(int chatCount) {
            this.CHAT = chatCount;
        }

        @Override
        public final String toString() {
            return String.format(
                    "teamId: %s | CALENDAR: %s | CHAT: %s",
                    teamId, CALENDAR, CHAT);
        }
    }

}
