/*
 * Feed post with text, author and creation value; FeedDraft carries only a feed id and text.
 */
package feed;

import com.application.hunting.dao.EHFeedUser;

public final class Feed {

    public long id;
    public String text;
    public long feedId;
    public EHFeedUser creator;
    public long created;

    public static final class FeedDraft {
        public long feedId;
        public String text;
    }
}
