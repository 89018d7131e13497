package app.team;

import app.mvp.MvpView;
import com.application.hunting.team.TeamNavigationTabs;

/**
 * View interface for team navigation.
 *
 */
public interface TeamView
extends MvpView
{

    /**
     * Sets the selected team id.
     */
    void setTeamId(int teamId);

    /**
     * Shows tabs of the team with the given tab selected.
     */
    void showTabs(int teamId, TeamNavigationTabs defaultTab);

    /**
     * Refreshes teams.
     */
	void refreshTeams();

    /**
     * Selects the given tab.
     */
    void selectTab(TeamNavigationTabs tabPosition);
}
