package location.tracking;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.map.location.LocationPriority;

/**
 * Service for starting and stopping the location tracking.
 */
public final class LocationTracker
{
	public FusedLocationEngine engine;
	
	public LocationTracker()
	{
		// Constructing a tracker configures an engine at once; start() does not call
		// requestUpdates.
		start();
	}
	
	/**
	 * Creates and configures the location engine.
	 */
	public void start()
	{
		if (isActive())
		{
			// nothing to do
			return;
		}
		
		final LocationUpdateHandler locationListener = new LocationUpdateHandler();
		engine = new FusedLocationEngine(locationListener);
		
		final LocationPriority priority = LocationPriority.HIGH_ACCURACY;
		if (priority == null)
		{
			throw new IllegalArgumentException("Argument 'priority' cannot be null");
		}
		
		engine.priority = priority;
		engine.setInterval(EasyhuntApp.locationIntervalMillis);
		engine.setFastestInterval(EasyhuntApp.locationFastestIntervalMillis);
		engine.setSmallestDisplacement(5);
		// While this sink is set, only fused or gps locations with accuracy above 0 and at most 25
		// m reach the listener.
		engine.sink = new DefaultLocationSink();
	}
	
	/**
	 * Removes the location updates of the engine.
	 */
	public void stop()
	{
		// stop() keeps the engine, so isActive stays true and a later start() returns without
		// creating a new engine.
		if (isActive())
		{
			engine.removeUpdates();
		}
	}
	
	public boolean isActive()
	{
		return engine != null;
	}
}
