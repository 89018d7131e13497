/*
 * Groups a dog's map marker with the time of its last reported position and its battery level, and
 * nests small message types keyed by a device id. DeviceUpdate, DeviceRefresh, DeviceReset and
 * DeviceFollowRequest all extend DeviceMessage, so code can handle any of them through the shared
 * deviceId; only DeviceUpdate and DeviceFollowRequest carry extra data. All fields are public and
 * mutable, and no range is checked.
 */
package com.application.hunting.dialogs;

import app.map.marker.DogMarker;

import java.util.List;

public final class DogStatus {

    public DogMarker marker;
    public long lastPositionTime;
    public int batteryPercentage;

	public DogStatus(DogMarker dogMarker, long dogLastPositionTime, int dogBatteryPercentage) {
        this.marker = dogMarker;
        this.lastPositionTime = dogLastPositionTime;
        this.batteryPercentage = dogBatteryPercentage;
	}

    public static class DeviceMessage {
        public String deviceId;

        public DeviceMessage(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    public static final class DogStatusPlaceholder {
    }

    public static final class DeviceUpdate extends DeviceMessage {
        /**
         * Boxed types that start as null let a receiver tell a value that was never set apart from
         * a real zero or empty value.
         */
        public Float accuracy = null;
        public String status = null;
        public String note = null;
        public List<Long> timestamps;

        public DeviceUpdate(String deviceId) {
            super(deviceId);
        }
    }

    public static final class DeviceRefresh extends DeviceMessage {
        public DeviceRefresh(String deviceId) {
            super(deviceId);
        }
    }

    public static final class DeviceReset extends DeviceMessage {
        public DeviceReset(String deviceId) {
            super(deviceId);
        }
    }

    public static final class DeviceFollowRequest extends DeviceMessage {
        public boolean followTracker;

        public DeviceFollowRequest(String deviceId, boolean followTracker) {
            super(deviceId);
            this.followTracker = followTracker;
        }
    }
}
