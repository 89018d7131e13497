/*
 * Picasso target for a comment footer's profile image. A loaded bitmap is made circular, stored in
 * the holder's avatar cache with the url it came from, and set on the profile image view.
 */
package app.ui.adapters;

import android.graphics.Bitmap;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import app.helpers.DrawableUtils;
import app.helpers.PlaceholderTarget;
import images.ImageHolder;
import com.application.hunting.team.reports.adapters.CommentFooterViewHolder;

public final class ProfileImageTarget extends PlaceholderTarget {

    private final CommentFooterViewHolder adapter;
    private final String imageUrl;

    public ProfileImageTarget(CommentFooterViewHolder adapter, String url) {
        super();
        this.adapter = adapter;
        this.imageUrl = url;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        RoundedBitmapDrawable drawable = DrawableUtils.createCircularDrawable(bitmap);

        // The cache object is updated in place, so anything sharing the holder's avatarCache sees
        // the new drawable and its url together.
        ImageHolder holder = adapter.avatarCache;
        holder.drawable = drawable;
        holder.url = imageUrl;

        adapter.profileImageView.setImageDrawable(drawable);
    }
}
