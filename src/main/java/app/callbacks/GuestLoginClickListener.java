/*
 * Hides the guest code login and info buttons on the login screen. It then posts a
 * ShowLoginWithGuestCodeEvent on the app event bus so its subscribers can show the guest code
 * login.
 */
package app.callbacks;

import android.view.View;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.activities.LoginActivity;

import events.ShowLoginWithGuestCodeEvent;

public final class GuestLoginClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public GuestLoginClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.binding.loginWithGuestCodeButton.setVisibility(View.GONE);
        activity.binding.infoGuestCodeButton.setVisibility(View.GONE);
        EasyhuntApp.eventBus.post(new ShowLoginWithGuestCodeEvent());
    }
}
