/*
 * Record of one shot observation: its time, message and position, whether it is a notification,
 * and an optional id for the observed shot. Every value is set once in the constructor and can be
 * read only through getters.
 */
package app.model;

public final class ShootObservation {

    private boolean isNotification;
    private float latitude;
    private float longitude;
    private String message;
    private long updated;
    /**
     * Boxed so that it can be null, unlike the other fields, which are primitives.
     */
    private Long shootObservedId;

    public ShootObservation(
        final long updated,
        final String message,
        final float latitude,
        final float longitude,
        final boolean isNotification,
        final Long shootObservedId
    ) {
        this.updated = updated;
        this.message = message;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isNotification = isNotification;
        this.shootObservedId = shootObservedId;
    }

    public boolean isNotification() {
        return isNotification;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public String getMessage() {
        return message;
    }

    public Long getShootObservedId() {
        return shootObservedId;
    }

    public long getUpdated() {
        return updated;
    }
}
