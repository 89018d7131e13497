/*
 * Applies a load result to the images grid: it refreshes the fragment's refresh and empty-view
 * state, swaps the result's items into the shared adapter (a new empty list when the result has
 * none) and redraws. It then shows or hides the recycler's empty view, sizes the recycler so every
 * row fits, and finally hands the result to the fragment.
 */
package app.feed;

import android.view.ViewGroup;

import com.application.hunting.feed.FeedImagesFragment;
import stream.LoadResult;

import java.util.ArrayList;
import java.util.List;

public final class AdapterUpdateTask implements Runnable {
    private final FeedImagesFragment fragment;
    private final LoadResult callback;

    public AdapterUpdateTask(final FeedImagesFragment fragment, final LoadResult callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void run() {
        fragment.updateRefreshEnabled();
        fragment.updateEmptyView();
        FeedImagesAdapter adapter = fragment.adapter;
        List items = this.callback.items;
        if (items != null) {
            adapter.items = items;
        } else {
            adapter.items = new ArrayList<>();
        }
        adapter.notifyDataSetChanged();
        if (adapter.getAdapterItemCount() == 0) {
            adapter.recyclerView.showEmptyView();
        } else {
            adapter.recyclerView.hideEmptyView();
        }
        // Make the list tall enough to show every row
        ViewGroup.LayoutParams params = adapter.recyclerView.getLayoutParams();
        int itemCount = adapter.getAdapterItemCount();
        if (itemCount > 0) {
            itemCount = itemCount - 1;
            // Rows are a ceiling division: 7 items in 3 columns give (6/3)+1 = 3 rows, and 6 items
            // give (5/3)+1 = 2. The height is rows times columnWidth because each cell is square.
            int rowCount = (itemCount / adapter.columnCount) + 1;
            params.height = adapter.columnWidth * rowCount;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        adapter.recyclerView.setLayoutParams(params);
        fragment.onLoadResult(this.callback);
    }
}
