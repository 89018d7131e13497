/*
 * Handles a team summary from the server. Unless the request is canceled, it saves all teams to
 * preferences and picks the one matching teamId, then stores or clears the team preferences
 * accordingly. Next it sets the message counters from the summary. Last, it gives the found team,
 * which may be null, to the optional callback. Failures go to handleFailure with the flag true.
 */
package api.callback;

import com.application.hunting.firebase.messaging.MessageCounters;
import com.application.hunting.network.model.TeamSummary;
import com.application.hunting.network.model.UsernameAndPasswordLogin;

import app.helpers.TeamUtils;
import app.prefs.Prefs;

import java.util.ArrayList;
import java.util.Objects;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class LoginTeamCallback implements Callback {
    public final EasyhuntRepository owner;
    public final EasyhuntRepository.ResultCallback callback;
    public final int teamId;

    @Override
    public final void failure(RetrofitError error) {
        error.toString();
        this.owner.handleFailure(this.callback, error, true);
    }

    @Override
    public final void success(Object teamSummary, Response response) {
        TeamSummary summary = (TeamSummary) teamSummary;
        if (!EasyhuntRepository.isCanceled(this.owner, this.callback)) {
            // A null summary stops here with NullPointerException, before any preference is
            // written.
            Objects.requireNonNull(summary);
            ArrayList<UsernameAndPasswordLogin.Response.Team> teams = summary.getTeams();
            Prefs.saveTeams(teams);
            UsernameAndPasswordLogin.Response.Team team = TeamUtils.findTeamById(this.teamId, teams);
            // When teamId is not among the returned teams, clearTeamPrefs runs instead and the
            // callback receives null.
            if (team != null) {
                TeamUtils.saveTeamPrefs(team);
            } else {
                TeamUtils.clearTeamPrefs();
            }
            summary.getMsgCounters().toString();
            // The counters come from this summary and are set on the instance returned by
            // initInstance(true).
            MessageCounters.initInstance(true).setMsgCounters(summary.getMsgCounters());
            EasyhuntRepository.ResultCallback callback = this.callback;
            if (callback != null) {
                callback.onSuccess(team);
            }
        }
    }

    public LoginTeamCallback(final EasyhuntRepository owner, final EasyhuntRepository.ResultCallback resultCallback, final int teamId) {
        this.owner = owner;
        this.callback = resultCallback;
        this.teamId = teamId;
    }
}
