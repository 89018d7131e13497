package app.team.ui;

import app.ui.common.DetailsView;

/**
 * Details view that adds a phone menu and highlighting of the edit action.
 */
public interface UserDetailsView extends DetailsView {

    /**
     * Show the phone menu.
     */
    void showPhoneMenu();

    /**
     * Update the edit action of the toolbar.
     */
    void highlightEditAction();
}
