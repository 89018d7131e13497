/*
 * Carries a team's map configuration and turns the stored stand display string into a
 * StandMarkerTextType on request.
 */
package app.model;

import com.application.hunting.map.enums.StandMarkerTextType;

public final class MapSettings {

    private String hereAccessToken;
    private Boolean pbAvailable;
    private int teamId;

    private String typeStandShow;

    @Override
    public String toString() {
        return String.format("teamId: %s | typeStandShow: %s | pbAvailable: %s | hereAccessToken: %s",
            teamId, typeStandShow, pbAvailable, hereAccessToken);
    }

    public String getHereAccessToken() {
        return hereAccessToken;
    }

    public Boolean getPbAvailable() {
        return pbAvailable;
    }

    /**
     * Converts on every call through StandMarkerTextType.fromString, so how null or unknown text
     * is handled depends on that method.
     */
    public StandMarkerTextType getStandMarkerTextType() {
        return StandMarkerTextType.fromString(typeStandShow);
    }
}
