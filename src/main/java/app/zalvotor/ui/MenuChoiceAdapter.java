/*
 * Shows the items of an Android Menu as checkable rows and forwards a tap on an enabled item to a
 * MenuItemClickListener. The items are copied into a list once at construction, so later menu
 * changes do not appear. No row is checked, and a MenuSelectionListener set as the adapter's
 * listener does the forwarding.
 */
package app.zalvotor.ui;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import app.helpers.ColorUtils;

import com.application.hunting.R;

import java.util.ArrayList;

public final class MenuChoiceAdapter extends CheckableListAdapter<MenuItem> {
    public MenuItemClickListener listener2;
    public Menu menu;

    public interface MenuItemClickListener {
        void onMenuItemClick(MenuItem item);
    }

    public MenuChoiceAdapter(Menu sourceMenu, MenuItemClickListener callback) {
        // The listener is set after super returns because this cannot be used in the super call. A
        // checkedIndex of -1 keeps all check marks hidden.
        super(menuItems(sourceMenu), -1, null);
        menu = sourceMenu;
        listener2 = callback;
        this.listener = new MenuSelectionListener(this);
    }

    @Override
    public CheckableListAdapter.CheckableRow toRow(MenuItem item) {
        // Disabled items are drawn gray with the icon at alpha 128 of 255, but the row is still
        // built enabled. Clicks therefore reach the listener, which filters out disabled items.
        int color = ColorUtils.getColor(item.isEnabled() ? R.color.black : R.color.gray);
        Drawable icon = item.getIcon();
        if (icon != null) {
            icon.setAlpha(item.isEnabled() ? 255 : 128);
        }

        return new CheckableListAdapter.CheckableRow(item.getTitle().toString(), color, icon, true);
    }

    private static ArrayList<MenuItem> menuItems(Menu sourceMenu) {
        ArrayList<MenuItem> list = new ArrayList<MenuItem>();

        for(int i = 0; i < sourceMenu.size(); ++i) {
            list.add(sourceMenu.getItem(i));
        }

        return list;
    }
}
