package mapsettings;

/**
 * Map settings shared by all users: the Mapbox style URLs and the HERE copyright data with the
 * time it was fetched (epoch seconds). Stored as the one row FIXED_ID of the Room table
 * GlobalMapSettings.
 */
public final class GlobalMapSettings {
    public static final Long FIXED_ID = 1L;

    private String mapboxStyleUrl;
    private String norrlandMapboxStyleUrl;
    private HereCopyrights hereCopyrights;
    private Long hereCopyrightsUpdateTime;

    /**
     * Always FIXED_ID, so a stored copy replaces the one before.
     */
    public Long getId() {
        return FIXED_ID;
    }

    public String getMapboxStyleUrl() {
        return mapboxStyleUrl;
    }

    public void setMapboxStyleUrl(String mapboxStyleUrl) {
        this.mapboxStyleUrl = mapboxStyleUrl;
    }

    public String getNorrlandMapboxStyleUrl() {
        return norrlandMapboxStyleUrl;
    }

    public void setNorrlandMapboxStyleUrl(String norrlandMapboxStyleUrl) {
        this.norrlandMapboxStyleUrl = norrlandMapboxStyleUrl;
    }

    public HereCopyrights getHereCopyrights() {
        return hereCopyrights;
    }

    public void setHereCopyrights(HereCopyrights hereCopyrights) {
        this.hereCopyrights = hereCopyrights;
    }

    public Long getHereCopyrightsUpdateTime() {
        return hereCopyrightsUpdateTime;
    }

    public void setHereCopyrightsUpdateTime(Long hereCopyrightsUpdateTime) {
        this.hereCopyrightsUpdateTime = hereCopyrightsUpdateTime;
    }
}
