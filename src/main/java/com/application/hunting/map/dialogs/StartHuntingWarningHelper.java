/*
 * Shows a warning about sharing location in the background, only to premium users, with a positive
 * button labelled to turn hunting mode on. The positive answer goes to the shared
 * PositiveAnswerCallback.INSTANCE rather than to a MapActivity method. The guards, tag lookup and
 * reuse of an existing dialog run in the same order as in the other hunting dialogs, and the
 * checkbox is hidden through the dialog arguments.
 */
package com.application.hunting.map.dialogs;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.application.hunting.R;
import com.application.hunting.dialogs.SimpleCheckboxDialog;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.utils.ui.DialogUtils;

import app.prefs.Prefs;

import app.callbacks.PositiveAnswerCallback;

import di.ServiceLocator;
import di.AppComponent;

import resources.ResourceProvider;

public final class StartHuntingWarningHelper {

    private static final String START_HUNTING_WARNING_TAG = "START_HUNTING_WARNING_TAG";
    private static final String START_HUNTING_WARNING_NEVER_SHOW_AGAIN_PREF_KEY
            = "startHuntingWarningNeverShowAgainPref";

    public static void showStartHuntingWarning(FragmentManager fragmentManager) {
        SimpleDialog.PositiveCallback callback = PositiveAnswerCallback.INSTANCE;
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        // ignore for regular users
        if (!Prefs.isUserPremium()) {
            return;
        }
        // The premium check comes before the tag lookup, so for other users no fragment is
        // searched for or created.
        SimpleCheckboxDialog startHuntingWarningDialog
                = (SimpleCheckboxDialog) fragmentManager.findFragmentByTag(START_HUNTING_WARNING_TAG);
        if (DialogUtils.isDialogShowing(startHuntingWarningDialog)) {
            return;
        }
        if (startHuntingWarningDialog == null) {
            AppComponent appComponent = (AppComponent) ServiceLocator.getComponent();
            Context context = appComponent.getContext();
            ResourceProvider resourceProvider = ResourceProvider.getInstance();

            String title = context.getString(R.string.dialog_warning_title);
            String message = resourceProvider.getString(R.string.text_share_background_location_warning);
            // The mode name goes into both the message and the button label; only the message gets
            // it wrapped in double quotes.
            String modeName = resourceProvider.getString(R.string.menu_hunting_mode);
            try {
                // If formatting throws, the message keeps the raw resource text and the dialog is
                // still built.
                message = String.format(message, "\"" + modeName + "\"");
            } catch (Exception e) {
                // ignore do nothing
            }
            String checkboxLabel = context.getString(R.string.never_show_again_checkbox);
            // The stored choice only sets the checkbox's first state; nothing here skips the
            // dialog when it is true.
            boolean neverShowAgain = Prefs.isStartHuntingWarningNeverShowAgain();
            String yesLabel = resourceProvider.getString(R.string.text_turn_on_hunting_mode_now);
            try {
                // The yes label gets the bare mode name; a format failure leaves the label as its
                // resource text.
                yesLabel = String.format(yesLabel, modeName);
            } catch (Exception e) {
                // ignore do nothing
            }
            String noLabel = context.getString(R.string.cancel_button);

            startHuntingWarningDialog =
                    SimpleCheckboxDialog.newInstance(
                            title,
                            message,
                            checkboxLabel,
                            neverShowAgain,
                            yesLabel,
                            noLabel,
                            new StartHuntingWarningCallback(callback));
            // The hidden-checkbox flag is added only to a newly built dialog, right after
            // newInstance creates it.
            startHuntingWarningDialog.getSafeArguments().putBoolean("HIDDEN_CHECKBOX", true);
        }
        // Show registers the dialog under the tag, so a second call while it is on screen returns
        // at the showing check.
        startHuntingWarningDialog.show(fragmentManager, START_HUNTING_WARNING_TAG);
    }

    /**
     * Callback adapter for SimpleCheckboxDialog
     */
    public static class StartHuntingWarningCallback extends SimpleCheckboxDialog.CheckboxDialogCallbacksStub {

        public StartHuntingWarningCallback(SimpleDialog.PositiveCallback positiveCallback) {
            super(positiveCallback);
        }

        @Override
        public String getDialogTag() {
            return START_HUNTING_WARNING_TAG;
        }

        @Override
        public void onSaveNeverShowAgainState(boolean state) {
            // The checkbox state is written under this helper's own preference key.
            Prefs.putBoolean3(START_HUNTING_WARNING_NEVER_SHOW_AGAIN_PREF_KEY, state);
        }
    }
}
