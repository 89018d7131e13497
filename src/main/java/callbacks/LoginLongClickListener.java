package callbacks;

import android.view.View;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.activities.LoginActivity;
import com.application.hunting.utils.ui.DialogUtils;

import translations.FetchFailure;

// Shows why fetching the translations failed when the retry layout is long-pressed
public final class LoginLongClickListener implements View.OnLongClickListener {
    public final LoginActivity loginActivity;

    public LoginLongClickListener(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    /**
     * The failure is the sticky FetchFailure on the bus; without one, or without its error,
     * nothing is shown and the long press is not consumed.
     */
    @Override public final boolean onLongClick(final View view) {
        FetchFailure failure = EasyhuntApp.eventBus.getStickyEvent(FetchFailure.class);
        if (failure == null || failure.error == null) {
            return false;
        }
        DialogUtils.showErrorDialog(loginActivity, loginActivity.getString(R.string.error_http_request_error_title), failure.error.toString());
        return true;
    }
}
