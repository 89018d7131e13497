package contracts;

import app.mvp.MvpView;

import com.application.hunting.dao.EHHuntingReportItem;

/**
 * The screen that creates or edits one item of a hunting report (shot game, observation, game
 * not found).
 */
public interface HuntingReportItemCreateView extends MvpView {

    /**
     * Reads the item as the user has filled it in.
     */
    EHHuntingReportItem collectReportItem();

    void showReportItem(EHHuntingReportItem huntingReportItem);

    void onReportItemSaved(EHHuntingReportItem huntingReportItem);

    /**
     * Refreshes the controls that follow the online state.
     */
    void updateControls();

    /**
     * Opens the picker of the team's dogs, once they are loaded.
     */
    void showDogPicker();

    void showDeleteConfirmation();

    void close();
}
