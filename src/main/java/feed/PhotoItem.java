/*
 * Photo record exposed through Identifiable that chooses which stored path to display and formats
 * all its fields into one line.
 */
package feed;

import android.text.TextUtils;

import model.Identifiable;

public final class PhotoItem implements Identifiable {

    private Long id;
    private String imageFilename;
    private String imageFilepath;
    private String thumbImageFilepath;

    @Override
    public Long getId() {
        return id;
    }

    /**
     * The thumbnail path wins unless it is null or empty; otherwise the full image path is
     * returned, and that may itself be null.
     */
    public String getDisplayImagePath() {
        return !TextUtils.isEmpty(thumbImageFilepath) ? thumbImageFilepath : imageFilepath;
    }

    @Override
    public String toString() {
        return String.format
                (
                        "id: %s | imageFilename: %s | imageFilepath: %s | thumbImageFilepath: %s",
                        id, imageFilename, imageFilepath, thumbImageFilepath
                );
    }
}
