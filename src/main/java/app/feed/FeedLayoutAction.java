package app.feed;

import com.application.hunting.feed.FeedFragment;
import com.application.hunting.feed.FeedStream;

import app.feed.callback.FeedProfileHeaderDataBinder;

/**
 * Feed screen work posted to run later, on the UI thread or after a layout pass, chosen by kind.
 * The types of target and payload depend on kind, and a mismatch fails with ClassCastException.
 */
public final class FeedLayoutAction implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public FeedLayoutAction(final Object target, final Object payload, final int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // Kind 0: a FeedFragment shows newly loaded FeedData.
            case 0: {
                ((FeedFragment) target).handleFeedData((FeedData) payload);
                break;
            }
            // Kind 1: the profile header (a ProfileViewHolder, its root view as payload) has been
            // laid out, so the stream tabs have their sizes now. The presenter's stream is selected
            // again to place the tab indicator under it.
            case 1: {
                final FeedProfileHeaderDataBinder.ProfileViewHolder holder = (FeedProfileHeaderDataBinder.ProfileViewHolder) target;
                final FeedStream stream = holder.getBinder().presenter.getStream();
                holder.tabsController.selectTab((stream != null ? stream : FeedStream.getDefault()).getPosition());
                break;
            }
            default:
                throw new IllegalStateException("Unknown feed action kind " + kind);
        }
    }
}
