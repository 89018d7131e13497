/*
 * Shows a warning dialog when clicked. For the login screen it builds a two-button guest-code
 * warning dialog and reuses any instance already attached under the same tag. For the tracker
 * details screen it shows a simple dialog whose message comes from the fragment.
 */
package com.application.hunting.activities;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.application.hunting.R;
import com.application.hunting.dao.SqlBuilderUtils;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.map.etrackers.GarminTrackerDetailsFragment;
import com.application.hunting.utils.ui.DialogUtils;

import app.helpers.KeyboardUtils;

/**
 * One listener for two targets: type 0 expects a LoginActivity, and any other type a
 * GarminTrackerDetailsFragment. target is cast without a check, so a mismatched pair throws
 * ClassCastException on click.
 */
public final class WarningDialogClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public WarningDialogClickListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                LoginActivity l = (LoginActivity) target;

                // The keyboard is hidden first so it does not sit over the dialog.
                KeyboardUtils.hideKeyboardDelayed(l);

                final FragmentManager fm = l.getSupportFragmentManager();
                // Showing a dialog after the state is saved would commit a fragment transaction
                // too late and throw IllegalStateException, so the click is ignored in that case.
                if (fm != null && !fm.isStateSaved()) {
                    // The same tag is used for the lookup and for show, so a dialog attached
                    // earlier is found again instead of a duplicate being stacked.
                    String dialogTag = SqlBuilderUtils.appendToBuilder(new StringBuilder(), SimpleDialog.TAG, ":JoinWithGuestCodeWarning");
                    SimpleDialog dialog = (SimpleDialog) fm.findFragmentByTag(dialogTag);
                    // A dialog that is already showing is left alone; an attached but hidden one
                    // is shown again, and only when none exists is a new one built with the
                    // continue and close buttons.
                    if (!DialogUtils.isDialogShowing(dialog)) {
                        if (dialog == null) {
                            dialog = SimpleDialog.newInstanceWithoutMargin(
                                    l.getString(R.string.questionbox_if_new_user_title),
                                    l.getString(R.string.questionbox_if_new_user_message),
                                    l.getString(R.string.continue_button),
                                    l.getString(R.string.close_button),
                                    new LoginActivity.JoinWithGuestCodeWarningCallbacks()
                            );
                        }
                        dialog.show(fm, dialogTag);
                    }
                }
            }
            break;
            default: {
                GarminTrackerDetailsFragment f = (GarminTrackerDetailsFragment) target;
                final String dialogTag = f.getWarningMessage();
                // The fragment's warning message is passed with a fixed key string;
                // f.getActivity() is null if the fragment is detached.
                DialogUtils.showSimpleDialog(f.getActivity(), dialogTag, "EditZalvoTor_TrackColorCannotBeChanged");
                break;
            }
        }
    }
}
