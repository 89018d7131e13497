package com.application.hunting.activities;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.application.hunting.stubserver.EasyhuntStubServer;
import com.application.hunting.testing.AppSession;

import java.time.Duration;
import java.util.Map;
import java.util.function.Predicate;

import map.layers.MarkerLayer;

import com.google.gson.JsonObject;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;

import app.map.HuntingMapFragment;
import app.map.marker.MarkerSource;

/** Test helper: drives the map's drawer menu and its forms as a user does. */
final class MapMenuDriver {

    private MapMenuDriver() {
    }

    /**
     * ButterKnife's click listeners ignore a click until a runnable they post has run; Robolectric
     * drops the main looper's queue between tests, which would leave every later click ignored.
     */
    static void allowClicks() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a drawer entry and returns the form it opens. */
    static Fragment open(MapActivity map, int menuItemId) {
        map.navigationView.getMenu().performIdentifierAction(menuItemId, 0);
        idle();
        return map.activeMenuFragment.getFormFragment();
    }

    /** The shown form once it is of the given class. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T awaitForm(MapActivity map, Class<T> formClass) {
        AppSession.await(formClass.getSimpleName(), () -> formClass.isInstance(map.activeMenuFragment.getFormFragment())
                && map.activeMenuFragment.getFormFragment().getView() != null);
        return (T) map.activeMenuFragment.getFormFragment();
    }

    /** Taps the shown row or button with this text. */
    static void tapText(View root, String text) {
        AppSession.clickText(root, text);
        idle();
    }

    /** A finger's tap on the map view. */
    static void tap(View view, PointF at) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Zooms in to a marker on the map, taps it, then taps the info window that the first tap opens over it. */
    static void tapInfoWindow(HuntingMapFragment fragment, MarkerSource.Marker marker) {
        LatLng place = new LatLng(marker.getLatitude(), marker.getLongitude());
        fragment.mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 15));
        PointF at = fragment.mapboxMap.getProjection().toScreenLocation(place);
        tap(fragment.getView(), at);
        AppSession.await("the marker's info window", () -> fragment.huntingReportLayer.infoWindowManager.listener != null);
        tap(fragment.getView(), at);
    }

    /** The first marker of the type on the map's layer that passes the check, or null. */
    static <T extends MarkerSource.Marker> T marker(HuntingMapFragment fragment, String layerId, Class<T> type,
            Predicate<T> which) {
        Object layer = fragment.layerHelpers.get(layerId);
        if (!(layer instanceof MarkerLayer) || ((MarkerLayer) layer).markerSource.markers == null) {
            return null;
        }
        for (MarkerSource.Marker marker : ((MarkerLayer) layer).markerSource.markers) {
            if (type.isInstance(marker) && which.test(type.cast(marker))) {
                return type.cast(marker);
            }
        }
        return null;
    }

    /** The stub server's stored objects of one kind (a snapshot under its lock is the caller's). */
    static Map<Long, JsonObject> stored(EasyhuntStubServer server, String kind) {
        return server.kind(kind);
    }
}
