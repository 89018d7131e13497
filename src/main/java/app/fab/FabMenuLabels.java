/*
 * Records the label text of each floating action button inside a menu once, at construction, and
 * keeps the menu alongside; later label changes are not reflected.
 */
package app.fab;

import android.view.View;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public final class FabMenuLabels {

    public FloatingActionMenu menu;

    public String[] labels;

    public FabMenuLabels(FloatingActionMenu floatingActionMenu) {
        if (floatingActionMenu != null) {
            this.menu = floatingActionMenu;
            int childCount = floatingActionMenu.getChildCount();
            // labels has one slot per child, so labels[i] matches getChildAt(i); a child that is
            // not a floating action button leaves its slot null.
            this.labels = new String[childCount];
            for (int i = 0; i < childCount; i++) {
                View childAt = this.menu.getChildAt(i);
                if (childAt instanceof FloatingActionButton) {
                    this.labels[i] = ((FloatingActionButton) childAt).getLabelText();
                }
            }
            return;
        }
        throw new IllegalArgumentException("Argument 'menu' cannot be null");
    }
}
