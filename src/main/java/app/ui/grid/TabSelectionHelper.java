/*
 * Base for TabLayout listeners that mark each tab active or inactive and replace tab icons
 * according to per-position rules a subclass supplies. The constructor selects the starting tab,
 * applies isTabEnabled to every tab view, then registers itself for selection events. Subclasses
 * implement onTabSelected, while reselect and unselect do nothing.
 */
package app.ui.grid;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

/**
 * Helper to manage tab enable state
 */
@SuppressWarnings("WeakerAccess")
public abstract class TabSelectionHelper implements TabLayout.OnTabSelectedListener {
    public TabLayout tabLayout;

    public TabSelectionHelper(TabLayout tabLayout, int defaultTabIndex) {
        super();
        if (tabLayout == null)
            throw new IllegalArgumentException("Argument 'tabLayout' cannot be null");
        this.tabLayout = tabLayout;

        // select initial tab
        TabLayout.Tab tab = tabLayout.getTabAt(defaultTabIndex);
        // TabLayout returns null for an index outside its tabs, so an invalid default index leaves
        // the selection unchanged.
        if (tab != null)
            tab.select();

        // refresh controls
        refreshTabStates();
        // Registering after the initial select means that selection is not delivered to this
        // helper's onTabSelected.
        this.tabLayout.addOnTabSelectedListener(this);
    }

    public final View getTabView(int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab == null)
            return null;

        // Use the tab's own view when it has one.
        View tabView = tab.getCustomView();
        if (tabView != null)
            return tabView;

        // Otherwise take the matching child of the tab strip.
        ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
        // A position beyond the strip's children yields null, which callers treat as a tab with no
        // view.
        if (position < slidingTabStrip.getChildCount())
            return slidingTabStrip.getChildAt(position);

        return null;
    }

    /**
     * Each tab view is marked activated and clickable from isTabEnabled, so a disabled tab looks
     * inactive and ignores taps; tabs without a view are skipped.
     */
    public final void refreshTabStates() {
        for (int position = 0; position < tabLayout.getTabCount(); position++) {
            View tabView = getTabView(position);
            if (tabView != null) {
                // Refresh tab view active state.
                tabView.setActivated(isTabEnabled(position));

                // Refresh touch event handling.
                boolean touchable = isTabEnabled(position);
                tabView.setClickable(touchable);
            }
        }
    }

    public final void selectTab(int tabPosition) {
        TabLayout.Tab tab = tabLayout.getTabAt(tabPosition);
        if (tab != null)
            tab.select();
    }

    /**
     * The default enables every position; subclasses override this to disable some tabs.
     */
    public boolean isTabEnabled(int position) {
        return true;
    }

    // Subclasses that refresh tab icons provide them here.
    public Drawable getTabIcon(Drawable defaultIcon, int position) {
        throw null;
    }

    /**
     * Passes each tab's current icon and index to getTabIcon and sets the result; indexes that
     * give no tab are skipped.
     */
    public final void refreshTabIcons() {
        for (int tabIndex = 0; tabIndex < tabLayout.getTabCount(); tabIndex++) {
            TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
            if (tab != null) {
                Drawable newIcon = getTabIcon(tab.getIcon(), tabIndex);
                tab.setIcon(newIcon);
            }
        }
    }

    /**
     * Reselect and unselect are final no-ops, so subclasses can react only to onTabSelected.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
