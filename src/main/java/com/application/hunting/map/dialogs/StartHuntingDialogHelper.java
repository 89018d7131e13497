/*
 * Shows the dialog for turning hunting mode on, with the background-location disclosure as its
 * message, and runs MapActivity::startHunting on a positive answer. It returns without showing
 * anything when the manager is missing, its state is saved, or the tagged dialog is already
 * showing. It builds a new dialog only when none is registered under the tag. Unlike the finish
 * and warning dialogs, it does not set the HIDDEN_CHECKBOX argument.
 */
package com.application.hunting.map.dialogs;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.application.hunting.R;
import com.application.hunting.activities.MapActivity;
import com.application.hunting.dialogs.SimpleCheckboxDialog;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.utils.ui.DialogUtils;

import di.ServiceLocator;
import di.AppComponent;

import app.permission.BackgroundLocationPermission;

import app.prefs.Prefs;

import resources.ResourceProvider;

public final class StartHuntingDialogHelper {

    private static final String START_HUNTING_DIALOG_TAG = "START_HUNTING_DIALOG_TAG";
    private static final String START_HUNTING_DIALOG_NEVER_SHOW_AGAIN_PREF_KEY
            = "startHuntingDialogNeverShowAgainPref";

    /**
     * Public so the same title can be reused elsewhere; it reads both strings on each call and
     * joins them with one space.
     */
    public static String getStartHuntingDialogTitle() {
        return String.format("%s %s", ResourceProvider.getInstance().getString(R.string.text_turn_on), ResourceProvider.getInstance().getString(R.string.menu_hunting_mode));
    }

    public static void showStartHuntingDialog(FragmentManager fragmentManager) {
        SimpleDialog.PositiveCallback callback = MapActivity::startHunting;
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        SimpleCheckboxDialog startHuntingDialog = (SimpleCheckboxDialog) fragmentManager.findFragmentByTag(START_HUNTING_DIALOG_TAG);
        if (DialogUtils.isDialogShowing(startHuntingDialog)) {
            return;
        }
        if (startHuntingDialog == null) {
            AppComponent appComponent = (AppComponent) ServiceLocator.getComponent();
            Context context = appComponent.getContext();
            String title = getStartHuntingDialogTitle();
            // The message comes from the background location permission code, not from a string
            // resource, so no format step is applied here.
            String message = BackgroundLocationPermission.buildDisclosureMessage();
            String checkboxLabel = context.getString(R.string.never_show_again_checkbox);
            // The stored never-show-again choice only sets the checkbox's first state; this method
            // still shows the dialog when it is true.
            boolean neverShowAgain = Prefs.getBoolean2(START_HUNTING_DIALOG_NEVER_SHOW_AGAIN_PREF_KEY, false);
            String yesLabel = context.getString(R.string.ok_button);
            String noLabel = context.getString(R.string.cancel_button);

            startHuntingDialog =
                    SimpleCheckboxDialog.newInstance(
                            title,
                            message,
                            checkboxLabel,
                            neverShowAgain,
                            yesLabel,
                            noLabel,
                            new StartHuntingDialogCallback(callback));
        }
        // Show registers the dialog under the tag, which is how a later call finds it and avoids
        // showing a second copy.
        startHuntingDialog.show(fragmentManager, START_HUNTING_DIALOG_TAG);
    }

    /**
     * Callback adapter for SimpleCheckboxDialog
     */
    public static class StartHuntingDialogCallback extends SimpleCheckboxDialog.CheckboxDialogCallbacksStub {

        public StartHuntingDialogCallback(SimpleDialog.PositiveCallback positiveCallback) {
            super(positiveCallback);
        }

        @Override
        public String getDialogTag() {
            return START_HUNTING_DIALOG_TAG;
        }

        @Override
        public void onSaveNeverShowAgainState(boolean state) {
            // Stored under this helper's own key, the same key read the next time the dialog is
            // built.
            Prefs.putBoolean3(START_HUNTING_DIALOG_NEVER_SHOW_AGAIN_PREF_KEY, state);
        }
    }
}
