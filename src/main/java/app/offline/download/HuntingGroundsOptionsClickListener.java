/*
 * Action listener for the hunting grounds form header. It opens the options popup anchored to the
 * tapped view and hands the popup's clicks to DeleteAllOfflineDataMenuListener.
 */
package app.offline.download;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.application.hunting.R;
import com.application.hunting.ui.MenuFormHeaderFragment;

public final class HuntingGroundsOptionsClickListener implements MenuFormHeaderFragment.ActionListener {
    public final HuntingGroundsFragment hostFragment;

    public HuntingGroundsOptionsClickListener(HuntingGroundsFragment hostFragment) {
        this.hostFragment = hostFragment;
    }

    @Override
    public void onClick(View anchor) {
        HuntingGroundsFragment fragment = hostFragment;
        // A fragment without a context, such as one that is no longer attached, opens no popup.
        if (fragment.getContext() != null) {
            PopupMenu popup = new PopupMenu(fragment.getContext(), anchor);
            popup.inflate(R.menu.menu_hunting_grounds_options);
            popup.setOnMenuItemClickListener(new DeleteAllOfflineDataMenuListener(fragment));
            // Menu titles are translated after inflating and before showing.
            fragment.resourceProvider.translateMenu(popup.getMenu());
            popup.show();
        }
    }
}
