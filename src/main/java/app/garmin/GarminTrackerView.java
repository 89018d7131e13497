package app.garmin;

import app.mvp.MvpView;
import com.application.hunting.network.error.EHAPIError;

/**
 * View displaying tracker details.
 */
public interface GarminTrackerView extends MvpView {

    /**
     * Shows an API error.
     *
     * @param error the error
     */
    void showError(EHAPIError error);

    /**
     * Paired with hideLoading, which the tracker callbacks call through the presenter on success.
     */
    void showLoading();

    void hideLoading();

    /**
     * Asks the user to confirm deleting the tracker.
     */
    void showDeleteDialog();

}
