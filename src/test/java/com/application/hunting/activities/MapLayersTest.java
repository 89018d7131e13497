package com.application.hunting.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import com.application.hunting.R;
import com.application.hunting.robolectric.mapbox.ShadowSource;
import com.application.hunting.testing.AppSession;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.style.sources.Source;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import app.map.HuntingMapFragment;

/** The hunting map's layers, filled from the team's map objects on the server. */
@RunWith(RobolectricTestRunner.class)
public class MapLayersTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private static FeatureCollection features(HuntingMapFragment fragment, String sourceId) {
        if (fragment.mapboxMap == null || fragment.mapboxMap.getStyle() == null) {
            return null;
        }
        Source source = fragment.mapboxMap.getStyle().getSource(sourceId);
        return source == null ? null : ((ShadowSource.ShadowGeoJsonSource) Shadow.extract(source)).getFeatureCollection();
    }

    @Test
    public void mapShowsTheTeamsStandFromTheServerOnTheStandsLayer() {
        MapActivity map = session.logInAndOpen(MapActivity.class);
        HuntingMapFragment fragment = map.mapFragment;
        AppSession.await("the stand on the map", () -> features(fragment, "STANDS_SOURCE") != null
                && !features(fragment, "STANDS_SOURCE").features().isEmpty());

        // The seed's stand 51, number "1", stored in Web Mercator metres at 63.1 N 14.6 E.
        Feature stand = features(fragment, "STANDS_SOURCE").features().get(0);
        assertEquals("51", stand.id());
        assertEquals("1", stand.getStringProperty("textField"));
        Point point = (Point) stand.geometry();
        assertEquals(63.1, point.latitude(), 1e-4);
        assertEquals(14.6, point.longitude(), 1e-4);
        assertTrue(map.mapDetailsFetched);
    }

    @Test
    public void mapDetailsTheServerFailsOnShowTheMapDataError() throws Exception {
        // A stored area whose team id is no number makes the server fail the map details (400).
        JsonObject broken = new JsonObject();
        broken.addProperty("id", 999);
        broken.addProperty("teamId", "north");
        serverKind("areas").put(999L, broken);

        MapActivity map = session.logInAndOpen(MapActivity.class);

        // The map data error is queued first; the request's own error follows it and is the one
        // left on the screen.
        String error = map.getString(R.string.error_generic_message);
        AppSession.await("the error", () -> AppSession.findText(map.getWindow().getDecorView(), error) != null);
        assertFalse(map.mapDetailsFetched);
        assertTrue(features(map.mapFragment, "STANDS_SOURCE") == null || features(map.mapFragment, "STANDS_SOURCE").features().isEmpty());
    }

    /** The stored objects of a kind on the stub server. */
    @SuppressWarnings("unchecked")
    private Map<Long, JsonObject> serverKind(String kind) throws ReflectiveOperationException {
        Field store = session.server.getClass().getDeclaredField("store");
        store.setAccessible(true);
        synchronized (session.server) {
            return ((Map<String, Map<Long, JsonObject>>) store.get(session.server)).computeIfAbsent(kind, k -> new LinkedHashMap<>());
        }
    }
}
