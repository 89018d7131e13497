package app.team.ui;

import app.mvp.MvpView;

public interface TeamMembersView extends MvpView {

    /**
     * Shows the team members.
     */
    void showMembers(TeamMembersData data);

    /**
     * Shows the guests.
     */
    void showGuests(TeamMembersData data);

}
