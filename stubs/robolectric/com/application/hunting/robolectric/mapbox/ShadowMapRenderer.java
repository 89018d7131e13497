package com.application.hunting.robolectric.mapbox;

import com.mapbox.mapboxsdk.maps.renderer.glsurfaceview.GLSurfaceViewMapRenderer;
import com.mapbox.mapboxsdk.maps.renderer.glsurfaceview.MapboxGLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * STAND-IN for the GL surface of the Mapbox renderer, which can't be had under Robolectric (no GL).
 * On a phone the surface is created once the started map view is on screen, and the renderer's
 * onSurfaceCreated() is what makes MapView deliver its MapboxMap to getMapAsync(). Here the
 * renderer, when started, does the same as soon as its surface view is attached to a window.
 */
@Implements(value = GLSurfaceViewMapRenderer.class, isInAndroidSdk = false)
public class ShadowMapRenderer {

    @RealObject
    private GLSurfaceViewMapRenderer renderer;

    @Implementation
    public void onStart() {
        reflector(RendererReflector.class, renderer).onStart();
        final MapboxGLSurfaceView surfaceView = ReflectionHelpers.getField(renderer, "glSurfaceView");
        // View.post() runs once the view is attached to a window, as the surface comes then
        // (its size reaches the map through MapView.onSizeChanged(), as on a phone)
        surfaceView.post(() -> renderer.onSurfaceCreated(null, null));
    }

    @ForType(GLSurfaceViewMapRenderer.class)
    interface RendererReflector {
        @Direct
        void onStart();
    }
}
