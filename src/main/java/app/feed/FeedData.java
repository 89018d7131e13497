package app.feed;

import com.application.hunting.network.model.feed.FeedEntry;

import java.util.List;

/**
 * The feed a view shows: the loaded entries and whether more may follow them.
 */
public class FeedData {
    public final List<FeedEntry> entries;
    public boolean hasMoreEntries;

    public FeedData(List<FeedEntry> entries) {
        this.entries = entries;
    }
}
