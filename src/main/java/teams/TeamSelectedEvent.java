package teams;

import com.application.hunting.network.model.UsernameAndPasswordLogin;

/**
 * Carries the team picked from the team list after logging in.
 */
public final class TeamSelectedEvent {
    public UsernameAndPasswordLogin.Response.Team team;

    public TeamSelectedEvent(UsernameAndPasswordLogin.Response.Team team) {
        this.team = team;
    }
}
