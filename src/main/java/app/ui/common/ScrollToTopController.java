package app.ui.common;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import di.AppComponent;
import di.ServiceLocator;
import scroll.ScrollListener;

/**
 * Holds the state of the scroll to top fab.
 */
public final class ScrollToTopController implements ScrollListener {
    /**
     * Screen height in pixels, read once from the app context. Because the field is final, it does
     * not follow later changes.
     */
    public final int screenHeight;

    public final FloatingActionButton scrollToTopFab;
    /**
     * Both distances start at 0 and both flags start false.
     */
    public int lastScrollY;
    public int scrollDistance;
    public boolean isShown = false;
    public boolean isAnimating = false;

    public ScrollToTopController(FloatingActionButton scrollToTopFab) {
        this.screenHeight = ((AppComponent) ServiceLocator.getComponent()).getContext().getResources().getDisplayMetrics().heightPixels;
        this.scrollToTopFab = scrollToTopFab;
    }
}
