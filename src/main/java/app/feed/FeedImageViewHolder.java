/*
 * Holds one square photo cell of the feed grid. It computes the cell width from the screen width
 * and the configured column count, lays out its root once, and forwards taps on the root to the
 * presenter with the bound item's id. The adapter sets presenter when it creates the holder and
 * sets item on each bind.
 */
package app.feed;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.helpers.ViewHelper;
import com.application.hunting.R;
import feed.PhotoItem;
import viewholders.BaseViewHolder;

public final class FeedImageViewHolder extends BaseViewHolder implements View.OnClickListener {
    public final int imageWidth;
    public ViewGroup rootLayout;
    public ImageView imageView;
    public PhotoItem item;
    public FeedImagesView presenter;

    public FeedImageViewHolder(View itemView) {
        super(itemView);
        Resources res = itemView.getContext().getResources();
        this.imageWidth = res.getDisplayMetrics().widthPixels / res.getInteger(R.integer.feed_images_number_of_columns);
        this.rootLayout = (ViewGroup) itemView.findViewById(R.id.item_image_root_layout);
        this.imageView = (ImageView) itemView.findViewById(R.id.image_view);

        if (this.rootLayout != null) {
            ViewHelper.measureAndLayout(this.rootLayout, 0, 0, 0, 0);
            this.rootLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(final View v) {
        // Taps that arrive before the adapter has set a presenter or bound an item are ignored.
        if (this.presenter != null && this.item != null) {
            if (v.getId() == R.id.item_image_root_layout) {
                this.presenter.onItemClick(this.item.getId());
            }
        }
    }
}
