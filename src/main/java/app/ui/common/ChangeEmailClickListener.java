/*
 * Dialog button listener that opens an email-entry dialog for EditCurrentUserFragment and then
 * dismisses the dialog that was clicked. It reuses a SimpleEnterTextDialog already registered
 * under a fixed tag, or else builds one prefilled with the text of the fragment's email button,
 * with update and cancel buttons, the positive one disabled offline, and the fragment set as
 * target for the result.
 */
package app.ui.common;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.application.hunting.R;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.dialogs.SimpleEnterTextDialog;
import com.application.hunting.ui.EditCurrentUserFragment;

public final class ChangeEmailClickListener implements DialogInterface.OnClickListener {

    public final EditCurrentUserFragment fragment;

    public ChangeEmailClickListener(EditCurrentUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        final FragmentManager fm = fragment.getFragmentManager();

        final String dialogTag = SimpleEnterTextDialog.TAG + "_ChangeEmailDialog";

        // When the fragment has no fragment manager nothing is shown, but the clicked dialog is
        // still dismissed below.
        if (fm != null) {
            SimpleEnterTextDialog dialogFragment = (SimpleEnterTextDialog) fm.findFragmentByTag(dialogTag);
            if (dialogFragment == null) {
                String title = fragment.getString(R.string.email_empty_message);
                final String message = "";
                final String positive = fragment.getString(R.string.update);
                final String negative = fragment.getString(R.string.cancel_button);

                final String emailString = fragment.emailButton.getText().toString();
                dialogFragment = new SimpleEnterTextDialog();
                Bundle arguments = SimpleDialog.createArguments(title, message, positive, negative, -1);
                arguments.putSerializable("TEXT", emailString);
                dialogFragment.setArguments(arguments);
                dialogFragment.setPositiveButtonDisabledOffline();
                dialogFragment.setTargetFragment(fragment, 0);
            }
            dialogFragment.show(fm, dialogTag);
        }

        dialog.dismiss();
    }
}
