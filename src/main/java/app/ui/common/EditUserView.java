/*
 * MVP view for user editing: supplies the image selector and shows loading end, success, email
 * change or the refreshed user.
 */
package app.ui.common;

import app.mvp.MvpView;
import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.ui.HunterProfile;

public interface EditUserView extends MvpView {
    HunterProfile getImageSelector();

    void showUpdatedUser(EHFeedUser user);

    void hideLoading();

    void showSuccess();

    void showEmailChanged();
}
