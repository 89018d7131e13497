/*
 * Names four location priority levels and converts each to the matching constant of Google Play
 * services LocationRequest or Mapbox LocationEngineRequest, so callers can pick a level without
 * depending on either library.
 */
package com.application.hunting.map.location;

import com.google.android.gms.location.LocationRequest;
import com.mapbox.android.core.location.LocationEngineRequest;

public enum LocationPriority {

	/**
	 * {@link LocationRequest#PRIORITY_NO_POWER}
	 */
	NO_POWER,

	/**
	 * {@link LocationRequest#PRIORITY_LOW_POWER}
	 */
	LOW_POWER,

	/**
	 * {@link LocationRequest#PRIORITY_BALANCED_POWER_ACCURACY}
	 */
	BALANCED_POWER_ACCURACY,

	/**
	 * {@link LocationRequest#PRIORITY_HIGH_ACCURACY}
	 */
	HIGH_ACCURACY;

	public int getGoogleLocationPriority() {
		switch (this) {
			case NO_POWER:
				return LocationRequest.PRIORITY_NO_POWER;
			case LOW_POWER:
				return LocationRequest.PRIORITY_LOW_POWER;
			case BALANCED_POWER_ACCURACY:
				return LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
			case HIGH_ACCURACY:
				return LocationRequest.PRIORITY_HIGH_ACCURACY;
		}
		// Reached only if a constant is added to this enum without a case here; each of the four
		// current constants returns above.
		throw new RuntimeException(String.format("Unexpected value: %s", this));
	}

	public int getMapboxLocationPriority() {
		switch (this) {
			case NO_POWER:
				return LocationEngineRequest.PRIORITY_NO_POWER;
			case LOW_POWER:
				return LocationEngineRequest.PRIORITY_LOW_POWER;
			case BALANCED_POWER_ACCURACY:
				return LocationEngineRequest.PRIORITY_BALANCED_POWER_ACCURACY;
			case HIGH_ACCURACY:
				return LocationEngineRequest.PRIORITY_HIGH_ACCURACY;
		}
		// Same rule as the Google mapping: a new constant needs a case here too.
		throw new RuntimeException(String.format("Unexpected value: %s", this));
	}
}
