/*
 * Style-loaded callback from LocationComponentController.enable that activates the Mapbox location
 * component again. It first disables an active component. With all location permissions granted,
 * it activates the component without the default location engine and enables it. It then styles
 * the component using the accuracy-circle preference, copies the component's camera mode into the
 * owner and applies the render mode before notifying the listener. Without permissions, a
 * component that was active stays disabled and the owner falls back to camera mode 8.
 */
package location.tracking;

import android.content.Context;

import app.permission.LocationPermission;
import app.prefs.Prefs;

import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.Objects;

/**
 * Updates location component mode and rendering properties.
 */
public final class LocationComponentActivator implements Style.OnStyleLoaded
{
	public final LocationComponentController owner;
	
	public LocationComponentActivator(final LocationComponentController owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onStyleLoaded(final Style style)
	{
		final LocationComponentController owner = this.owner;
		
		// Recorded before disabling so the no-permission branch knows whether to notify; disabling
		// here also makes the check below pass, so the component is activated afresh.
		final boolean wasActive = owner.isLocationComponentActive();
		if (wasActive)
		{
			owner.locationComponent.setLocationComponentEnabled(false);
		}
		
		if (LocationPermission.isAllGranted())
		{
			// enable the location component if not already active
			if (!owner.isLocationComponentActive())
			{
				final Context context = owner.context;
				Objects.requireNonNull(context, "Context in LocationComponentActivationOptions is null.");
				Objects.requireNonNull(style,
						"Style in LocationComponentActivationOptions is null. Make sure the Style object isn't null. Wait for the map to fully load before passing the Style object to LocationComponentActivationOptions.");
				// A style that is not fully loaded is rejected with IllegalArgumentException
				// before any activation call is made.
				if (!style.isFullyLoaded())
				{
					throw new IllegalArgumentException("Style in LocationComponentActivationOptions isn't fully loaded. Wait for the map to fully load before passing the Style object to LocationComponentActivationOptions.");
				}
				
				// useDefaultLocationEngine(false) keeps the component from creating its own
				// location engine.
				final LocationComponentActivationOptions customLocationComponentOptions =
						LocationComponentActivationOptions.builder(context, style).useDefaultLocationEngine(false).build();
				
				owner.locationComponent.activateLocationComponent(customLocationComponentOptions);
				owner.locationComponent.setLocationComponentEnabled(true);
				
				final boolean accuracyEnable = Prefs.isAccuracyCirclesTracking();
				final LocationComponentOptions defaultOptions = LocationComponentOptions.createFromAttributes(owner.context, com.mapbox.mapboxsdk.R.style.mapbox_LocationComponent);
				final LocationComponentOptions.Builder builder = defaultOptions.toBuilder();
				// Alpha 0.15 draws a faint accuracy circle when the preference is on; 0 makes the
				// circle invisible.
				builder.accuracyAlpha(accuracyEnable ? 0.15F : 0.0F);
				builder.compassAnimationEnabled(Boolean.TRUE);
				builder.accuracyAnimationEnabled(Boolean.TRUE);
				// A multiplier of 0.05 shortens tracking animations to one twentieth of their
				// normal duration.
				builder.trackingAnimationDurationMultiplier(0.05F);
				final LocationComponentOptions options = builder.build();
				
				owner.locationComponent.applyStyle(options);
				// The owner's cached mode is synced from the component before applyRenderMode
				// reads it and the listener is told.
				owner.cameraMode = owner.locationComponent.getCameraMode();
				
				owner.applyRenderMode();
				owner.notifyCameraModeListener();
			}
		}
		else
		{
			if (wasActive)
			{
				// disable the location component if it was enabled before
				owner.locationComponent.setLocationComponentEnabled(false);
				// 8 is the value the controller's cameraMode field starts with, so the listener
				// receives the same mode it sees before any activation.
				owner.cameraMode = 8;
				owner.notifyCameraModeListener();
			}
		}
	}
}
