package com.application.hunting.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.application.hunting.fragments.MapClickedFeaturesFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.mapboxsdk.geometry.LatLng;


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

/** The hunting map's layers, filled from the team's map objects on the server, and taps on their markers. */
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

    @Test
    public void tapOnTwoStandsListsThemAndThePickedOneOpens() throws Exception {
        // A second stand on the place of the seed's stand 51.
        JsonObject second = serverKind("stands").get(51L).deepCopy();
        second.addProperty("id", 52);
        second.addProperty("num", "2");
        second.addProperty("name", "Young oak");
        serverKind("stands").put(52L, second);
        // And a note there, whose icon the map draws from the app's own image.
        serverKind("chatmessages").put(5101L, JsonParser.parseString("{\"id\":5101,\"teamId\":1,"
                + "\"username\":\"erik@example.com\",\"message\":\"Blood trail\",\"updated\":" + System.currentTimeMillis() / 1000
                + ",\"latitude\":63.1,\"longitude\":14.6,\"isNotification\":true}").getAsJsonObject());
        MapActivity map = session.logInAndOpen(MapActivity.class);
        HuntingMapFragment fragment = map.mapFragment;
        AppSession.await("the stands on the map", () -> features(fragment, "STANDS_SOURCE") != null
                && features(fragment, "STANDS_SOURCE").features().size() == 2);
        AppSession.await("the note on the map", () -> features(fragment, "NOTES_SOURCE") != null
                && features(fragment, "NOTES_SOURCE").features().size() == 1);

        Point place = (Point) features(fragment, "STANDS_SOURCE").features().get(0).geometry();
        PointF at = fragment.mapboxMap.getProjection().toScreenLocation(new LatLng(place.latitude(), place.longitude()));
        MapMenuDriver.tap(fragment.getView(), at);

        DialogFragment list = (DialogFragment) fragment.getParentFragmentManager()
                .findFragmentByTag(MapClickedFeaturesFragment.CLICKED_FEATURES_TAG);
        assertTrue("no list of the tapped stands", list != null && list.getDialog().isShowing());
        View window = list.getDialog().getWindow().getDecorView();
        View row = AppSession.findText(window, "2");
        assertTrue(AppSession.findText(window, "1") != null && row != null);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        // The note's row shows the note's icon of the map.
        View note = AppSession.findText(window, "Blood trail");
        while (!note.isClickable()) {
            note = (View) note.getParent();
        }
        Drawable icon = ((ImageView) note.findViewById(R.id.icon_image_view)).getDrawable();
        assertTrue(icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The list closes and the picked stand's info window opens over it.
        assertTrue(list.getDialog() == null || !list.getDialog().isShowing());
        assertEquals("STANDS_LAYER.52", fragment.huntingReportLayer.lastShownId);
    }

    /** A finger's tap on the map view. */
    /** The stored objects of a kind on the stub server. */
    private Map<Long, JsonObject> serverKind(String kind) {
        return session.server.kind(kind);
    }
}
