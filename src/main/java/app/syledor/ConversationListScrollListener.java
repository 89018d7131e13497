/*
 * Pages the conversation list as it scrolls. The base class calls onLoadMore once the end of a
 * full page is visible, and the presenter is then asked for the page after the last loaded
 * conversation's id.
 */
package app.syledor;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.application.hunting.syledor.SyledorListFragment;
import com.application.hunting.syledor.SyledorListPresenter;

public final class ConversationListScrollListener extends EndlessScrollListener {

    public final SyledorListFragment fragment;

    public ConversationListScrollListener(SyledorListFragment fragment,
                                          LinearLayoutManager layoutManager, Integer headersCount) {
        super(layoutManager, SyledorListPresenter.pageSize, headersCount);
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        SyledorListPresenter presenter = fragment.presenter;
        // An empty list has no last id to page from, so no request is made.
        if (presenter.conversations.size() == 0)
            return;
        // The last item's id is the cursor for the next page.
        Long lastId = presenter.conversations.get(presenter.conversations.size() - 1).getId();
        presenter.loadConversations(lastId);
    }

    @Override
    public final void onScrollIdle() {
        // Once scrolling stops, reloads from 0L only when isOnline() holds.
        if (fragment.isOnline())
            fragment.presenter.loadConversations(0L);
    }
}
