/*
 * Keeps the current hunting team in Prefs and reads the team list cached there as JSON under
 * teamsPref. Lookups such as getTeamById and loadPremiumTeams parse that cache afresh on each
 * call, then search or filter it. saveTeamPrefs writes the chosen team's id, name, premium flag
 * and roles, and clearTeamPrefs removes them. switchTeam uses a server call when online and this
 * local path when offline. A stored team id of 0 means no team is selected.
 */
package app.helpers;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.network.model.UsernameAndPasswordLogin;
import com.application.hunting.network.model.feed.NewMember;

import api.callback.EasyhuntRepository;
import api.callback.LoginTeamCallback;
import app.prefs.Prefs;
import resources.ResourceProvider;
import utils.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class TeamUtils {
    /**
     * Leaves prevTeamId untouched, so the previous team stays recorded after the current one is
     * cleared.
     */
    public static void clearTeamPrefs() {
        Prefs.clearTeamId();
        Prefs.preferences.edit().remove("teamNamePref").apply();
        Prefs.clearUserIsPremium();
        Prefs.clearGuestRole();
        Prefs.clearUserRole();
    }

    public static ArrayList<UsernameAndPasswordLogin.Response.Team> loadTeams() {
        Type type = new com.google.gson.reflect.TypeToken<ArrayList<UsernameAndPasswordLogin.Response.Team>>() {}.getType();
        com.google.gson.Gson jsonCodec = new com.google.gson.Gson();
        // A missing key yields an empty string, which Gson parses to null; that case becomes an
        // empty list, so callers get a list rather than null.
        ArrayList<UsernameAndPasswordLogin.Response.Team> teams = jsonCodec.fromJson(Prefs.preferences.getString("teamsPref", ""), type);
        if (teams == null) {
            teams = new ArrayList<>();
        }

        return teams;
    }

    public static UsernameAndPasswordLogin.Response.Team getCurrentTeam() {
        // Null when no team is selected or when the selected id is not in the cached list.
        return getTeamById(Prefs.getTeamId());
    }

    public static Integer getCurrentTeamId() {
        int currentTeamId = Prefs.getTeamId();
        // Maps the 0 sentinel to null so callers can test for no selection.
        return currentTeamId != 0 ? currentTeamId : null;
    }

    /**
     * Keeps the input order, and a null list gives an empty list. Uses isPremiumTeam, while
     * sortTeams ranks by isRealPremiumTeam.
     */
    public static ArrayList<UsernameAndPasswordLogin.Response.Team> filterPremiumTeams(ArrayList<UsernameAndPasswordLogin.Response.Team> allTeams) {
        ArrayList<UsernameAndPasswordLogin.Response.Team> premiumTeams = new ArrayList<>();
        if (allTeams != null) {
            Iterator<UsernameAndPasswordLogin.Response.Team> it = allTeams.iterator();
            while (it.hasNext()) {
                UsernameAndPasswordLogin.Response.Team team = it.next();
                if (team.isPremiumTeam()) {
                    premiumTeams.add(team);
                }
            }
        }
        return premiumTeams;
    }

    /**
     * Returns the first team with the given id, skipping null entries; no match or a null list
     * gives null.
     */
    public static UsernameAndPasswordLogin.Response.Team findTeamById(int teamId, List<UsernameAndPasswordLogin.Response.Team> teamList) {
        if (teamList != null) {
            Iterator<UsernameAndPasswordLogin.Response.Team> it = teamList.iterator();
            while (it.hasNext()) {
                UsernameAndPasswordLogin.Response.Team team = it.next();
                if (team != null && team.getId() == teamId) {
                    return team;
                }
            }
            return null;
        }
        return null;
    }

    public static SpannableStringBuilder buildTeamLabel(UsernameAndPasswordLogin.Response.Team team) {
        String teamName = team.getName();
        SpannableStringBuilder label = new SpannableStringBuilder(teamName);
        boolean isOffline = EHLoginManager.getInstance().isOfflineMode();
        boolean isAvailableOffline = team.isAvailableOffline();
        // The hint line is added only in offline mode for a team not available offline; otherwise
        // the label is just the name.
        String text = isOffline && !isAvailableOffline
                ? ResourceProvider.getInstance().getString(R.string.text_not_available_offline) : "";
        if (StringUtils.isNotEmpty(text)) {
            label.append("\n");
            int start = label.length();
            label.append(text);
            int end = label.length();
            float textSize = 0.875f;
            RelativeSizeSpan textSizeRelativeSpan = new RelativeSizeSpan(textSize);
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Both spans cover only the appended
            // hint, shrinking it to 87.5% size and coloring it orange.
            label.setSpan(textSizeRelativeSpan, start, end, 33);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ColorUtils.getColor(R.color.eh_map_orange));
            label.setSpan(foregroundColorSpan, start, end, 33);
        }
        return label;
    }

    public static boolean hasActiveTeam() {
        // True only when a team is selected and the user is not a guest in it.
        return Prefs.getTeamId() != 0 && !Prefs.hasGuestRole();
    }

    public static void saveTeamPrefs(UsernameAndPasswordLogin.Response.Team team) {
        int newTeamId = team.getId();

        // save old team id
        Prefs.putLong2("prevTeamId", Prefs.getTeamId());
        Prefs.getPrefs().edit().putInt("teamIdPref", newTeamId).apply();
        String teamName = team.getName();
        Prefs.preferences.edit().putString("teamNamePref", teamName).apply();
        boolean isPremiumTeam = team.isPremiumTeam();
        Prefs.preferences.edit().putBoolean("userIsPremiumPref", isPremiumTeam).apply();
        if (team.getRoles() != null) {
            // Guest status is whether any role equals ROLE_GUEST's name; the user role comes from
            // the first listed role only.
            boolean isGuest = team.getRoles().contains(NewMember.UserRole.ROLE_GUEST.name());
            Prefs.preferences.edit().putBoolean("hasGuestRolePref", isGuest).apply();
            NewMember.UserRole userRole = NewMember.UserRole.toUserRole(team.getRoles().get(0));
            Prefs.preferences.edit().putString("userRolePref", userRole.toString()).apply();
        } else {
            // Without roles, guest and role values left from an earlier team are removed.
            Prefs.clearGuestRole();
            Prefs.clearUserRole();
        }
    }

    public static void switchTeam(int teamId, EasyhuntRepository.ResultCallback<UsernameAndPasswordLogin.Response.Team> onResult) {
        // Online, the server switch and result reporting go to LoginTeamCallback. Offline, the
        // team is looked up in the cache and saved; if it is absent, the team prefs are cleared.
        // In both offline cases onResult is called at once, possibly with null.
        if (EHLoginManager.getInstance().isOnline()) {
            EasyhuntRepository repository = EasyhuntApp.repository;
            LoginTeamCallback onSwitchTeamResult = new LoginTeamCallback(repository, onResult, teamId);
            repository.api.switchHuntingTeam(teamId, onSwitchTeamResult);
        } else {
            UsernameAndPasswordLogin.Response.Team newTeam = getTeamById(teamId);
            if (newTeam != null) {
                saveTeamPrefs(newTeam);
            } else {
                clearTeamPrefs();
            }
            onResult.onSuccess(newTeam);
        }
    }

    public static ArrayList<UsernameAndPasswordLogin.Response.Team> loadPremiumTeams() {
        ArrayList<UsernameAndPasswordLogin.Response.Team> teams = loadTeams();
        return filterPremiumTeams(teams);
    }

    public static UsernameAndPasswordLogin.Response.Team getTeamById(int teamId) {
        List<UsernameAndPasswordLogin.Response.Team> teams = loadTeams();
        return findTeamById(teamId, teams);
    }

    /**
     * Sorts in place. Each name gets a prefix of 0 for a real premium team and 1 otherwise, so
     * premium teams come first and each group is alphabetical, ignoring case. For example, premium
     * Beta becomes 0Beta and regular Alpha becomes 1Alpha, so Beta sorts first.
     */
    public static void sortTeams(List<UsernameAndPasswordLogin.Response.Team> teams) {
        Collections.sort(teams, new Comparator() {
            @Override
            public final int compare(Object o1, Object o2) {
                UsernameAndPasswordLogin.Response.Team team = (UsernameAndPasswordLogin.Response.Team) o1;
                UsernameAndPasswordLogin.Response.Team team1 = (UsernameAndPasswordLogin.Response.Team) o2;
                int i = !team.isRealPremiumTeam() ? 1 : 0;
                String lhs = String.format("%s%s", i, team.getName());
                int i1 = !team1.isRealPremiumTeam() ? 1 : 0;
                String rhs = String.format("%s%s", i1, team1.getName());
                return lhs.compareToIgnoreCase(rhs);
            }
        });
    }
}
