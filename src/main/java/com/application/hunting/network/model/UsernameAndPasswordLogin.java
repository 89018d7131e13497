/*
 * Holds the server's answer to a username and password login: the user's identity, address, roles,
 * current team and teams, plus flags for a forced password change and an unsubscribe email popup.
 * Response exposes its private fields through getters, two of which derive values: message
 * counters created on first use and a country code that falls back to the address. Team describes
 * one membership and decides premium or basic status from memberStatus and subscription, and
 * offline availability from stored preferences.
 */
package com.application.hunting.network.model;

import android.text.TextUtils;

import app.team.stats.FeedCounters;
import app.team.stats.TeamInfo;

import com.application.hunting.enums.calendar.WhoCanAnswer;
import com.application.hunting.network.model.feed.NewMember;

import app.prefs.Prefs;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The login by username and password (its request is app.model.LoginRequest); the server answers
 * with a Response.
 */
public final class UsernameAndPasswordLogin
{
    private UsernameAndPasswordLogin()
    {
    }

    public static final class Response
    {
        private Long id;
        private String username;
        private String email;
        private TeamInfo address;
        private String imageFilename;
        private ArrayList<String> roles;
        private int teamId;
        private String teamName;
        private String fileServerUrl;
        private ArrayList<Team> teams;
        private String language;

        private FeedCounters msgcounters;
        /**
         * Both flags start false, so a Response whose flags are never set asks for no password
         * change and no popup.
         */
        private boolean needChangePassword = false;
        private String needChangePasswordReason;
        private boolean showUnsubscribeEmailPopup = false;
        private String unsubscribeEmailPopupText;
        private String countryIsoCode;

        public final FeedCounters getMsgCounters()
        {
            // Creates an empty FeedCounters on the first call and keeps it, so every later call
            // returns that same object and callers never get null.
            if (msgcounters == null) {
                msgcounters = new FeedCounters();
            }
            return msgcounters;
        }

        public final String getCountryIsoCode() {
    		// The account's own code wins when non-empty; an empty or null one falls back to the
    		// address's code, and with no address the result is null. Example: countryIsoCode ""
    		// with an address coded "SE" returns "SE".
    		if (!TextUtils.isEmpty(countryIsoCode)) {
    			return countryIsoCode;
    		} else if (address != null) {
    			return address.getCountryIsoCode();
    		} else {
    			return null;
    		}
    	}

        public final Long getId() {
    		return id;
    	}

        public final String toString()
        {
            // A null address prints as null and null teams as "[]"; teamId and needChangePassword
            // are boxed for %d and %s, and countryIsoCode and the popup fields are left out.
            return String.format("id: %s | username: %s | email: %s | address: %s | imageFilename: %s | roles: %s | teamId: %d | teamName: %s | fileServerUrl: %s | teams: %s | language: %s | msgcounters: %s | needChangePassword: %s | needChangePasswordReason: %s", new Object[] {
                    id, username, email, address != null ? address.toString() : null, imageFilename, roles.toString(), Integer.valueOf(teamId), teamName, fileServerUrl, teams != null ? teams.toString() : "[]", language, msgcounters, Boolean.valueOf(needChangePassword), needChangePasswordReason
            });
        }

        public final String getEmail()
        {
            return email;
        }

        public final String getFileServerUrl()
        {
            return fileServerUrl;
        }

        public final String getImageFilename()
        {
            return imageFilename;
        }

        public final String getLanguage()
        {
            return language;
        }

        public final String getNeedChangePasswordReason()
        {
            return needChangePasswordReason;
        }

        public final int getTeamId()
        {
            return teamId;
        }

        public final ArrayList<Team> getTeams()
        {
            return teams;
        }

        public final String getUnsubscribeEmailPopupText()
        {
            return unsubscribeEmailPopupText;
        }

        public final String getUsername()
        {
            return username;
        }

        public final boolean isNeedChangePassword()
        {
            return needChangePassword;
        }

        public final boolean isShowUnsubscribeEmailPopup()
        {
            return showUnsubscribeEmailPopup;
        }
        public static class Team implements Serializable
        {
            private int id;
            private ArrayList<String> roles;
            private String name;
            private String memberStatus;
            private String subscription;
            private String countryIsoCode;
            private String whoCanAnswerInCalendar;

            /**
             * The values memberStatus and subscription are compared against, always ignoring case.
             */
            public static final String ETRACK_PLUS_SUBSCRIPTION = "ETRACK_PLUS";
            public static final String BASIC_MEMBER_STATUS = "BASIC";

            public Team() {
            }

            public String getCountryIsoCode() {
                return countryIsoCode;
            }

            public int getId()
            {
                return id;
            }

            public String getMemberStatus()
            {
                return memberStatus;
            }

            public String getName()
            {
                return name;
            }

            public ArrayList<String> getRoles()
            {
                return roles;
            }

            public String getSubscription()
            {
                return subscription;
            }

            public WhoCanAnswer getWhoCanAnswerCalendarInvitation()
            {
                return WhoCanAnswer.fromString(whoCanAnswerInCalendar);
            }

            public boolean hasETrackPlusSubscription()
            {
                // A null subscription counts as no ETRACK_PLUS; "etrack_plus" matches too.
                return subscription != null && subscription.equalsIgnoreCase("ETRACK_PLUS");
            }

            public boolean isAvailableOffline()
            {
                // The id is cast to long before boxing, so it is compared as a Long against the
                // ids Prefs keeps.
                return Prefs.getTeamsAvailableOffline().contains((long) id);
            }

            public boolean isPremiumTeam()
            {
                // Looks only at memberStatus: any status other than BASIC, in any case, counts as
                // premium whatever the subscription.
                return !memberStatus.equalsIgnoreCase("BASIC");
            }

    		public boolean isRealPremiumTeam() {
    			return !isRealBasicTeam();
    		}

    		public boolean isRealBasicTeam() {
    			// Unlike isPremiumTeam, an ETRACK_PLUS subscription also makes the team basic
    			// here. Example: memberStatus "PREMIUM" with subscription "ETRACK_PLUS" is premium
    			// for isPremiumTeam but basic here, so isRealPremiumTeam returns false.
    			return memberStatus.equalsIgnoreCase(BASIC_MEMBER_STATUS) || hasETrackPlusSubscription();
    		}

            public void setRoles(ArrayList<String> arraylist)
            {
                roles = arraylist;
            }

            public String toString()
            {
                return String.format("id: %d | name: %s | countryIsoCode: %s | memberStatus: %s | subscription: %s | whoCanAnswerInCalendar: %s | roles: %s", new Object[] {
                        Integer.valueOf(id), name, countryIsoCode, memberStatus, subscription, whoCanAnswerInCalendar, roles
                });
            }

            /**
             * Builds a Team holding only its id; every other field stays null.
             */
            public Team(int id) {
                this.id = id;
            }

            public boolean hasRole(NewMember.UserRole role) {
                if (roles != null) {
                    // Matches the constant's name, such as "ROLE_EDITOR", exactly and
                    // case-sensitively against the role strings; a team without a roles list has
                    // no role.
                    return roles.contains(role.name());
                }
                return false;
            }

        }


    }
}
