package app.team;

import app.helpers.TeamUtils;
import app.mvp.BasePresenter;
import app.prefs.Prefs;
import com.application.hunting.firebase.messaging.MessageCounters.CountersChangedEvent;
import com.application.hunting.network.model.UsernameAndPasswordLogin;
import com.application.hunting.team.TeamNavigationTabs;

import java.util.ArrayList;

/**
 * <p>
 * Handles team view requests and provides data for it.
 * Triggers views creation.
 * </p>
 */
public final class TeamPresenter
extends BasePresenter<TeamView>
implements TeamEventSubscriber
{

    /**
     * List of user teams.
     */
	public ArrayList<UsernameAndPasswordLogin.Response.Team> teams;

    /**
     * Creates new presenter and loads teams.
     */
	public TeamPresenter()
    {
        super();
        this.teams = TeamUtils.loadPremiumTeams();
        TeamUtils.sortTeams(this.teams);

        // Registering on the bus lets onEventMainThread receive counter changes.
        registerToBus();
        startLifecycle();
    }

    /**
     * Gets saved tab, storing the default one when the saved tab is not available.
     *
     * @return {@link TeamNavigationTabs}
     */
    public final TeamNavigationTabs getSavedTab()
    {
        TeamNavigationTabs tab = TeamNavigationTabs.fromString(Prefs.preferences.getString("teamNavigationTabPref", null));
        if (!isTabAvailable(tab))
        {
            // When the saved tab is unavailable, the default is stored, so later reads start from
            // it.
            tab = TeamNavigationTabs.getDefault();
            Prefs.preferences.edit().putString("teamNavigationTabPref", tab.name()).apply();
        }
        return tab;
    }

    /**
     * Checks if tab is available.
     *
     * @param navigationTab {@link TeamNavigationTabs}
     * @return boolean
     */
    public final boolean isTabAvailable(final TeamNavigationTabs navigationTab)
    {
        switch (navigationTab)
        {
        case GUEST_CODES:
        case REPORTS:
            // Users with the guest role cannot see guest codes or reports.
            return !Prefs.hasGuestRole();
        default:
            return true;
        }
    }

    /**
     * Updates team id and refreshes teams once network state is changed.
     *
     * @param connected is connected.
     */
    @Override
    public final void onNetworkChanged(final boolean connected)
    {
        // Without an attached view, network changes are ignored.
        if (this.isViewAttached())
        {
            this.view.setTeamId(Prefs.getTeamId());
            this.view.refreshTeams();
        }
    }

    /**
     * Shows tabs of the selected team.
     */
    @Override
    public final void onDestroy()
    {
        if (this.isViewAttached())
        {
            // Shows the saved tab of the current team only while a view is attached.
            this.view.showTabs(Prefs.getTeamId(), this.getSavedTab());
        }
    }

    /**
     * Refreshes teams once message counters are changed.
     *
     * @param event {@link CountersChangedEvent}
     */
    @Override
    public void onEventMainThread(final CountersChangedEvent event)
    {
        if (this.isViewAttached())
        {
            this.view.refreshTeams();
        }
    }

    /**
     * Releases resources and cancels a pending team switch.
     */
    @Override
    public final void releaseResources() {
        super.releaseResources();
        this.stopLifecycle();
        if (this.switchCallback != null)
        {
            // The pending switch is cancelled and the reference cleared, so a second release skips
            // this step.
            this.switchCallback.cancel();
            this.switchCallback = null;
        }
    }

    @Override
    public final void detachView()
    {
        // Loading is hidden before the view reference is cleared.
        this.hideLoading();
        this.view = null;
    }

    /**
     * Callback for team switching.
     */
    public TeamSwitchCallback switchCallback;
}
