/*
 * Keeps the map's location component in step with a cached camera mode and reports changes to an
 * optional CameraModeListener. The constructor registers itself for tracking changes and calls
 * enable, which activates the component through LocationComponentActivator once the style is
 * available. setCameraMode defers through CameraModeApplier in the same way. When tracking reports
 * a different mode, applyRenderMode picks the matching render mode before the listener is
 * notified.
 */
package location.tracking;

import android.annotation.SuppressLint;
import android.content.Context;

import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.OnCameraTrackingChangedListener;
import com.mapbox.mapboxsdk.maps.MapboxMap;

/**
 * Controls the Mapbox location component and its camera tracking mode.
 */
public final class LocationComponentController implements OnCameraTrackingChangedListener
{
	public final Context   context;
	public final MapboxMap mapboxMap;
	
	public final CameraModeListener callback;
	// camera mode also used while the location component is inactive
	public       int               cameraMode = 8;
	public       LocationComponent locationComponent;
	
	public LocationComponentController(final Context context, final MapboxMap mapboxMap,
	                                   final CameraModeListener callback)
	{
		// Null context or map is rejected up front; the listener may be null and is checked in
		// notifyCameraModeListener.
		if (context == null || mapboxMap == null)
		{
			throw new IllegalArgumentException("Arguments 'context' and 'mapboxMap' can not be null");
		}
		
		this.context = context;
		this.mapboxMap = mapboxMap;
		this.callback = callback;
		
		this.locationComponent = mapboxMap.getLocationComponent();
		// Registering here routes tracking-mode changes to onCameraTrackingChanged from
		// construction onward.
		locationComponent.addOnCameraTrackingChangedListener(this);
		
		enable();
	}
	
	@Override
	public void onCameraTrackingChanged(final int mode)
	{
		// Repeated reports of the same mode are ignored, so with a cached 8 a new report of 8
		// changes neither the render mode nor the listener.
		if (cameraMode != mode)
		{
			this.cameraMode = mode;
			applyRenderMode();
			notifyCameraModeListener();
		}
	}
	
	public void setCameraMode(final int cameraMode)
	{
		// While the component is inactive the request is dropped; this method never writes the
		// cached cameraMode itself.
		if (isLocationComponentActive())
		{
			mapboxMap.getStyle(new CameraModeApplier(this, cameraMode));
		}
	}
	
	public void applyRenderMode()
	{
		final int currentCameraMode = cameraMode;
		
		// camera modes 22, 34 and 36 use render mode 8, all others render mode 4
		if (currentCameraMode == 16
		    || currentCameraMode == 32)
		{
			// Modes 16 and 32 get render mode 4 explicitly, the same result the fallback branch
			// gives.
			locationComponent.setRenderMode(4);
		}
		else if (currentCameraMode == 22
		         || currentCameraMode == 34
		         || currentCameraMode == 36)
		{
			locationComponent.setRenderMode(8);
		}
		else
		{
			locationComponent.setRenderMode(4);
		}
	}
	
	/*
	 * Helpers.
	 */
	
	public void notifyCameraModeListener()
	{
		final CameraModeListener callback = this.callback;
		if (callback != null)
		{
			callback.onCameraModeChanged(cameraMode);
		}
	}
	
	public boolean isLocationComponentActive()
	{
		final LocationComponent component = this.locationComponent;
		// A null component counts as inactive. Otherwise it must be activated and enabled too.
		if (component != null && component.isLocationComponentActivated())
		{
			if (component.isLocationComponentEnabled())
			{
				return true;
			}
		}
		return false;
	}
	
	@SuppressLint("MissingPermission")
	public void enable()
	{
		// Each call queues a new LocationComponentActivator, which disables and reactivates a
		// component that is already active.
		mapboxMap.getStyle(new LocationComponentActivator(this));
	}
	
	@Override
	public void onCameraTrackingDismissed() {}
	
	public interface CameraModeListener
	{
		/**
		 * Receives the cached mode, for example 8 after location permissions have been lost.
		 */
		void onCameraModeChanged(final int cameraMode);
	}
}
