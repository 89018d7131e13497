package app.team;

import app.hunting.query.HuntingQueries;
import app.mvp.BasePresenter;
import com.application.hunting.database.EHRoomDB;
import com.application.hunting.network.model.UsernameAndPasswordLogin;
import location.tracking.PositionSyncManager;

import java.util.Objects;

/**
 * <p>
 * Implements callback for team switching to close dialog
 *	and run successively due actions.
 * </p>
 */
public final class TeamSwitchCallback
    extends BasePresenter<TeamView>.ErrorHandlingCallback<UsernameAndPasswordLogin.Response.Team>
{
    public final TeamPresenter presenter;

    /**
     * Instantiates a new Team switch callback.
     *
     * @param presenter the presenter
     */
    public TeamSwitchCallback(final TeamPresenter presenter)
    {
        // A qualified super call binds the inner ErrorCallback to this presenter, with the given
        // label.
        presenter.super("Team switching");
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final UsernameAndPasswordLogin.Response.Team team)
    {
        // Unknown data is deleted first, before loading is hidden and a tab is selected.
        HuntingQueries.deleteUnknownData();
        Objects.requireNonNull(EHRoomDB.getInstance());

        this.presenter.hideLoading();

        // The view may have been detached while the switch was pending. In that case only the sync
        // start below runs.
        if (this.presenter.isViewAttached())
        {
            TeamView view = this.presenter.view;
            team.getId();
            view.selectTab(this.presenter.getSavedTab());
        }

        // Position sync starts whether or not a view is attached.
        PositionSyncManager.getInstance().start();
    }
}
