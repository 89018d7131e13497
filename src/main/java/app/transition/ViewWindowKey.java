package app.transition;

/**
 * Identifies the window a view is attached to; equal keys mean the same window.
 */
public interface ViewWindowKey {
}
