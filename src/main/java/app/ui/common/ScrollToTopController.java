package app.ui.common;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import di.AppComponent;
import di.ServiceLocator;
import com.marshalchen.ultimaterecyclerview.ObservableScrollState;
import com.marshalchen.ultimaterecyclerview.ObservableScrollViewCallbacks;

/**
 * Holds the state of the scroll to top fab.
 */
public final class ScrollToTopController implements ObservableScrollViewCallbacks {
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

    /**
     * Shows the fab once the list has been scrolled further than one screen and hides it again
     * within the first half screen, so a small jitter around one point does not toggle it.
     * scrollDistance keeps the travel in the current direction of a drag.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        int delta = scrollY - lastScrollY;
        lastScrollY = scrollY;
        if ((delta > 0 && scrollDistance < 0) || (delta < 0 && scrollDistance > 0)) {
            scrollDistance = 0;
        }
        scrollDistance += delta;

        if (scrollY > screenHeight) {
            setShown(true);
        } else if (scrollY < screenHeight / 2) {
            setShown(false);
        }
    }

    @Override
    public void onDownMotionEvent() {
        scrollDistance = 0;
    }

    @Override
    public void onUpOrCancelMotionEvent(ObservableScrollState scrollState) {
        scrollDistance = 0;
    }

    public void setShown(final boolean show) {
        if (scrollToTopFab == null || show == isShown || isAnimating) {
            return;
        }
        isShown = show;
        isAnimating = true;
        FloatingActionButton.OnVisibilityChangedListener listener = new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public void onShown(FloatingActionButton fab) {
                isAnimating = false;
            }

            @Override
            public void onHidden(FloatingActionButton fab) {
                isAnimating = false;
            }
        };
        if (show) {
            scrollToTopFab.show(listener);
        } else {
            scrollToTopFab.hide(listener);
        }
    }
}
