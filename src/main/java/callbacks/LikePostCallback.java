package callbacks;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.model.feed.FeedEntry;

import api.callback.EasyhuntRepository;
import feedevents.FeedReloadEvent;
import io.reactivex.disposables.Disposable;

/**
 * Result of liking a post. Once the server has taken the like, the feeds reload so the post shows
 * its new like state; errors reach the bus through the repository's callback. Never reports
 * itself canceled and ignores the disposable.
 */
public final class LikePostCallback implements EasyhuntRepository.ResultCallback<FeedEntry> {
    public final FeedActivity feedActivity;
    public final long feedId;

    public LikePostCallback(final FeedActivity feedActivity, final long feedId) {
        this.feedActivity = feedActivity;
        this.feedId = feedId;
    }

    @Override public final void onSuccess(final FeedEntry entry) {
        EasyhuntApp.eventBus.post(new FeedReloadEvent());
    }

    @Override public final void onError(final EHAPIError error) {
    }

    @Override public final boolean isCanceled() {
        return false;
    }

    @Override public final void setDisposable(final Disposable d) {
    }
}
