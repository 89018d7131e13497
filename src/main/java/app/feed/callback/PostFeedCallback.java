package app.feed.callback;

import android.text.TextUtils;

import api.callback.EasyhuntRepository;
import app.prefs.Prefs;
import com.application.hunting.activities.PostFeedActivity;
import com.application.hunting.feed.post.PostReceiversFragment;
import com.application.hunting.fragments.feed.PostFeedFragment;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.model.feed.FeedEntry;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Result callback for sending a feed entry. It never reports itself as canceled and ignores the
 * disposable it is given.
 */
public final class PostFeedCallback implements EasyhuntRepository.ResultCallback {

    public final PostFeedFragment fragment;

    /**
     * Callback that finishes {@link PostFeedActivity} once the feed entry has been sent.
     */
    public PostFeedCallback(final PostFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // This cast throws ClassCastException if the repository returns anything other than a
        // FeedEntry.
        final FeedEntry entry = (FeedEntry) result;
        PostFeedFragment.hideActivityProgress(fragment);

        fragment.popBackStackTo(PostReceiversFragment.TAG);

        // The flag is written and the activity finished only when getActivity() is a PostFeedActivity. With
        // any other value, nothing more happens after the pop.
        if (fragment.getActivity() instanceof PostFeedActivity) {
            PostFeedActivity activity = (PostFeedActivity) fragment.getActivity();
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so finish() is not delayed.
            Prefs.preferences.edit().putBoolean("forceRefreshFeedPref", true).apply();
            activity.finish();
        }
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

        // Falls back to toString() when the message is null or empty, so the bar never shows blank
        // text.
        String errorMsg = !TextUtils.isEmpty(error.getErrorMessage()) ? error.getErrorMessage() : error.toString();

        // The message bar is skipped when getActivity() returns null.
        if (fragment.getActivity() != null) {
            Crouton.makeText(fragment.getActivity(), errorMsg, Style.ALERT).show();
        }
    }
}
