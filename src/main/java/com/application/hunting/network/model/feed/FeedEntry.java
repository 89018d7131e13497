/*
 * Holds one feed post as public fields and derives two values from them: what kind of post it is
 * and where its thumbnail lives. getEntryType checks the fields in a fixed priority order.
 * getThumbImagePath prefers a stored thumbnail path and otherwise builds one from a base URL
 * resource, the creator's id and the image filename.
 */
package com.application.hunting.network.model.feed;

import android.text.TextUtils;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHCalendarEvent;
import com.application.hunting.dao.EHFeedUser;

import feed.Feed;
import feed.FeedMember;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public final class FeedEntry {
    /**
     * Parsed once when the class loads; the pattern puts the month first, so the literal must keep
     * month-day-year order.
     */
    public static final DateTime NEW_GALLERIES_START_DATE = DateTime.parse("07-22-2015", DateTimeFormat.forPattern("MM-dd-yyyy"));

    public enum EntryType {
        IMAGE(0),
        TEXT_ONLY(1),
        CALENDAR_EVENT(2),
        GAME_CAMERA(3);

        public final int id;

        EntryType(final int id) {
            this.id = id;
        }

        /**
         * Linear search over the constants; an unknown id falls back to TEXT_ONLY instead of null,
         * so byId(7) returns TEXT_ONLY.
         */
        public static EntryType byId(final int id) {
            for (final EntryType entryType : EntryType.values()) {
                if (entryType.id == id) {
                    return entryType;
                }
            }
            return TEXT_ONLY;
        }
    }

    public long id;
    public long created;
    public long updated;
    public long calendarEventId;
    public int teamId;
    public Long huntReportId;
    public boolean availableForFollowers;
    public EHFeedUser creator;
    public List<String> cameraImages;
    public String huntReportName;
    public String teamName;
    public String calendarEventTitle;
    public EHCalendarEvent calendarEvent;
    public String header;
    public String description;
    public String imageFilename;
    public String imageFilePath;
    public String thumbImageFilepath;
    public String galleryName;
    public String cameraName;
    public List<Feed> comments;
    public List<FeedMember> likes;
    public boolean canDelete;
    public boolean canEdit;
    /**
     * Marked transient, so Java serialization skips these two fields.
     */
    public transient int shownCommentsCount = 0;
    public transient boolean showAllComments = false;

    public boolean isLiked;


    // ---------------------------- Methods --------------------------------------------------

    public final EntryType getEntryType() {
        // The checks run in priority order: an entry with both a camera name and an image filename
        // is GAME_CAMERA, while an empty camera name does not count.
        if (cameraName != null && cameraName.length() != 0) {
            return EntryType.GAME_CAMERA;
        }

        // Only null is tested here, so an empty filename still makes the entry IMAGE.
        if (imageFilename != null) {
            return EntryType.IMAGE;
        }

        if (calendarEvent != null) {
            return EntryType.CALENDAR_EVENT;
        }

        return EntryType.TEXT_ONLY;
    }

    public final String getThumbImagePath() {
        if (!TextUtils.isEmpty(this.thumbImageFilepath)) {
            return this.thumbImageFilepath;
        }
        // This fallback needs a non-null creator; with creator id 42 and filename "a.jpg" it
        // yields "<base>/42/thumb_a.jpg".
        return String.format(
                "%s/%s/thumb_%s",
                EasyhuntApp.appContext.getString(R.string.feed_file_server_base_url),
                creator.getId(),
                imageFilename);
    }
}
