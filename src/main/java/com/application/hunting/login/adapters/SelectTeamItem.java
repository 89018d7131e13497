/*
 * Turns one team from the login response into a row model: the team name, a badge with the number
 * of missed updates and an offline-availability note. Text, color and visibility are all fixed
 * once in the constructor. They come from the global message counters and the login manager's
 * offline flag. getListFrom maps a whole team list through the shared item factory.
 */
package com.application.hunting.login.adapters;

import com.application.hunting.R;
import com.application.hunting.common.adapters.recycler_view.Item;
import com.application.hunting.common.adapters.recycler_view.TextFieldsButtonsItem;
import com.application.hunting.firebase.messaging.MessageCounters;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.network.model.UsernameAndPasswordLogin;

import app.items.ItemCreator;
import app.team.stats.FeedCounters;

import java.util.List;

import resources.ResourceProvider;

public class SelectTeamItem extends TextFieldsButtonsItem {

    public static List<SelectTeamItem> getListFrom(List<UsernameAndPasswordLogin.Response.Team> objects) {
        return Item.getListFrom(objects, ItemCreator.SELECT_TEAM);
    }

    private final UsernameAndPasswordLogin.Response.Team team;
    private boolean field2Visible;
    private boolean field3Visible;
    private int field1TextColorRes;

    public SelectTeamItem(UsernameAndPasswordLogin.Response.Team team) {
        this.team = team;

        ResourceProvider resources = ResourceProvider.getInstance();

        int teamId = team.getId();
        boolean isTeamPremium = team.isPremiumTeam();
        String teamName = team.getName();

        final MessageCounters messageCounters = MessageCounters.getInstance();
        // The same TeamCounter is looked up twice, once for the calendar count and once for the
        // chat count; a missing counter counts as zero.
        final FeedCounters.TeamCounter teamCalendarCounter = messageCounters.getTeamCounter(teamId);
        final int calendarCount = teamCalendarCounter == null ? 0 : teamCalendarCounter.getCalendarCount();
        final FeedCounters.TeamCounter teamChatCounter = messageCounters.getTeamCounter(teamId);
        // Example: calendar 2 and chat 3 give a badge of 5; with no counter for the team the total
        // is 0.
        final int missedUpdatesCount = calendarCount + (teamChatCounter == null ? 0 : teamChatCounter.getChatCount());

        final boolean offlineMode = EHLoginManager.getInstance().isOfflineMode();
        final boolean availableOffline = team.isAvailableOffline();

        setItemId((long) teamId);
        setField1Text(teamName);
        // Premium teams show their name in black and the rest in gray.
        setField1TextColorRes(isTeamPremium ? R.color.black : R.color.gray);
        setField2Text(String.format("%s", missedUpdatesCount));
        // The badge shows only when online and the total is above zero, so offline a count of 5
        // stays hidden even though its text is set.
        setField2Visible(!offlineMode && missedUpdatesCount > 0);
        setField3Text(availableOffline ? "" : resources.getString(R.string.text_not_available_offline));
        // The note shows only in offline mode for a team that is not available offline; for
        // available teams its text is empty anyway.
        setField3Visible(offlineMode && !availableOffline);
    }

    public int getField1TextColorRes() {
        return field1TextColorRes;
    }

    public UsernameAndPasswordLogin.Response.Team getTeam() {
        return team;
    }

    public boolean isField2Visible() {
        return field2Visible;
    }

    public boolean isField3Visible() {
        return field3Visible;
    }

    public void setField1TextColorRes(int field1TextColorRes) {
        this.field1TextColorRes = field1TextColorRes;
    }

    public void setField2Visible(boolean field2Visible) {
        this.field2Visible = field2Visible;
    }

    public void setField3Visible(boolean field3Visible) {
        this.field3Visible = field3Visible;
    }
}
