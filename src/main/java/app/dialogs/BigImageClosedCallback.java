package app.dialogs;

import android.app.Dialog;

import app.ui.FragmentTransactions;
import com.application.hunting.ui.MenuFormHeaderFragment;

/**
 * onResume installs this callback when the big image is still up after recreation. It does the same
 * steps as BigImageReturnCallback.
 */
public final class BigImageClosedCallback implements MenuFormHeaderFragment.BackListener {
    public final StandViewDialogFragment dialog;

    public BigImageClosedCallback(StandViewDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBack() {
        StandViewDialogFragment dialog = this.dialog;
        FragmentTransactions.popFragment(dialog.getActivity(), StandViewDialogFragment.BIG_IMAGE_TAG);
        Dialog mainDialog = dialog.getDialog();
        // h0 may be null at this point, so it is only shown again when present.
        if (mainDialog != null) {
            mainDialog.show();
        }
        dialog.bigImageShown = false;
    }
}
