package location.tracking;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineRequest;

import com.mapbox.android.core.location.LocationEngineResult;

import android.location.Location;
import android.os.Looper;

import di.AppComponent;
import di.ServiceLocator;
import app.permission.LocationPermission;

import com.application.hunting.map.location.LocationPriority;

import java.util.Objects;

/**
 * LocationRequester implementation backed by a location engine.
 */
public final class FusedLocationEngine implements LocationRequester
{
	public LocationEngine                      locationClient;
	public LastLocationSuccessCallback engineCallback = new LastLocationSuccessCallback();
	public LocationListener            listener;
	public LocationSink                sink;
	
	/*
	 * Location provider properties.
	 */
	
	public LocationPriority priority              = LocationPriority.HIGH_ACCURACY;
	public int              intervalMillis        = 10000;
	/**
	 * -1 means unset, and requestUpdates leaves the builder default for negative values. The
	 * setters reject negatives, so only these initial values are ever negative.
	 */
	public int              fastestIntervalMillis = -1;
	public float            smallestDisplacement  = -1;
	
	/**
	 * Creates a new LocationEngine instance with a callback receiver.
	 *
	 * @param listener The callback to be used for location events.
	 */
	public FusedLocationEngine(final LocationListener listener)
	{
		this.locationClient = com.mapbox.android.core.location.LocationEngineProvider.getBestLocationEngine(((AppComponent) ServiceLocator.getComponent()).contextProvider.get());
		this.listener = listener;
	}
	
	/**
	 * Explicitly sets the fastest interval for location updates.
	 *
	 * @param fastestIntervalMillis The fastest interval in milliseconds.
	 */
	public LocationRequester setFastestInterval(final int fastestIntervalMillis)
	{
		if (fastestIntervalMillis < 0)
		{
			throw new IllegalArgumentException("Argument 'fastestInterval' cannot be negative");
		}
		
		this.fastestIntervalMillis = fastestIntervalMillis;
		
		final LastLocationSuccessCallback callback = engineCallback;
		if (callback != null)
		{
			// Max age between passed locations, in nanoseconds; for example, 1000 ms gives
			// 1,000,000,000 ns. The long factor keeps large millisecond values from overflowing
			// int.
			callback.maxAgeNanos = fastestIntervalMillis * 1000000L;
		}
		return this;
	}
	
	/**
	 * Sets the desired interval for active location updates.
	 *
	 * @param intervalMillis The desired interval in milliseconds.
	 */
	public LocationRequester setInterval(final int intervalMillis)
	{
		if (intervalMillis < 0)
		{
			throw new IllegalArgumentException("Argument 'interval' cannot be negative");
		}
		
		this.intervalMillis = intervalMillis;
		return this;
	}
	
	/**
	 * Explicitly smallest displacement in meters used to calculate the displacement between
	 * the current location and the last location.
	 *
	 * @param smallestDisplacement The smallest displacement in meters.
	 */
	public LocationRequester setSmallestDisplacement(final float smallestDisplacement)
	{
		// The negated >= also rejects NaN, which a plain < 0 check would let through.
		if (!(smallestDisplacement >= 0.0F))
		{
			throw new IllegalArgumentException(
					"Argument 'smallestDisplacement' cannot be negative");
		}
		
		this.smallestDisplacement = smallestDisplacement;
		return this;
	}
	
	/**
	 * Requests the last known location and starts location updates, both delivered to the
	 * engine callback.
	 */
	public void requestUpdates()
	{
		// Does nothing, without any signal, when there is no client or not all location
		// permissions are granted.
		if (locationClient != null && LocationPermission.isAllGranted())
		{
			final LocationEngine locationClient = this.locationClient;
			final LastLocationSuccessCallback callback = this.engineCallback;
			Objects.requireNonNull(callback, "callback == null");
			// The last known location arrives through the same callback, so it goes through the
			// same max-age and sink filtering.
			locationClient.getLastLocation(callback);
			
			final LocationEngine engine = this.locationClient;
			final LocationPriority priority = this.priority;
			final int interval = intervalMillis;
			final int fastestInterval = this.fastestIntervalMillis;
			final float smallestDisplacement = this.smallestDisplacement;
			
			final LocationEngineRequest.Builder requestBuilder = new LocationEngineRequest.Builder(interval);
			requestBuilder.setPriority(priority.getMapboxLocationPriority());
			
			if (fastestInterval >= 0)
			{
				requestBuilder.setFastestInterval(fastestInterval);
			}
			if (smallestDisplacement >= 0)
			{
				requestBuilder.setDisplacement(smallestDisplacement);
			}
			
			// Updates are delivered on the main looper, so the callback runs on the main thread.
			engine.requestLocationUpdates(requestBuilder.build(), this.engineCallback, Looper.getMainLooper());
		}
	}
	
	/**
	 * Removes previously enabled location updates.
	 */
	public void removeUpdates()
	{
		if (locationClient != null)
		{
			// Removal uses the same engineCallback instance that requestUpdates registered.
			locationClient.removeLocationUpdates(engineCallback);
		}
	}
	
	/**
	 * Filters results before the listener: a rate limit by maxAgeNanos and, when a sink is set, a
	 * provider and accuracy check.
	 */
	public final class LastLocationSuccessCallback implements LocationEngineCallback
	{
		public long     maxAgeNanos  = 0;
		public Location lastLocation = null;
		
		public LastLocationSuccessCallback() {}
		
		@Override
		public void onSuccess(final Object result)
		{
			final LocationEngineResult locationResult = (LocationEngineResult) result;
			
			locationResult.getLastLocation();
			
			// not interested if the listener is null
			if (listener == null)
			{
				return;
			}
			
			// pass over the location if there is no location, no last location
			// or the location has been updated after the max age delay
			final Location location = locationResult.getLastLocation();
			
			// Compares elapsed-realtime stamps, so wall-clock changes do not affect the age. For
			// example, with maxAgeNanos at 1,000,000,000, a fix 0.6 s after the last passed one is
			// dropped. A null location reaches the listener only when no sink is set; it also
			// resets lastLocation, so the next fix passes.
			if (location == null || lastLocation == null
			    || location.getElapsedRealtimeNanos() - lastLocation.getElapsedRealtimeNanos()
			       >= maxAgeNanos)
			{
				// use the sink - if available - to filter locations
				if (sink != null)
				{
					boolean canPassOver = false;
					
					// only accurate 'fused' or 'gps' locations are passed over
					if (location != null)
					{
						String locationProvider = location.getProvider().toLowerCase();
						if (locationProvider.equals("fused")
						    || (locationProvider.equals("gps")))
						{
							float horizontalAccuracy = location.getAccuracy();
							// An accuracy of 0 means none is known and is rejected. 25.0 passes,
							// 25.1 does not.
							if (horizontalAccuracy > 0 && horizontalAccuracy <= 25.0f)
							{
								canPassOver = true;
							}
						}
					}
					
					// pass over or not depending on the canPassOver
					if (!canPassOver)
					{
						return;
					}
				}
				
				// Only passed locations advance lastLocation, so filtered ones do not restart the
				// max-age window.
				lastLocation = location;
				listener.onLocationChanged(location);
			}
		}
		
		@Override
		public void onFailure(final Exception exception) {}
	}
}
