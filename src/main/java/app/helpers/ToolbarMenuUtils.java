/*
 * Helpers that change toolbar items. Updates are posted to the toolbar, so they run later on its
 * message queue rather than during the call. Colours are then applied either to an action view's
 * text or to a coloured span over the menu item's title.
 */
package app.helpers;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.application.hunting.R;

public final class ToolbarMenuUtils {

    public static void updateToolbarItemDefaults(Toolbar toolbar, int menuItemResId, boolean visible, boolean enabled) {
        // The defaults are off_black for enabled items and medium_light_gray for disabled ones.
        updateToolbarItem(toolbar, menuItemResId, visible, enabled, R.color.off_black, R.color.medium_light_gray);
    }

    public static void updateToolbarItem(Toolbar toolbar, int menuItemResId, boolean visible, boolean enabled, int enabledColorResId, int disabledColorResId) {
        // A null toolbar is rejected at once instead of failing later inside the posted runnable.
        if (toolbar == null) {
            throw new IllegalArgumentException("Argument 'toolbar' cannot be null");
        }
        // Posting defers the work to the toolbar's message queue, so it runs after the current
        // pass.
        toolbar.post(new ToolbarItemUpdateRunnable(toolbar, menuItemResId, visible, enabled, enabledColorResId, disabledColorResId));
    }

    public static void setMenuItemTextColor(Menu menu, int menuItemResId, int textColor) {
        if (menu != null) {
            MenuItem item = menu.findItem(menuItemResId);
            if (item != null) {
                CharSequence title = item.getTitle();
                SpannableStringBuilder spannedText = new SpannableStringBuilder(title);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textColor);
                // The span covers the whole title and replaces the plain title. Menus without the
                // item, and null menus, are left alone.
                spannedText.setSpan(foregroundColorSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                item.setTitle(spannedText);
            }
        }
    }
}
