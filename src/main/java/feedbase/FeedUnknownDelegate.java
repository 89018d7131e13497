package feedbase;

import android.view.View;
import android.view.ViewGroup;

import com.application.hunting.feed.FeedAdapter;

import delegates.AdapterDelegate;
import viewholders.BaseViewHolder;

/**
 * Rows of the feed adapter that no other delegate takes: an empty, zero-height row, so a row type
 * the adapter does not know never breaks the list.
 */
public final class FeedUnknownDelegate extends AdapterDelegate<BaseViewHolder> {
    public final FeedAdapter adapter;

    public FeedUnknownDelegate(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.rootView.setVisibility(View.GONE);
    }

    /**
     * Counts the rows whose type is UNKNOWN.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        for (Object path : adapter.indexPaths) {
            if (FeedAdapter.ViewType.forIndexPath((FeedAdapter.IndexPath) path) == FeedAdapter.ViewType.UNKNOWN) {
                count++;
            }
        }
        return count;
    }
}
