/*
 * Handles a team pick, including a repeat pick of the same row. It posts a refresh event and
 * passes the team's id to setPadding when the hosting activity is a MapHost.
 */
package quaterel;

import java.util.ArrayList;

import app.zalvotor.ui.CheckableListAdapter;

import com.application.hunting.network.model.UsernameAndPasswordLogin;
import com.application.hunting.ui.map.menu_forms.SwitchTeamFragment;

import di.AppComponent;
import di.ServiceLocator;

import app.events2.EventPoster;

import app.map.util.MapHost;

public final class SwitchTeamPickListener implements CheckableListAdapter.CheckableListener {
  public final SwitchTeamFragment fragment;
  public final ArrayList teams;

  public final void selectTeam(final int n) {
    // teams must be in the adapter's row order, and each element must be a login response Team.
    final UsernameAndPasswordLogin.Response.Team team = (UsernameAndPasswordLogin.Response.Team) teams.get(n);
    final var appComponent = (AppComponent) ServiceLocator.getComponent();
    appComponent.getEventBus().post(new EventPoster.RefreshEvent());
    // When the fragment is detached or hosted by another activity, only the refresh event is sent.
    if (fragment.getActivity() instanceof MapHost) {
      ((MapHost) fragment.getActivity()).setPadding(team.getId());
    }
  }

  public SwitchTeamPickListener(final SwitchTeamFragment n2, final ArrayList list) {
    fragment = n2;
    teams = list;
  }

  @Override public final void onItemPicked(final int n) {
    this.selectTeam(n);
  }

  /**
   * A reselect runs the same path as a first pick.
   */
  @Override public final void onItemReselected(final int n) {
    this.selectTeam(n);
  }
}
