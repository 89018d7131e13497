package location.tracking;

import android.location.Location;

/**
 * Location requester.
 */
public interface LocationRequester
{
	/**
	 * Callback that will receive events from the location requester.
	 */
	interface LocationListener
	{
		/**
		 * Called when the location has changed.
		 *
		 * @param location The new location.
		 */
		void onLocationChanged(final Location location);
	}
	
	/**
	 * Marker for a sink that filters location updates.
	 */
	interface LocationSink
	{
	}
}
