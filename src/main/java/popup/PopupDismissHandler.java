package popup;

import androidx.appcompat.widget.PopupMenu;

import app.feed.callback.FeedProfileHeaderDataBinder;

import com.application.hunting.ui.map.menu_forms.ZalvoTorListFragment;

/**
 * Dismiss listener of a popup menu, with the work chosen by kind. The type of target depends on
 * kind, and a mismatch fails with ClassCastException.
 */
public final class PopupDismissHandler implements PopupMenu.OnDismissListener {
    public final Object target;
    public final int kind;

    public PopupDismissHandler(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss(final PopupMenu menu) {
        switch (kind) {
            // Kind 1: a profile header menu closed, so binds stop restyling it.
            case 1:
                ((FeedProfileHeaderDataBinder.ProfileViewHolder) target).getBinder().menu = null;
                break;
            // Kind 2: the tracker list's options popup closed, so network changes stop updating it.
            case 2:
                ((ZalvoTorListFragment) target).optionsMenu = null;
                break;
            default:
                throw new IllegalStateException("Unknown dismiss kind " + kind);
        }
    }
}
