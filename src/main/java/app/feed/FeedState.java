package app.feed;

import com.application.hunting.network.model.feed.FeedEntry;

import java.util.List;

/**
 * What a feed view shows: the loaded entries and whether more may follow them.
 */
public class FeedState {
    public final List<FeedEntry> entries;
    public boolean hasMoreEntries;

    public FeedState(List<FeedEntry> entries) {
        this.entries = entries;
    }
}
