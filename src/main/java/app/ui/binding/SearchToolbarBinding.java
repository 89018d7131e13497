/*
 * Holds a search toolbar root and its two image buttons, one to open search and one to close it;
 * ActivityFeedBinding embeds it.
 */
package app.ui.binding;

import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

public final class SearchToolbarBinding {
    public final Toolbar rootView;
    public final ImageButton closeSearchImageButton;
    public final ImageButton openSearchImageButton;

    public SearchToolbarBinding(Toolbar rootView, ImageButton closeSearchImageButton, ImageButton openSearchImageButton) {
        this.rootView = rootView;
        this.closeSearchImageButton = closeSearchImageButton;
        this.openSearchImageButton = openSearchImageButton;
    }
}
