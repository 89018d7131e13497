/*
 * Shows one OK-only alert dialog, found or created under a fixed tag on the given fragment
 * manager, and records that it was shown. Its strings come from the application context fetched
 * from the service locator. showAlert returns at once when the manager's state is already saved,
 * because a fragment transaction then throws IllegalStateException.
 */
package app.garmin;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import di.AppComponent;
import di.ServiceLocator;

import com.application.hunting.R;
import com.application.hunting.dialogs.SimpleDialog;

public final class InactiveTrackerAlerter {
    public Context context;
    public FragmentManager fragmentManager;
    public boolean alertShown = false;

    public InactiveTrackerAlerter(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            throw new IllegalArgumentException("Argument 'fragmentManager' cannot be null");
        }
        context = ((AppComponent) ServiceLocator.getComponent()).getContext();
        this.fragmentManager = fragmentManager;
    }

    public void showAlert(int titleRes, int messageRes) {
        if (fragmentManager.isStateSaved()) {
            return;
        }
        final String TAG_DIALOG_MESSAGE = SimpleDialog.TAG + ":ZalvoTorOwnerDialog";
        final String title = context.getString(titleRes);
        final String body = context.getString(messageRes);
        SimpleDialog dialog = (SimpleDialog) fragmentManager.findFragmentByTag(TAG_DIALOG_MESSAGE);
        // There are three cases. If no dialog exists, one is built and shown. If one exists but is
        // not added, it is shown again. If one is added but hidden, it is unhidden. An added,
        // visible dialog is left as it is.
        if ((dialog == null)) {
            final String rightBtn = context.getString(R.string.ok_button);
            final String leftBtn = "";
            final int requestCode = -1;
            dialog = SimpleDialog.newInstanceWithButtons(title, body, rightBtn, leftBtn, requestCode, null);
            dialog.show(fragmentManager, TAG_DIALOG_MESSAGE);
        } else if (!dialog.isAdded()) {
            dialog.show(fragmentManager, TAG_DIALOG_MESSAGE);
        } else if (dialog.isHidden()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.show(dialog);
            transaction.commit();
        }
        alertShown = true;
    }
}
