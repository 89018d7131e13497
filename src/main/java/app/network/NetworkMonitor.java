package app.network;

import app.connectivity.ConnectivityStrategy;

/**
 * Monitors network connectivity changes.
 */
public interface NetworkMonitor extends ConnectivityStrategy {

    /**
     * Unregister listeners to connectivity changes.
     */
    void unregister();
}
