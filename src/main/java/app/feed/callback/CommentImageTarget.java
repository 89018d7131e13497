package app.feed.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.helpers.DrawableUtils;
import app.helpers.PlaceholderTarget;

/**
 * Picasso target that shows a circular version of the loaded bitmap as the comment's avatar.
 */
public final class CommentImageTarget extends PlaceholderTarget {
    public final FeedCommentsDelegate.CommentViewHolder holder;

    public CommentImageTarget(final FeedCommentsDelegate.CommentViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap, final com.squareup.picasso.Picasso.LoadedFrom from) {
        final Drawable drawable = DrawableUtils.createCircularDrawable(bitmap);
        holder.profileImage.setImageDrawable(drawable);
    }
}
