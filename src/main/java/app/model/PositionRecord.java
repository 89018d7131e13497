package app.model;

import com.application.hunting.R;
import com.application.hunting.dao.EHUserPosition;
import com.application.hunting.network.model.UserPosition;

import org.joda.time.DateTime;

import resources.ResourceProvider;

/**
 * The class {@link PositionRecord} represents a set of positioning data.
 */
public final class PositionRecord {

    /**
     * The accuracy.
     */
    private float accuracy;

    /**
     * The bearing.
     */
    private float bearing;

    /**
     * The hunterRole.
     */
    private String huntRole;

    /**
     * The latitude.
     */
    private float latitude;

    /**
     * The longitude.
     */
    private float longitude;

    /**
     * The field is transient, so Java serialization skips it, as do serializers that honour the
     * modifier. Positive or negative values depend on which constructor ran.
     */
    private transient long id;
    /**
     * The timestamp of the positioning data, in seconds.
     */
    private long updated;

    /**
     * Constructs a new instance of {@link PositionRecord} recorded now, with a negative temporary ID.
     *
     * @param accuracy The accuracy of this position.
     * @param bearing The bearing of this position.
     * @param hunterRole The hunter's role at the time of recording this position.
     * @param latitude The latitude of this position.
     * @param longitude The longitude of this position.
     */
    public PositionRecord(final float accuracy, final float bearing, final UserPosition.HunterRole hunterRole, final float latitude, final float longitude) {
        // A single clock reading feeds both id and updated, so they always match. For example, now
        // = 1700000000123 gives id = -1700000000123 and updated = 1700000000 s.
        final long now = DateTime.now().getMillis();
        // Two records made in the same millisecond get the same temporary id.
        id = -now;
        updated = now / 1000;

        // hunterRole must be non-null, because calling toString on null throws a
        // NullPointerException before any field is set.
        final String hunterRoleString = hunterRole.toString();

        this.accuracy = accuracy;
        this.bearing = bearing;
        this.huntRole = hunterRoleString;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Labels come from string resources. Values print through %s, so a float such as 59.33 appears
     * as "59.33" with no rounding.
     */
    public String formatCoordinates() {
        final ResourceProvider resourceProvider = ResourceProvider.getInstance();

        return String.format(
                "%s: %s, %s: %s, %s: %s",

                resourceProvider.getString(R.string.text_latitude), latitude,
                resourceProvider.getString(R.string.text_longitude), longitude,
                resourceProvider.getString(R.string.text_accuracy), accuracy
        );
    }

    @Override
    public String toString() {
        return "UserPosition.Request{" +
                "id=" + id +
                ", updated=" + updated +
                ", accuracy=" + accuracy +
                ", bearing=" + bearing +
                ", huntRole='" + huntRole + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }

    /**
     * The id and updated values are copied from the entity unchanged, with no sign change and no
     * unit conversion.
     */
    public PositionRecord(EHUserPosition positionEntity) {
        id = positionEntity.getId();
        updated = positionEntity.getUpdated();
        float accuracy = positionEntity.getAccuracy().floatValue();
        float bearing = positionEntity.getBearing().floatValue();
        String hunterRole = positionEntity.getHuntRole();
        float latitude = positionEntity.getLatitude().floatValue();
        float longitude = positionEntity.getLongitude().floatValue();
        this.accuracy = accuracy;
        this.bearing = bearing;
        this.huntRole = hunterRole;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public String getHuntRole() {
        return huntRole;
    }

    public long getId() {
        return id;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public long getUpdated() {
        return updated;
    }
}
