package app.feed;

import com.application.hunting.dialogs.PasswordDialog;
import com.application.hunting.feed.FeedFragment;

/**
 * Handles the confirmation of the delete account dialog.
 */
public final class DeleteAccountDialogListener implements PasswordDialog.PasswordCallback {
    private final FeedFragment fragment;

    public DeleteAccountDialogListener(
            final FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPasswordConfirmed() {
        // The edit presenter may be absent; the deletion is then skipped, but the dialog lookup
        // below still runs.
        if (fragment.getEditPresenter() != null) {
            fragment.getEditPresenter().deleteUser();
        }
        // The dialog is found by its tag plus "DeleteAccount" and may already be gone,
        // hence the null check.
        PasswordDialog passwordDialog = (PasswordDialog) fragment.getChildFragmentManager().findFragmentByTag(PasswordDialog.TAG + "DeleteAccount");
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
    }
}
