/*
 * Holds references to the feed screen's views: the tab buttons and their badge text views, the
 * toolbar and its title, the view pager, and the post-type menu with its buttons. It also holds
 * nested bindings for the offline indicator, the loading layout and the search toolbar. The
 * constructor only stores what it is given.
 */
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
     * Badge text views exist for the feed, map, profile and team tabs; postTabButton has no badge
     * field.
     */
    public final LinearLayout feedActivityTabBadges;
    public final LinearLayout feedActivityTabs;
    public final NonSwipeableViewPager feedActivityViewPager;
    public final TextView feedTabBadge;
    public final Toolbar feedToolbar;
    public final TextView feedToolbarTitle;
    /**
     * Nested bindings hold their own root views, so the included layouts are reached through them.
     */
    public final OfflineModeIndicatorBinding layoutOfflineModeIndicator;
    public final ContainerBinding loadingLayout;
    public final TextView mapTabBadge;
    public final Button mapTabButton;
    public final Button newsFeedTabButton;
    public final Button postTabButton;
    public final TextView profileTabBadge;
    public final Button profileTabButton;
    public final SearchToolbarBinding searchToolbar;
    /**
     * Camera, gallery and text-only buttons of the post-type menu, whose container is
     * selectPostTypeMenuLinearLayout.
     */
    public final Button selectPostTypeCameraButton;
    public final Button selectPostTypeGalleryButton;
    public final LinearLayout selectPostTypeMenuLinearLayout;
    public final Button selectPostTypeOnlyTextButton;
    public final TextView teamTabBadge;
    public final Button teamTabButton;

    /**
     * Arguments are assigned in the order given, with no null checks. Many share the type Button
     * or TextView, so a swapped argument still compiles and binds the wrong view.
     */
    public ActivityFeedBinding(RelativeLayout rootView, LinearLayout feedActivityTabBadges, LinearLayout feedActivityTabs, NonSwipeableViewPager feedActivityViewPager, TextView feedTabBadge, Toolbar feedToolbar, TextView feedToolbarTitle, OfflineModeIndicatorBinding layoutOfflineModeIndicator, ContainerBinding loadingLayout, TextView mapTabBadge, Button mapTabButton, Button newsFeedTabButton, Button postTabButton, TextView profileTabBadge, Button profileTabButton, SearchToolbarBinding searchToolbar, Button selectPostTypeCameraButton, Button selectPostTypeGalleryButton, LinearLayout selectPostTypeMenuLinearLayout, Button selectPostTypeOnlyTextButton, TextView teamTabBadge, Button teamTabButton) {
        this.feedActivityTabBadges = feedActivityTabBadges;
        this.feedActivityTabs = feedActivityTabs;
        this.feedActivityViewPager = feedActivityViewPager;
        this.feedTabBadge = feedTabBadge;
        this.feedToolbar = feedToolbar;
        this.feedToolbarTitle = feedToolbarTitle;
        this.layoutOfflineModeIndicator = layoutOfflineModeIndicator;
        this.loadingLayout = loadingLayout;
        this.mapTabBadge = mapTabBadge;
        this.mapTabButton = mapTabButton;
        this.newsFeedTabButton = newsFeedTabButton;
        this.postTabButton = postTabButton;
        this.profileTabBadge = profileTabBadge;
        this.profileTabButton = profileTabButton;
        this.searchToolbar = searchToolbar;
        this.selectPostTypeCameraButton = selectPostTypeCameraButton;
        this.selectPostTypeGalleryButton = selectPostTypeGalleryButton;
        this.selectPostTypeMenuLinearLayout = selectPostTypeMenuLinearLayout;
        this.selectPostTypeOnlyTextButton = selectPostTypeOnlyTextButton;
        this.teamTabBadge = teamTabBadge;
        this.teamTabButton = teamTabButton;
    }
}
