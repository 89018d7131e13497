/*
 * Opens the support dialog on the login screen. The dialog is a SimpleFragmentDialog titled with
 * the support menu text, and its content comes from SupportFragment.
 */
package app.callbacks;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.application.hunting.R;
import com.application.hunting.activities.LoginActivity;
import com.application.hunting.dialogs.SimpleFragmentDialog;

import quaterel.SupportFragment;

public final class SupportDialogClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public SupportDialogClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final FragmentManager manager = activity.getSupportFragmentManager();
        Fragment dialog = manager.findFragmentByTag(LoginActivity.SUPPORT_DIALOG_TAG);

        // If a fragment is already registered under the support tag, nothing happens, so repeated
        // taps do not stack dialogs. The lambda leaves creation of the SupportFragment to the
        // dialog.
        if (dialog == null) {
            dialog = SimpleFragmentDialog.newInstance(() -> SupportFragment.newInstance(), activity.getString(R.string.menu_support));
            ((DialogFragment) dialog).show(activity.getSupportFragmentManager(), LoginActivity.SUPPORT_DIALOG_TAG);
        }
    }
}
