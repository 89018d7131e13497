/*
 * Makes the info screen's header action open the conversation delete confirmation.
 */
package app.syledor;

import android.view.View;

import com.application.hunting.R;
import com.application.hunting.ui.MenuFormHeaderFragment;

public final class InfoHeaderDeleteListener implements MenuFormHeaderFragment.ActionListener {

    public final SyledorInfoScreen fragment;

    public InfoHeaderDeleteListener(SyledorInfoScreen fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The 0 and null arguments differ from the attachment delete, which passes 1 and a pair.
        fragment.showDeleteConfirmation(
                fragment.getString(R.string.questionbox_delete_syledor_title),
                fragment.getString(R.string.questionbox_delete_syledor_message),
                0,
                null);
    }
}
