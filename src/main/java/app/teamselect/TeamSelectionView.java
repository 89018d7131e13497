/*
 * View contract to set or read the team selection state and to close the screen.
 */
package app.teamselect;

import app.mvp.MvpView;

public interface TeamSelectionView extends MvpView {
    void setSelectedTeamId(final long teamId);

    void setTeamSelection(final TeamSelectionState state);

    TeamSelectionState getTeamSelection();

    void dismiss();
}
