/*
 * Read-only summary of a team: its id, name, file server URL, roles, related teams and message
 * counters, exposed through getters with no setters. The message counters are created on first
 * access when absent.
 */
package com.application.hunting.network.model;

import app.team.stats.FeedCounters;

import java.util.ArrayList;

public final class TeamSummary
{
    private int teamId;
    private String teamName;
    private String fileServerUrl;
    private ArrayList<String> roles;
    private ArrayList<UsernameAndPasswordLogin.Response.Team> teams;
    private FeedCounters msgcounters;

    /**
     * Creates an empty FeedCounters the first time this runs with none set, so callers never get
     * null. toString reads the field directly and prints null if this has not been called.
     */
    public final FeedCounters getMsgCounters()
    {
        if (msgcounters == null) {
            msgcounters = new FeedCounters();
        }
        return msgcounters;
    }

    public final String toString()
    {
        // The id is boxed so it can be passed in the Object array for %d.
        return String.format("teamId: %d | teamName: %s | fileServerUrl: %s | roles: %s | teams: %s | msgcounters: %s", new Object[] {
                Integer.valueOf(teamId), teamName, fileServerUrl, roles, teams, msgcounters
        });
    }

    public final ArrayList<UsernameAndPasswordLogin.Response.Team> getTeams()
    {
        return teams;
    }

    public final int getTeamId()
    {
        return teamId;
    }

    public final String getTeamName()
    {
        return teamName;
    }

}
