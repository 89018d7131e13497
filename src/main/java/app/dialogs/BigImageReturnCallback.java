/*
 * Closes the big stand photo that ShowBigImageClickListener opened. It pops the fragment under
 * BIG_IMAGE_TAG, shows the hidden StandViewDialogFragment dialog again if that dialog still
 * exists, and clears bigImageShown so that onResume stops hiding it.
 */
package app.dialogs;

import android.app.Dialog;

import app.ui.FragmentTransactions;
import com.application.hunting.ui.MenuFormHeaderFragment;

public final class BigImageReturnCallback implements MenuFormHeaderFragment.BackListener {
    public final StandViewDialogFragment dialog;

    public BigImageReturnCallback(StandViewDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBack() {
        StandViewDialogFragment dialog = this.dialog;
        FragmentTransactions.popFragment(dialog.getActivity(), StandViewDialogFragment.BIG_IMAGE_TAG);
        Dialog mainDialog = dialog.getDialog();
        if (mainDialog != null) {
            mainDialog.show();
        }
        dialog.bigImageShown = false;
    }
}
