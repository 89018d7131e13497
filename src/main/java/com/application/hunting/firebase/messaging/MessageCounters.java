package com.application.hunting.firebase.messaging;

import app.team.stats.FeedCounters;
import di.AppComponent;
import di.ServiceLocator;
import app.prefs.LongListTypeToken;
import app.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;

/*
 * Keeps message counters.
 */
public final class MessageCounters {

    public static MessageCounters instance;
    /**
     * When true, only the selected team's counter is kept, and getTeamCounter returns null for
     * every other team.
     */
    public static boolean currentTeamOnly;

    // Counters of all teams
    public FeedCounters msgCounters = new FeedCounters();

    /**
     * Counters for team that is currently selected by the user.
     */
    public FeedCounters.TeamCounter currentTeamCounter = null;

    public List<Long> unreadConversationIds = new ArrayList<>();

    /**
     * Lowers the current team's calendar count by value; a negative value raises it. Nothing is
     * clamped, so the count can go below zero. No-op without a current team counter.
     */
    public final void decrementMessageCount(int value) {
        synchronized (this) {
            FeedCounters.TeamCounter counter = currentTeamCounter;
            if (counter != null) {
                counter.setCalendarCount(counter.getCalendarCount() + (value * -1));

                // save and post to bus
                persistAndNotify();
            }
        }
    }


    /**
     * Same as above, but for the current team's chat count.
     */
    public final void decrementSyledorCount(int value) {
        synchronized (this) {
            FeedCounters.TeamCounter counter = currentTeamCounter;
            if (counter != null) {
                counter.setChatCount(counter.getChatCount() + (value * -1));

                // save and post to bus
                persistAndNotify();
            }
        }
    }

    /**
     * Finds the counters of the given team, creating them if missing.
     *
     * @param teamId Id of the team.
     * @return Team messages counter, or null for team id 0.
     */
    public final FeedCounters.TeamCounter getOrCreateTeamCounter(int teamId) {

        if (teamId != 0) {

            FeedCounters.TeamCounter teamCounter = null;
            List<FeedCounters.TeamCounter> allTeamsCounter = msgCounters.getTeams();
            // Lookup counters for requested team
            if (allTeamsCounter != null) {
                // Linear scan; if two counters share an id, the first one wins.
                for (FeedCounters.TeamCounter tc : allTeamsCounter) {
                    if (tc.getTeamId() == teamId) {
                        teamCounter = tc;
                        break;
                    }
                }
            }
            if (teamCounter == null) {
                // No counter for that team yet, create one
                if (allTeamsCounter == null) {
                    allTeamsCounter = new ArrayList<>();
                }
                teamCounter = new FeedCounters.TeamCounter(teamId);
                allTeamsCounter.add(teamCounter);
            }
            return teamCounter;
        } else {
            return null;
        }
    }

    public final int getMessageCount() {
        if (currentTeamCounter != null) {
            return currentTeamCounter.getCalendarCount();
        } else {
            return 0;
        }
    }

    public final int getSyledorCount() {
        if (currentTeamCounter != null) {
            return currentTeamCounter.getChatCount();
        } else {
            return 0;
        }
    }

    /**
     * Lazy singleton restored from preferences. Being synchronized, concurrent first calls create
     * only one instance. Loading goes through the setters, which also persist and post a
     * counters-changed event.
     */
    public static synchronized MessageCounters getInstance() {
        if (instance == null) {

            instance = new MessageCounters();
            instance.setMsgCounters(Prefs.getObject("msgCountersPref", FeedCounters.class, null));
            instance.setUnreadConversationIds(
                    Prefs.getObject("unreadSyledorConversationIdsPref", null, new LongListTypeToken().getType()));
        }

        return instance;
    }

    /**
     * Discards the current instance and reloads it. currentTeamOnly is set first because the
     * setters run by getInstance trim the team list according to it.
     */
    public static synchronized MessageCounters initInstance(boolean currentTeamOnly) {

        MessageCounters.currentTeamOnly = currentTeamOnly;
        instance = null;

        return getInstance();
    }

    /**
     * Returns the counters of the given team; if only the current team is tracked, other teams get null.
     *
     * @param teamId id of the team
     */
    public final FeedCounters.TeamCounter getTeamCounter(int teamId) {
        FeedCounters.TeamCounter result;
        if (currentTeamOnly) {
            // Compared against the team saved in preferences at call time, which can differ from
            // the team currentTeamCounter was created for.
            if (teamId == Prefs.getTeamId()) {
                result = currentTeamCounter;
            } else {
                // Just return null for any team other that current, if only current team is needed
                result = null;
            }
        } else {
            result = getOrCreateTeamCounter(teamId);
        }
        return result;
    }

    /**
     * Writes the whole counters object, then notifies listeners. It takes no lock itself; the
     * shown callers call it while holding this object's lock.
     */
    public final void persistAndNotify() {

        Prefs.putObject(msgCounters, "msgCountersPref");

        // post "counters-changed" event
        CountersChangedEvent event = new CountersChangedEvent();
        ((AppComponent) ServiceLocator.getComponent()).getEventBus().post(event);
    }

    public final synchronized void persistConversationIds() {
        Prefs.putObject(unreadConversationIds, "unreadSyledorConversationIdsPref");

        // post "counters-changed" event
        CountersChangedEvent event = new CountersChangedEvent();
        ((AppComponent) ServiceLocator.getComponent()).getEventBus().post(event);
    }

    public final synchronized void setMsgCounters(FeedCounters msgCounters) {
        if (msgCounters != null) {
            this.msgCounters = msgCounters;
        } else {
            this.msgCounters = new FeedCounters();
        }

        // initialize current team counter
        currentTeamCounter = getOrCreateTeamCounter(Prefs.getTeamId());

        // If only current team is of interest, replace the teams list
        if (currentTeamOnly) {
            // Every other team's counters are dropped here, and this trimmed list is what gets
            // persisted below.
            ArrayList<FeedCounters.TeamCounter> teams = new ArrayList<>();
            if (currentTeamCounter != null) {
                teams.add(currentTeamCounter);
            }
            this.msgCounters.setTeams(teams);
        }

        persistAndNotify();
    }

    public final synchronized void setUnreadConversationIds(List<Long> unreadConversationIds) {
        if (unreadConversationIds != null) {
            this.unreadConversationIds = unreadConversationIds;
        } else {
            this.unreadConversationIds = new ArrayList<>();
        }

        persistConversationIds();
    }

    public final int getUnreadConversationCount() {
        // Counts stored entries, so a duplicated conversation id counts twice.
        return unreadConversationIds.size();
    }

    public final int getTotalCount() {
        // Reads the feed count from the counters object; calendar and chat counts are not added
        // in.
        return msgCounters.getFeedCount();
    }

    public static final class CountersChangedEvent {

    }
}
