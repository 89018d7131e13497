package feedui;

import api.callback.EasyhuntRepository;

import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.feed.FeedPresenterBase;
import com.application.hunting.network.model.feed.FeedEntry;

/**
 * Handles the feed entry fetched for a changed calendar event: the presenter swaps it into its
 * list, so the entry shows the event as it is now.
 */
public final class FeedEntryByCalendarEventCallback implements EasyhuntRepository.ResultCallback<FeedEntry> {

    public final FeedPresenterBase presenter;

    public FeedEntryByCalendarEventCallback(FeedPresenterBase presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(EHAPIError error) {
        // ignore error
    }

    @Override
    public final void onSuccess(FeedEntry feedEntry) {
        presenter.replaceEntry(feedEntry, false);
    }

    @Override
    public final boolean isCanceled() {
        return false;
    }

    @Override
    public final void setDisposable(io.reactivex.disposables.Disposable disposable) {}
}
