package app.feed.callback;

import api.callback.EasyhuntRepository;
import app.feed.holder.FeedEntryHeaderHolder;
import com.application.hunting.EasyhuntApp;
import com.application.hunting.feed.post.PostReceiversFragment;
import com.application.hunting.fragments.feed.PostFeedFragment;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.model.feed.FeedEntry;

import message.MessageBar;
import message.MessageType;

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
        final FeedEntry entry = (FeedEntry) result;

        PostFeedFragment.hideActivityProgress(fragment);

        fragment.popBackStackTo(PostReceiversFragment.TAG);

        // Back navigation is skipped when Z1() returns null.
        if (fragment.Z1() != null) {
            fragment.Z1().onBackPressed();
        }

        // The holder is still built and passed to EasyhuntApp.bus.e even when the back step above
        // was skipped.
        final FeedEntryHeaderHolder entryHeaderHolder = new FeedEntryHeaderHolder(entry, true);
        EasyhuntApp.bus.e(entryHeaderHolder);
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public void setDisposable(ud.b_2 disposable) {

    }

    @Override
    public void onError2(EHAPIError error) {
        PostFeedFragment.hideActivityProgress(fragment);
        MessageBar.dismissCurrent();
        // The error message is shown as returned, with no fallback when it is empty.
        new MessageBar(fragment.Z1(), error.getErrorMessage(), MessageType.ERROR).show();
    }
}
