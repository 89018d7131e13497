/*
 * Handles the outcome of sending a feed entry from PostFeedFragment. On success it hides the
 * progress, pops the fragment back stack to the PostReceiversFragment entry, presses back once on
 * the host activity, then posts a FeedEntryHeaderHolder wrapping the returned entry on the app
 * event bus. On error it hides the progress, clears any Crouton bars already showing and shows the
 * error message as an alert. isCanceled returns false.
 */
package app.feed.callback;

import api.callback.EasyhuntRepository;
import app.feed.holder.FeedEntryHeaderHolder;
import com.application.hunting.EasyhuntApp;
import com.application.hunting.feed.post.PostReceiversFragment;
import com.application.hunting.fragments.feed.PostFeedFragment;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.model.feed.FeedEntry;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Callback that goes back once the feed entry has been sent.
 */
public final class PostFeedBackCallback implements EasyhuntRepository.ResultCallback {

    public final PostFeedFragment fragment;

    public PostFeedBackCallback(final PostFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a FeedEntry; any other type throws ClassCastException before the
        // progress is hidden or anything is posted.
        final FeedEntry entry = (FeedEntry) result;

        PostFeedFragment.hideActivityProgress(fragment);

        fragment.popBackStackTo(PostReceiversFragment.TAG);

        // Back navigation is skipped when getActivity() returns null.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }

        // The holder is still built and passed to EasyhuntApp.eventBus.e even when the back step above
        // was skipped.
        final FeedEntryHeaderHolder entryHeaderHolder = new FeedEntryHeaderHolder(entry, true);
        EasyhuntApp.eventBus.post(entryHeaderHolder);
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public void setDisposable(io.reactivex.disposables.Disposable disposable) {

    }

    @Override
    public void onError(EHAPIError error) {
        PostFeedFragment.hideActivityProgress(fragment);
        Crouton.cancelAllCroutons();
        if (fragment.getActivity() != null) {
            Crouton.makeText(fragment.getActivity(), error.getErrorMessage(), Style.ALERT).show();
        }
    }
}
