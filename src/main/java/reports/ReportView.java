package reports;

import app.mvp.MvpView;

/**
 * The screen on which a user or a post is reported.
 */
public interface ReportView extends MvpView {

    /**
     * Shows why the report could not be sent.
     */
    void showError(String message);

    /**
     * Shows the reasons of the data source again, e.g. in the new language or online state.
     */
    void updateReasons();
}
