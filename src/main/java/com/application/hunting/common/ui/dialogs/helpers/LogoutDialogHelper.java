/*
 * Shows a logout confirmation dialog and logs out when the user confirms. showLogoutDialog finds
 * the activity from a context, then shows the LogoutDialogFragment already registered under its
 * tag or builds a new one. LogoutDialogCallbacks later finds that same fragment by tag and reads
 * its forget-me switch. If the switch is on, it erases the stored login details, then calls the
 * repository's logout.
 */
package com.application.hunting.common.ui.dialogs.helpers;

import android.content.Context;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.utils.ui.DialogUtils;

import di.AppComponent;
import di.ServiceLocator;

import dialogs.LogoutDialogFragment;

import java.io.Serializable;

import app.prefs.HuntingGroundItemFactory;
import app.prefs.Prefs;
import app.prefs.SecureTokenStore;

import app.ui.ActivityUtils;

public final class LogoutDialogHelper {

    public static void showLogoutDialog(Context context) {
        FragmentActivity activity = ActivityUtils.findFragmentActivity(context);
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Showing a dialog fragment after the activity has saved its state would throw
        // IllegalStateException on commit, so the request is dropped.
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        LogoutDialogFragment dialog = (LogoutDialogFragment) fragmentManager.findFragmentByTag(LogoutDialogFragment.TAG);
        // Returns if the dialog is already on screen, so a repeated call does not show it again.
        if (DialogUtils.isDialogShowing(dialog)) {
            return;
        }
        // A fragment found by tag but not showing is shown again unchanged; only a missing one is
        // built.
        if (dialog == null) {
            Context appContext = ((AppComponent) ServiceLocator.getComponent()).getContext();
            String title = appContext.getString(R.string.text_turn_off_app);
            String subtitle = "";
            String positiveText = appContext.getString(R.string.ok_button);
            String negativeText = appContext.getString(R.string.cancel_button);
            LogoutDialogCallbacks callbacks = new LogoutDialogCallbacks();
            dialog = new LogoutDialogFragment();
            // The texts come from the application context, the subtitle is empty, and FORGET_ME
            // starts false for a new dialog.
            Bundle args = SimpleDialog.createArguments(title, subtitle, positiveText, negativeText, -1);
            args.putBoolean("FORGET_ME", false);
            dialog.setArguments(args);
            dialog.setCallbacks(callbacks);
        }
        dialog.show(fragmentManager, LogoutDialogFragment.TAG);
    }

    public static class LogoutDialogCallbacks extends SimpleDialog.EmptyDialogAnswerCallbacks implements Serializable {

        /**
         * Private, so only this helper creates the callbacks.
         */
        private LogoutDialogCallbacks() {
        }

        @Override
        public void onPositiveAnswer(AlertDialog dialog) {
            FragmentActivity activity = ActivityUtils.findFragmentActivity(dialog.getContext());
            if (activity == null || activity.getSupportFragmentManager() == null) {
                return;
            }
            // If no fragment is found under the tag, nothing happens, not even the logout.
            LogoutDialogFragment fragment = (LogoutDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(LogoutDialogFragment.TAG);
            if (fragment != null) {
                // Assumes the fragment's view is set and contains forget_me_switch; otherwise this
                // line throws.
                CompoundButton forgetMeSwitch = (CompoundButton) fragment.view.findViewById(R.id.forget_me_switch);
                boolean forgetMe = forgetMeSwitch.isChecked();
                // When the switch is on, the stored login method, username, password and
                // guest-code login keys are erased before the logout.
                if (forgetMe) {
                    HuntingGroundItemFactory.removeKey(Prefs.preferences, "loginMethodPref");
                    SecureTokenStore.INSTANCE.removePref("USERNAME");
                    SecureTokenStore.INSTANCE.removePref("PASSWORD");
                    HuntingGroundItemFactory.removeKey(Prefs.preferences, "loginWithGuestCodePref");
                }
                EasyhuntApp.repository.logout(true, null);
            }
        }
    }
}
