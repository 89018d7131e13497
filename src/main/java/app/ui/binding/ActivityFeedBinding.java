package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.application.hunting.ui.NonSwipeableViewPager;

/** Views of the feed screen. */
public final class ActivityFeedBinding {
    /**
     * Fields are final and set only in the constructor, so a binding never changes once built. To
     * point a field at another view, build a new binding.
     */
    public final LinearLayout feedActivityTabBadges;
    public final LinearLayout feedActivityTabs;
    public final NonSwipeableViewPager feedActivityViewPager;
    public final TextView feedContentLayout;
    public final Toolbar feedRootLayout;
    public final TextView feedTabBadge;
    /**
     * Included layouts are kept as their own binding objects. Their views are reached through
     * those bindings' rootView, not through fields here.
     */
    public final OfflineModeIndicatorBinding feedToolbar;
    public final ContainerBinding feedToolbarTitle;
    public final TextView layoutOfflineModeIndicator;
    public final Button loadingLayout;
    public final Button mapTabBadge;
    public final Button mapTabButton;
    public final TextView newsFeedTabButton;
    public final Button postTabBadge;
    public final SearchToolbarBinding postTabButton;
    public final Button profileTabBadge;
    public final Button profileTabButton;
    public final LinearLayout searchToolbar;
    public final Button selectPostTypeCameraButton;
    public final TextView selectPostTypeGalleryButton;
    public final Button selectPostTypeMenuLinearLayout;

    /**
     * Arguments are positional and eight of them are Buttons, so swapping two Button or TextView
     * arguments still compiles. Callers must keep this exact order. No argument is checked for
     * null here.
     */
    public ActivityFeedBinding(RelativeLayout rootView, LinearLayout feedActivityTabBadges, LinearLayout feedActivityTabs, NonSwipeableViewPager feedActivityViewPager, TextView feedContentLayout, Toolbar feedRootLayout, TextView feedTabBadge, OfflineModeIndicatorBinding feedToolbar, ContainerBinding feedToolbarTitle, TextView layoutOfflineModeIndicator, Button loadingLayout, Button mapTabBadge, Button mapTabButton, TextView newsFeedTabButton, Button postTabBadge, SearchToolbarBinding postTabButton, Button profileTabBadge, Button profileTabButton, LinearLayout searchToolbar, Button selectPostTypeCameraButton, TextView selectPostTypeGalleryButton, Button selectPostTypeMenuLinearLayout) {
        this.feedActivityTabBadges = feedActivityTabBadges;
        this.feedActivityTabs = feedActivityTabs;
        this.feedActivityViewPager = feedActivityViewPager;
        this.feedContentLayout = feedContentLayout;
        this.feedRootLayout = feedRootLayout;
        this.feedTabBadge = feedTabBadge;
        this.feedToolbar = feedToolbar;
        this.feedToolbarTitle = feedToolbarTitle;
        this.layoutOfflineModeIndicator = layoutOfflineModeIndicator;
        this.loadingLayout = loadingLayout;
        this.mapTabBadge = mapTabBadge;
        this.mapTabButton = mapTabButton;
        this.newsFeedTabButton = newsFeedTabButton;
        this.postTabBadge = postTabBadge;
        this.postTabButton = postTabButton;
        this.profileTabBadge = profileTabBadge;
        this.profileTabButton = profileTabButton;
        this.searchToolbar = searchToolbar;
        this.selectPostTypeCameraButton = selectPostTypeCameraButton;
        this.selectPostTypeGalleryButton = selectPostTypeGalleryButton;
        this.selectPostTypeMenuLinearLayout = selectPostTypeMenuLinearLayout;
    }
}
