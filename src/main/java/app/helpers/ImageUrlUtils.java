/*
 * Builds image URLs on the file server from Prefs. Team images go under the server URL and the
 * current team id, and user images go under a user/<id> segment. Each can take a file-name prefix,
 * such as thumb_ for thumbnails. An empty or null image name gives an empty string instead of a
 * URL.
 */
package app.helpers;

import android.text.TextUtils;

import app.prefs.Prefs;

public final class ImageUrlUtils {
    /**
     * Produces the same output as buildCurrentTeamImageUrl: team id 7, prefix thumb_ and a.jpg
     * give <server>/7/thumb_a.jpg.
     */
    public static String buildTeamImageUrl(String imgName, String prefix) {
        if (!TextUtils.isEmpty(imgName)) {
            return String.format("%s/%s/%s%s",
                    Prefs.getFileServerUrl(), Prefs.getTeamId(), prefix, imgName);
        }
        return "";
    }

    public static String buildCurrentTeamImageUrl(String imgName, String prefix) {
        if (!TextUtils.isEmpty(imgName)) {
            return String.format("%s/%s/%s%s",
                    Prefs.getFileServerUrl(), Prefs.getTeamId(), prefix, imgName);
        }
        return "";
    }

    public static String buildUserImageUrl(Long userId, String imgName, String prefix) {
        if (!TextUtils.isEmpty(imgName)) {
            return String.format("%s/user/%s/%s%s",
                    Prefs.getFileServerUrl(), userId, prefix, imgName);
        }
        return "";
    }

    public static String buildImageUrl(String imgName) {
        return buildCurrentTeamImageUrl(imgName, "");
    }

    public static String buildUserImage(Long userId, String imgName) {
        return buildUserImageUrl(userId, imgName, "");
    }

    public static String buildThumbnailUrl(String imgName) {
        return buildCurrentTeamImageUrl(imgName, "thumb_");
    }

    public static String buildUserThumbnailUrl(Long userId, String imgName) {
        return buildUserImageUrl(userId, imgName, "thumb_");
    }
}
