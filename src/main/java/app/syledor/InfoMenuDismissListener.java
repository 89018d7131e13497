/*
 * Clears the fragment's reference to its options popup when that popup is dismissed.
 */
package app.syledor;

import android.widget.PopupMenu;

import com.application.hunting.syledor.SyledorInfoFragment;

public final class InfoMenuDismissListener implements PopupMenu.OnDismissListener {

    public final SyledorInfoFragment fragment;

    public InfoMenuDismissListener(SyledorInfoFragment syledorInfoFragment) {
        fragment = syledorInfoFragment;
    }

    @Override
    public final void onDismiss(PopupMenu menu) {
        // The reference is dropped on every dismissal, so the popup is not kept after it closes.
        fragment.optionsMenu = null;
    }
}
