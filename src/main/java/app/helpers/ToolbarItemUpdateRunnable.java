package app.helpers;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * Runnable that applies visibility and enabled state to one toolbar item, then queues a text
 * colour update for it. The colours are resource ids that are resolved when the runnable runs.
 */
public final class ToolbarItemUpdateRunnable implements Runnable {
    public final Toolbar toolbar;
    public final int itemId;
    public final boolean visible;
    public final boolean enabled;
    public final int enabledColor;
    public final int disabledColor;

    public ToolbarItemUpdateRunnable(
            Toolbar toolbar,
            int itemId,
            boolean visible,
            boolean enabled,
            int enabledColor,
            int disabledColor
    ) {
        this.toolbar = toolbar;
        this.itemId = itemId;
        this.visible = visible;
        this.enabled = enabled;
        this.enabledColor = enabledColor;
        this.disabledColor = disabledColor;
    }

    @Override
    public void run() {
        // An item shown as its own view is updated directly. Otherwise the menu item is updated,
        // for example when the item sits in the overflow menu; if neither is found, nothing
        // changes.
        View actionView = toolbar.findViewById(itemId);
        if (actionView != null) {
            actionView.setVisibility(visible ? View.VISIBLE : View.GONE);
            actionView.setEnabled(enabled);
        } else {
            MenuItem menuItem = toolbar.getMenu().findItem(itemId);
            if (menuItem != null) {
                menuItem.setVisible(visible);
                menuItem.setEnabled(enabled);
            }
        }
        // The text colour follows the enabled flag. It is applied by a second runnable posted to
        // the toolbar, so it runs after this update on the toolbar's queue.
        int color = ColorUtils.getColor(enabled ? enabledColor : disabledColor);
        toolbar.post(new ToolbarTextColorRunnable(toolbar, itemId, color));
    }
}
