/*
 * Feeds photo items into a grid recycler. Each photo row gets a FeedImageViewHolder wired to the
 * presenter, and binding cancels any earlier image load on that recycled view before loading the
 * new path as a square of the column width. The public items list is replaced wholesale by
 * AdapterUpdateTask, which also reads columnCount and columnWidth to size the recycler. Header
 * support is stubbed: there is no header holder and every header id is 0.
 */
package app.feed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.zalvotor.ui.ViewInflater;
import com.application.hunting.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import di.AppComponent;
import di.ServiceLocator;
import feed.PhotoItem;

import java.util.List;

public class FeedImagesAdapter extends UltimateViewAdapter<RecyclerView.ViewHolder> {
    public final UltimateRecyclerView recyclerView;
    public final FeedImagesView presenter;
    public final int columnCount;
    public final int columnWidth;
    public List<PhotoItem> items;

    public FeedImagesAdapter(UltimateRecyclerView recyclerView, FeedImagesView presenter) {
        // Both are dereferenced later, recyclerView by the update task for layout and presenter by
        // every view holder, so null is rejected here.
        if (recyclerView == null || presenter == null) {
            throw new IllegalArgumentException("Arguments 'recyclerView' and 'presenter' cannot be null");
        }
        this.recyclerView = recyclerView;
        this.presenter = presenter;

        final Context ctx = ((AppComponent) ServiceLocator.getComponent()).getContext();
        Resources res = ctx.getResources();
        // The width is integer pixel division, so a 1080-pixel screen with 4 columns gives
        // 270-pixel cells; leftover pixels are dropped.
        this.columnWidth = res.getDisplayMetrics().widthPixels / res.getInteger(R.integer.feed_images_number_of_columns);
        this.columnCount = ctx.getResources().getInteger(R.integer.feed_images_number_of_columns);
    }

    public void s() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    public void t() {

    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        PhotoItem item = this.items.get(position);
        // A null entry maps to id -1.
        return (item != null) ? item.getId() : -1L;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base adapter's load-more and header rows come here too; they show no photo.
        if (!(holder instanceof FeedImageViewHolder)) {
            return;
        }
        final FeedImageViewHolder vh = (FeedImageViewHolder) holder;
        final PhotoItem item = this.items.get(position);
        vh.item = item;

        // Cancelling the load and clearing the drawable first keeps a recycled view from showing,
        // or later receiving, the previous row's photo.
        Picasso.get().cancelRequest(vh.imageView);
        vh.imageView.setImageDrawable(null);

        final String displayImgPath = item.getDisplayImagePath();
        // Items without a display path are left blank.
        if (!TextUtils.isEmpty(displayImgPath)) {
            RequestCreator request = Picasso.get().load(displayImgPath);
            // resize to the column width
            request.resize(vh.imageWidth, vh.imageWidth);
            request.centerCrop();
            request.into(vh.imageView, null);
        }
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as empty, so the adapter works before the first load result arrives.
        return (this.items != null ? this.items.size() : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = ViewInflater.inflate(parent, R.layout.item_image, parent, false);
        FeedImageViewHolder vh = new FeedImageViewHolder(v);
        vh.presenter = this.presenter;
        return vh;
    }

    /**
     * Holder for the custom header and load-more views the base adapter hands in; those rows are
     * not photos and are not bound.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }
}
