package app.callbacks;

import android.view.View;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.activities.LoginActivity;

import guest.GuestLoginEvent;

public final class GuestLoginClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public GuestLoginClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Both guest buttons are hidden before the event is posted, so this screen cannot start a
        // second guest login.
        activity.binding.guestLoginButton.setVisibility(View.GONE);
        activity.binding.guestInfoButton.setVisibility(View.GONE);
        EasyhuntApp.eventBus.post(new GuestLoginEvent());
    }
}
