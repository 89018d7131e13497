/*
 * Presenter callbacks for the image grid, on top of the stream actions: a photo tap identified by
 * item id, plus three onEventMainThread overloads.
 */
package app.feed;

import app.feed.holder.FeedEntryIdRef;
import app.feed.holder.FeedPlaceholderF;
import app.feed.holder.FeedPostIdRef;
import feed.PhotoItem;
import stream.StreamActions;

public interface FeedImagesView extends StreamActions<PhotoItem> {
    void onItemClick(long id);

    void onEventMainThread(FeedEntryIdRef eEntryIdRef);

    void onEventMainThread(FeedPostIdRef eIdRef);

    void onEventMainThread(FeedPlaceholderF eFeedPlaceholderF);
}
