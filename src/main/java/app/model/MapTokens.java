/*
 * Holds two map access tokens, with getters only and no constructor or setter, so the fields stay
 * null unless filled reflectively.
 */
package app.model;

public final class MapTokens {

    private String mapboxAccessToken;
    private String hereAccessToken;

    public String getHereAccessToken() {
        return hereAccessToken;
    }

    public String getMapboxAccessToken() {
        return mapboxAccessToken;
    }

    @Override
    public String toString() {
        return String.format("mapboxAccessToken: %s | hereAccessToken: %s", mapboxAccessToken, hereAccessToken);
    }
}
