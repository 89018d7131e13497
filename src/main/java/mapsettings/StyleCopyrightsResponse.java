package mapsettings;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The part of a map style JSON that tells which tile URLs each source loads, read to find out
 * which HERE map styles the raster sources of the current style show.
 */
public final class StyleCopyrightsResponse {
    /**
     * The style's sources by source id.
     */
    @SerializedName("sources")
    private Map<String, CopyrightEntry> entries;

    /**
     * Never null: a style without sources gives an empty map.
     */
    public Map<String, CopyrightEntry> getEntries() {
        return entries != null ? entries : Collections.<String, CopyrightEntry>emptyMap();
    }

    /**
     * One source of the style: the URL templates of its tiles, null for a source without tiles
     * (a GeoJSON source, for example).
     */
    public static final class CopyrightEntry {
        @SerializedName("tiles")
        private List<String> urls;

        public List<String> getUrls() {
            return urls;
        }
    }
}
