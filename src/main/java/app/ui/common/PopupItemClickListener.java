/*
 * Click listener that PopupMenuHelper creates for each popup it shows: it forwards the item to the
 * helper's current itemClickListener when one is set, then dismisses the popup window in every
 * case.
 */
package app.ui.common;

import android.view.MenuItem;
import android.widget.PopupWindow;

import app.zalvotor.ui.MenuChoiceAdapter;

public final class PopupItemClickListener implements MenuChoiceAdapter.MenuItemClickListener {

    public final PopupWindow popupWindow;
    public final PopupMenuHelper menuOwner;

    public PopupItemClickListener(PopupMenuHelper menuOwner, PopupWindow popupWindow) {
        this.menuOwner = menuOwner;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        if (menuOwner.itemClickListener != null) {
            menuOwner.itemClickListener.onMenuItemClick(item);
        }

        popupWindow.dismiss();
    }

}
