/*
 * Orders login teams alphabetically by name, ignoring case; both arguments must be teams or the
 * casts throw ClassCastException.
 */
package app.helpers;

import com.application.hunting.network.model.UsernameAndPasswordLogin;

import java.util.Comparator;

public final class TeamNameComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        UsernameAndPasswordLogin.Response.Team team = (UsernameAndPasswordLogin.Response.Team) obj;
        UsernameAndPasswordLogin.Response.Team team2 = (UsernameAndPasswordLogin.Response.Team) obj2;
        return team.getName().compareToIgnoreCase(team2.getName());
    }
}
