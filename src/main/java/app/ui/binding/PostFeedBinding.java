/*
 * Holds the post feed screen's toolbar, its title and close button, plus nested bindings for the
 * offline indicator and the loading layout.
 */
package app.ui.binding;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public final class PostFeedBinding {
    public final OfflineModeIndicatorBinding layoutOfflineModeIndicator;
    public final ContainerBinding loadingLayout;
    public final ImageButton postFeedCloseButton;
    public final Toolbar postFeedToolbar;
    public final TextView postFeedToolbarTitle;

    /**
     * Fields are assigned in argument order with no null checks; the root layout argument isn't
     * kept.
     */
    public PostFeedBinding(RelativeLayout rootView, OfflineModeIndicatorBinding layoutOfflineModeIndicator, ContainerBinding loadingLayout, ImageButton postFeedCloseButton, Toolbar postFeedToolbar, TextView postFeedToolbarTitle) {
        this.layoutOfflineModeIndicator = layoutOfflineModeIndicator;
        this.loadingLayout = loadingLayout;
        this.postFeedCloseButton = postFeedCloseButton;
        this.postFeedToolbar = postFeedToolbar;
        this.postFeedToolbarTitle = postFeedToolbarTitle;
    }
}
