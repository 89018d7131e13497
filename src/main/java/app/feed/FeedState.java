package app.feed;

import com.application.hunting.network.model.feed.FeedEntry;

import java.util.List;

/**
 * What a feed presenter hands its view: the loaded entries and whether more may follow them.
 */
public class FeedState extends FeedData {

    public FeedState(List<FeedEntry> entries) {
        super(entries);
    }
}
