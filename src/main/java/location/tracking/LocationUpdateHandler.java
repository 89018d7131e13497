package location.tracking;

import android.location.Location;

import app.location.events.FirstLocationEvent;
import app.events.map.LocationChangedEvent;
import app.map.util.MapStyleConfig;

import com.application.hunting.EasyhuntApp;

/**
 * Location listener that will receive events from the location requester.
 */
public final class LocationUpdateHandler implements LocationRequester.LocationListener
{
	public LocationUpdateHandler() {}
	
	/**
	 * Called when the location has changed.
	 *
	 * @param location The new location.
	 */
	@Override
	public void onLocationChanged(final Location location)
	{
		// Null locations are dropped without posting any event.
		if (location != null)
		{
			// Read before the holder is updated, so the first fix can be told apart from later
			// ones.
			final boolean isFirst = MapStyleConfig.locationHolder.getLastLocation() == null;
			
			MapStyleConfig.locationHolder.updateLocation(location);
			
			if (isFirst)
			{
				EasyhuntApp.eventBus.post(new FirstLocationEvent());
			}
			else
			{
				EasyhuntApp.eventBus.post(new LocationChangedEvent());
			}
		}
	}
}
