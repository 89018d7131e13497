/*
 * Refresher whose refresh does nothing, for when no follow-up is needed.
 */
package app.map;

import app.map.marker.Refresher;

public final class NoOpCallback implements Refresher {
    @Override
    public void refresh() {
        // no op
    }
}
