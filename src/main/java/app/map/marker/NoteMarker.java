/*
 * Marker for a chat message that has a location. It shows a fixed note icon at the message's
 * coordinates and uses the message text as its description.
 */
package app.map.marker;

import com.application.hunting.dao.EHChatMessage;
import com.application.hunting.dao.EHUser;
import com.mapbox.mapboxsdk.geometry.LatLng;

import app.hunting.query.HuntingQueries;

public final class NoteMarker extends MapMarker {

    public EHChatMessage message;
    public EHUser user;
    public LatLng position;

    /**
     * The author is looked up from the message's username or email. Coordinates are copied into a
     * LatLng once, so later changes to the message do not move the marker.
     */
    public NoteMarker(EHChatMessage message, Float scale) {
        this.message = message;
        this.user = HuntingQueries.findUserByUsernameOrEmail(message.getUsername());
        this.position = new LatLng(message.getLatitude(), message.getLongitude());
        iconScale = scale;
    }

    @Override
    public String getId() {
        return message.getId().toString();
    }

    @Override
    public Double getLatitude() {
        return position.getLatitude();
    }

    @Override
    public String getIconImage() {
        return "note_image";
    }

    @Override
    public Double getLongitude() {
        return position.getLongitude();
    }

    @Override
    public String getDescription() {
        return message.getMessage();
    }
}
