/*
 * Checks the trackers returned for a team and asks the alerter to show the inactive-trackers
 * alert. It does so when any tracker needs no subscription yet is not selected for that team. A
 * null list is ignored.
 */
package app.garmin;

import com.application.hunting.R;
import com.application.hunting.network.model.UsernameAndPasswordLogin;
import com.application.hunting.network.model.etracks.ZalvoTor;

import java.util.List;

import api.callback.EasyhuntRepository;

public final class InactiveTrackersCallback extends EasyhuntRepository.CancelableCallback<List<ZalvoTor>> {
    public final InactiveTrackerAlerter owner;
    public final UsernameAndPasswordLogin.Response.Team team;

    public InactiveTrackersCallback(InactiveTrackerAlerter owner, UsernameAndPasswordLogin.Response.Team team) {
        this.owner = owner;
        this.team = team;
    }

    @Override
    public void onSuccess(List<ZalvoTor> eTrackers) {
        if (eTrackers == null) {
            return;
        }
        long id = team.getId();
        // Alert once if any tracker without a subscription requirement is not selected for the current team
        for (ZalvoTor tracker: eTrackers) {
            // getTeamById must return an entry for this team id on each tracker that reaches the
            // isSelected call.
            if (!tracker.isNeedSubscription() && !tracker.getTeamById(id).isSelected()) {
                owner.showAlert(R.string.alert_has_inactive_etrackers_title, R.string.alert_has_inactive_etrackers_message);
                break;
            }
        }
    }
}
