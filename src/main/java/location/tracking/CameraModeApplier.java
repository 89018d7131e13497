/*
 * Style-loaded callback that sets its stored camera mode on the owner's location component, and
 * does nothing when the style passed in is not fully loaded.
 * LocationComponentController.setCameraMode hands it to MapboxMap.getStyle.
 */
package location.tracking;

import com.mapbox.mapboxsdk.maps.Style;

public final class CameraModeApplier implements Style.OnStyleLoaded
{
	public final LocationComponentController owner;
	public final int                         cameraMode;
	
	public CameraModeApplier(final LocationComponentController owner, final int cameraMode)
	{
		this.owner = owner;
		this.cameraMode = cameraMode;
	}
	
	@Override
	public void onStyleLoaded(final Style style)
	{
		final LocationComponentController owner = this.owner;
		final int cameraMode = this.cameraMode;
		
		// only apply the camera mode once the style is fully loaded
		if (style.isFullyLoaded())
		{
			owner.locationComponent.setCameraMode(cameraMode);
		}
	}
}
