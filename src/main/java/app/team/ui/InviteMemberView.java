package app.team.ui;

import app.mvp.MvpView;

/**
 * Contract for the invite form: supplies the request and can close.
 */
public interface InviteMemberView extends MvpView {

    /** Get the data collected from UI */
    InviteRequest getInviteForm();

    void close();

    void setSelection(int start, int stop);

    void showProgress();

    /** Sets up the form once the presenter is attached. */
    void initViews();

    /** Brings the send button up to date, e.g. after a network change. */
    void refresh();

    void showErrorDialog(int titleResId, int messageResId);

}
