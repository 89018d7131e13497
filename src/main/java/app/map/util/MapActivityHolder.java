/*
 * Exposes one statically created, shared holder for the MapActivity, built on
 * LifecycleOwnerHolder.
 */
package app.map.util;

import com.application.hunting.activities.MapActivity;

import app.lifecycle.LifecycleOwnerHolder;

public final class MapActivityHolder extends LifecycleOwnerHolder<MapActivity> {
    public static final MapActivityHolder instance = new MapActivityHolder();
}
