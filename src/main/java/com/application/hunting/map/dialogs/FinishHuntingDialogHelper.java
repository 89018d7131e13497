/*
 * Shows a confirmation dialog for turning hunting mode off, whose positive answer runs
 * MapActivity::stopHunting. The dialog is looked up and registered under one fragment tag, so a
 * dialog already on screen is not stacked again and one the FragmentManager still holds is reused
 * instead of rebuilt. The nested callback supplies that tag and stores the checkbox state in
 * preferences under this helper's key.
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

import app.prefs.Prefs;

import resources.ResourceProvider;

public final class FinishHuntingDialogHelper {

    private static final String FINISH_HUNTING_DIALOG_TAG = "FINISH_HUNTING_DIALOG_TAG";
    private static final String FINISH_HUNTING_DIALOG_NEVER_SHOW_AGAIN_PREF_KEY
            = "finishHuntingDialogNeverShowAgainPref";

    public static void showFinishHuntingDialog(FragmentManager fragmentManager) {
        // The method reference is handed to the dialog callback and runs only when the user gives
        // the positive answer.
        SimpleDialog.PositiveCallback callback = MapActivity::stopHunting;
        // Committing a fragment after its state is saved throws IllegalStateException, so the
        // method does nothing then, just as it does without a manager.
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        SimpleCheckboxDialog finishHuntingDialog = (SimpleCheckboxDialog) fragmentManager.findFragmentByTag(FINISH_HUNTING_DIALOG_TAG);
        if (DialogUtils.isDialogShowing(finishHuntingDialog)) {
            return;
        }
        // Texts are built only for a new dialog; an existing one found by tag is shown as it is.
        if (finishHuntingDialog == null) {
            AppComponent appComponent = (AppComponent) ServiceLocator.getComponent();
            Context context = appComponent.getContext();
            // The title joins the turn-off text and the hunting mode name with one space.
            String title = String.format("%s %s", ResourceProvider.getInstance().getString(R.string.text_turn_off), ResourceProvider.getInstance().getString(R.string.menu_hunting_mode));
            String message = ResourceProvider.getInstance().getString(R.string.text_turn_off_hunting_mode_warning);
            String modeName = ResourceProvider.getInstance().getString(R.string.menu_hunting_mode);
            try {
                // The mode name is wrapped in double quotes before it is put into the warning
                // text.
                message = String.format(message, "\"" + modeName + "\"");
            } catch (Exception e) {
                // ignore do nothing
            }
            // If formatting throws, the message keeps the unformatted resource text and the dialog
            // is still shown.
            String checkboxLabel = context.getString(R.string.never_show_again_checkbox);
            boolean neverShowAgain = Prefs.getBoolean2(FINISH_HUNTING_DIALOG_NEVER_SHOW_AGAIN_PREF_KEY, false);
            String yesLabel = context.getString(R.string.ok_button);
            String noLabel = context.getString(R.string.cancel_button);

            finishHuntingDialog =
                    SimpleCheckboxDialog.newInstance(
                            title,
                            message,
                            checkboxLabel,
                            neverShowAgain,
                            yesLabel,
                            noLabel,
                            new FinishHuntingDialogCallback(callback));
            // The flag is written into the arguments only of a newly built dialog, right after
            // newInstance creates it.
            finishHuntingDialog.getSafeArguments().putBoolean("HIDDEN_CHECKBOX", true);
        }
        finishHuntingDialog.show(fragmentManager, FINISH_HUNTING_DIALOG_TAG);
    }

    /**
     * Callback adapter for SimpleCheckboxDialog
     */
    public static class FinishHuntingDialogCallback extends SimpleCheckboxDialog.CheckboxDialogCallbacksStub {

        public FinishHuntingDialogCallback(SimpleDialog.PositiveCallback positiveCallback) {
            super(positiveCallback);
        }

        @Override
        public String getDialogTag() {
            return FINISH_HUNTING_DIALOG_TAG;
        }

        @Override
        public void onSaveNeverShowAgainState(boolean state) {
            Prefs.putBoolean3(FINISH_HUNTING_DIALOG_NEVER_SHOW_AGAIN_PREF_KEY, state);
        }
    }
}
