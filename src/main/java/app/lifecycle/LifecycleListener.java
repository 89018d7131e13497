package app.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * Follows the lifecycle of a screen; a screen keeps its listeners and registers them with its
 * Lifecycle.
 */
public interface LifecycleListener extends DefaultLifecycleObserver {
}
