package feed;

import app.dao.keys.IdHolder;
import app.zalvotor.ui.CheckableListAdapter;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.feed.FeedLikersFragment;

import java.util.List;

/**
 * Opens the profile of the picked liker: the liker's user id is sent in an IdHolder. Nothing is
 * sent once the likers fragment is no longer added. Reselecting an item does nothing.
 */
public final class LikersListener implements CheckableListAdapter.CheckableListener {

    public final FeedLikersFragment fragment;
    public final List<FeedMember> likes;

    public LikersListener(FeedLikersFragment fragment, List<FeedMember> likes) {
        this.fragment = fragment;
        this.likes = likes;
    }

    @Override
    public final void onItemPicked(int position) {
        if (fragment.isAdded() && position >= 0 && position < likes.size()) {
            EasyhuntApp.eventBus.post(new IdHolder(likes.get(position).userId));
        }
    }

    @Override
    public final void onItemReselected(int position) {

    }
}
