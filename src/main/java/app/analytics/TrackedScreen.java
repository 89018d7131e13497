package app.analytics;

/**
 * A screen whose views ScreenTracker logs only when its screen name changes.
 */
public interface TrackedScreen {
    ViewState getViewState();
}
