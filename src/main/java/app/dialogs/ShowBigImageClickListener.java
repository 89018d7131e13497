/*
 * Opens the stand's full image when its photo is tapped. It adds a BigImageFragment under
 * BIG_IMAGE_TAG to the activity content, hides the stand dialog, and installs
 * BigImageReturnCallback to undo both. Nothing happens when the stand has no image filename.
 */
package app.dialogs;

import android.text.TextUtils;
import android.view.View;

import app.helpers.ImageUrlUtils;
import app.ui.FragmentTransactions;
import com.application.hunting.ui.BigImageFragment;

public final class ShowBigImageClickListener implements View.OnClickListener {
    public final StandViewDialogFragment dialog;

    public ShowBigImageClickListener(StandViewDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        StandViewDialogFragment dialog = this.dialog;
        if (!TextUtils.isEmpty(dialog.getImageFilename())) {
            String imageUrl = ImageUrlUtils.buildImageUrl(dialog.getImageFilename());
            BigImageFragment fragment = BigImageFragment.newInstance(imageUrl, "");
            fragment.closeListener = new BigImageReturnCallback(dialog);
            FragmentTransactions.addFragmentToContent(dialog.getActivity(), fragment, StandViewDialogFragment.BIG_IMAGE_TAG);
            // hide() keeps the dialog and its fragment alive, so the return callback can show the
            // same dialog again.
            dialog.getDialog().hide();
            // This flag is saved with the state, so onResume can hide h0 again and rewire the close
            // callback after recreation.
            dialog.bigImageShown = true;
        }
    }
}
