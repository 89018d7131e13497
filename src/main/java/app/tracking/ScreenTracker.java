package app.tracking;

import resources.ResourceProvider;
import app.analytics.TrackedScreen;
import app.analytics.ViewState;

/**
 * The class {@link ScreenTracker} presents a contract to track views of screens.
 */
public abstract class ScreenTracker<T> {

    /**
     * Tracks a view of the specified screen, skipping screens that were already tracked under the current screen name.
     *
     * @param screen The screen to track.
     */
    public final void track(final T screen) {
        // When tracking is disabled nothing runs, including the TrackedScreen comparison.
        if (ResourceProvider.getInstance().isTrackingEnabled()) {
            final String lastView = ResourceProvider.getInstance().currentScreenName;
            ViewState viewState = null;
            // This defaults to true, so screens that are not TrackedScreen are tracked on every
            // call.
            boolean hasTrackingChanged = true;

            if (screen instanceof TrackedScreen) {
                viewState = ((TrackedScreen) screen).getViewState();

                // With no current screen name, a TrackedScreen is always tracked.
                if (lastView != null) {
                    // The match ignores case. A null screenName never equals lastView, so it
                    // counts as a change.
                    hasTrackingChanged = !lastView.equalsIgnoreCase(viewState.screenName);
                }
            }

            if (hasTrackingChanged) {
                trackView(screen);

                if (viewState != null) {
                    viewState.screenName = lastView;
                }
            }
        }
    }

    /**
     * Tracks a view of the specified screen.
     *
     * @param screen The screen to track.
     */
    public abstract void trackView(final T screen);
}
