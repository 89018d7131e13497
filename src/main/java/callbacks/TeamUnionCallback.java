package callbacks;

import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.model.TeamSummary;
import com.application.hunting.team.reports.HuntingReportEditingPresenter;

import account.UserInfo;
import api.callback.EasyhuntRepository;

import java.util.List;

/**
 * Answer to the team union connection of the current team. The first connection becomes the
 * presenter's user info; with none, or when the request fails, the team union switch stays hidden
 * (the repository reports the failure on the bus).
 */
public final class TeamUnionCallback extends EasyhuntRepository.CancelableCallback<List<TeamSummary>> {
    public final HuntingReportEditingPresenter presenter;

    public TeamUnionCallback(final HuntingReportEditingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final List<TeamSummary> connections) {
        presenter.hideLoading();
        UserInfo userInfo = null;
        if (connections != null && !connections.isEmpty() && connections.get(0) != null) {
            TeamSummary connection = connections.get(0);
            userInfo = new UserInfo((long) connection.getTeamId(), connection.getTeamName());
        }
        HuntingReportEditingPresenter.applyUserInfo(presenter, userInfo);
    }

    @Override
    public final void onError(final EHAPIError error) {
        presenter.hideLoading();
        HuntingReportEditingPresenter.applyUserInfo(presenter, null);
    }
}
