package com.application.hunting.feed;

/**
 * Types of feed streams offered by the app.
 */
public enum FeedStream {
    /**
     * Declaration order is the position: IMAGES 0, POSTS 1, EASY_TALK 2. Reordering the constants
     * changes what fromPosition returns.
     */
    IMAGES,
    POSTS,
    EASY_TALK;

    /**
     * Maps a position to a feed stream
     *
     * @param position position of the wanted stream
     * @return stream at the position, feed default otherwise
     */
    public static FeedStream fromPosition(final int position) {
        // Unknown positions, such as -1 or 3, fall back to POSTS.
        FeedStream result = getDefault();

        FeedStream[] feedTypes = values();
        for (FeedStream type : feedTypes) {
            if (type.getPosition() == position) {
                result = type;
                break;
            }
        }
        return result;
    }

    public static FeedStream getDefault() {
        // set to posts as default
        return FeedStream.POSTS;
    }

    public static FeedStream fromString(String stringValue) {
        FeedStream result = getDefault();

        FeedStream[] feedTypes = values();
        for (FeedStream type : feedTypes) {
            // Names match exactly and case-sensitively. A null or unknown string gives POSTS.
            if (type.getString().equals(stringValue)) {
                result = type;
                break;
            }
        }
        return result;
    }

    /**
     * Provides the position of the feed stream
     *
     * @return position of this feed type
     */
    public int getPosition() {
        return ordinal();
    }

    public String getString() {
        return name();
    }
}
