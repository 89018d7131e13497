package app.helpers;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Sets the text colour of one toolbar item. It colours the item's view directly when that view is
 * a TextView, and otherwise colours the menu item's title.
 */
public final class ToolbarTextColorRunnable implements Runnable {
    public final Toolbar toolbar;
    public final int itemId;
    public final int textColor;

    public ToolbarTextColorRunnable(Toolbar toolbar, int itemId, int textColor) {
        this.toolbar = toolbar;
        this.itemId = itemId;
        this.textColor = textColor;
    }

    @Override
    public void run() {
        View actionView = toolbar.findViewById(itemId);
        if (actionView instanceof TextView) {
            ((TextView) actionView).setTextColor(textColor);
        } else {
            // This path handles a missing view or a view that is not a TextView, such as an item
            // in the overflow menu.
            ToolbarMenuUtils.setMenuItemTextColor(toolbar.getMenu(), itemId, textColor);
        }
    }
}
