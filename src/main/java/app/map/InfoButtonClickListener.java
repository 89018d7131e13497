package app.map;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.application.hunting.fragments.InfoPageFragment;

/**
 * The action button of an info page of the help dialog. The info pages only introduce the app, so
 * their button closes the help dialog that holds them.
 */
public final class InfoButtonClickListener implements View.OnClickListener {
    public final InfoPageFragment fragment;
    public final int pageIndex;

    public InfoButtonClickListener(final InfoPageFragment fragment, final int pageIndex) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onClick(View view) {
        Fragment parent = fragment.getParentFragment();
        if (parent instanceof DialogFragment) {
            ((DialogFragment) parent).dismiss();
        }
    }
}
