/*
 * Holds the team chosen on the selection screen and, optionally, the list of teams offered; both
 * fields are public and mutable.
 */
package app.teamselect;

import com.application.hunting.common.collections.ObjectsArrayList;
import com.application.hunting.network.model.UsernameAndPasswordLogin;

public final class TeamSelectionState {
    public long selectedTeamId;
    public ObjectsArrayList<UsernameAndPasswordLogin.Response.Team, Long> teams;

    public TeamSelectionState(final long selectedTeamId) {
        this.selectedTeamId = selectedTeamId;
        // Only the id is known here, so teams is left null.
        this.teams = null;
    }

    public TeamSelectionState(
            final long selectedTeamId,
            final ObjectsArrayList<UsernameAndPasswordLogin.Response.Team, Long> teams
    ) {
        this.selectedTeamId = selectedTeamId;
        this.teams = teams;
    }
}
