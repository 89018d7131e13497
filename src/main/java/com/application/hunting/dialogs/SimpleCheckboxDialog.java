/*
 * Extends the simple two-button dialog with a checkbox whose text and starting state come from
 * fragment arguments; its state is added to the result intent. CheckboxDialogCallbacksStub reports
 * the checkbox state on either answer by finding the dialog fragment through its tag, and
 * subclasses store that state.
 */
package com.application.hunting.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ui.ActivityUtils;

import com.application.hunting.R;

import java.io.Serializable;

public class SimpleCheckboxDialog extends SimpleDialog {

    @SuppressWarnings("WeakerAccess")
    public static final String TAG2 = SimpleCheckboxDialog.class.getName();
    public static final String EXTRA_IS_CHECKED_KEY = SimpleCheckboxDialog.class.getCanonicalName() + ".EXTRA_IS_CHECKED";
    private static final String CHECKBOX_TEXT_ARG = "CHECKBOX_TEXT";
    private static final String IS_CHECKED_ARG = "IS_CHECKED";

    public static SimpleCheckboxDialog newInstance(String title, String text, String checkboxText, boolean isChecked, String positiveText, String negativeText, DialogAnswerCallbacks callbacks) {
        SimpleCheckboxDialog dialog = new SimpleCheckboxDialog();
        // Margin -1 keeps the window's default background, since SimpleDialog insets a white
        // background only for margins of zero or more.
        Bundle arguments = SimpleDialog.createArguments(title, text, positiveText, negativeText, -1);
        arguments.putString(CHECKBOX_TEXT_ARG, checkboxText);
        arguments.putBoolean(IS_CHECKED_ARG, isChecked);
        dialog.setArguments(arguments);
        dialog.setCallbacks(callbacks);
        return dialog;
    }

    @Override
    public final Intent createResultIntent() {
        Intent result = super.createResultIntent();
        // Adds the checkbox state to whatever extras the base result already carries.
        result.putExtra(EXTRA_IS_CHECKED_KEY, isCheckBoxChecked());
        return result;
    }

    /**
     * Reads the checkbox in the inflated layout, so onCreateDialog must have run first.
     */
    public final boolean isCheckBoxChecked() {
        CheckBox checkbox = view.findViewById(R.id.simpleCheckBox);
        return checkbox.isChecked();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base call inflates getLayoutResId, here the checkbox layout, into view before the
        // checkbox is set up.
        Dialog result = super.onCreateDialog(savedInstanceState);
        Bundle arguments = getArguments();
        View view = this.view;
        // Without arguments the checkbox keeps its layout defaults. A missing text argument gives
        // null text and missing flags read as false, so the checkbox then shows unchecked and
        // visible.
        if (arguments != null && view != null) {
            String checkboxText = arguments.getString(CHECKBOX_TEXT_ARG);
            boolean isChecked = arguments.getBoolean(IS_CHECKED_ARG);
            boolean hiddenCheckbox = arguments.getBoolean(HIDDEN_CHECKBOX_ARG, false);
            CheckBox checkbox = view.findViewById(R.id.simpleCheckBox);
            checkbox.setText(checkboxText);
            checkbox.setChecked(isChecked);
            checkbox.setVisibility(hiddenCheckbox? View.GONE : View.VISIBLE);
        }
        return result;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_simple_ckeckbox;
    }

    /**
     * Serializable, so setCallbacks also keeps it in the arguments. PositiveCallback is
     * Serializable too, so the optional field goes along with it.
     */
    public static abstract class CheckboxDialogCallbacksStub implements DialogAnswerCallbacks, Serializable {

        private PositiveCallback positiveCallback;

        public CheckboxDialogCallbacksStub() {
            this(null);
        }

        public CheckboxDialogCallbacksStub(PositiveCallback positiveCallback) {
            this.positiveCallback = positiveCallback;
        }

        @Override
        public void onPositiveAnswer(AlertDialog dialog) {
            if (positiveCallback != null) {
                positiveCallback.onPositiveAnswer();
            }
            // The positive callback runs before the checkbox state is saved.
            saveNeverShowAgainState(dialog);
        }

        @Override
        public void onNegativeAnswer(AlertDialog dialog) {
            saveNeverShowAgainState(dialog);
        }

        /**
         * Finds the dialog in the activity's support fragment manager by getDialogTag, which must
         * be the tag the dialog was shown under and must name a SimpleCheckboxDialog for the cast.
         * If no FragmentActivity or fragment is found, nothing is reported.
         */
        public void saveNeverShowAgainState(AlertDialog dialog) {
            Context context = dialog.getContext();
            FragmentActivity fragmentActivity = ActivityUtils.findFragmentActivity(context);
            if (fragmentActivity != null) {
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                SimpleCheckboxDialog checkboxDialog = (SimpleCheckboxDialog) fragmentManager.findFragmentByTag(getDialogTag());
                if (checkboxDialog != null) {
                    onSaveNeverShowAgainState(checkboxDialog.isCheckBoxChecked());
                }
            }
        }

        public abstract void onSaveNeverShowAgainState(boolean isChecked);

        public abstract String getDialogTag();
    }
}
