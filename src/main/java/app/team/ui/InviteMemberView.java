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

}
