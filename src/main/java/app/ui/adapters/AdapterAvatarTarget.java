/*
 * Picasso target that turns a loaded avatar bitmap into a circular drawable and sets it on a
 * comment row's avatar image. Only the loaded case is overridden here; the other callbacks come
 * from the placeholder base class.
 */
package app.ui.adapters;

import android.graphics.Bitmap;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import app.helpers.DrawableUtils;
import app.helpers.PlaceholderTarget;
import com.application.hunting.team.reports.adapters.CommentViewHolder;

public final class AdapterAvatarTarget extends PlaceholderTarget {

    private final CommentViewHolder adapter;

    public AdapterAvatarTarget(CommentViewHolder adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        RoundedBitmapDrawable drawable = DrawableUtils.createCircularDrawable(bitmap);
        adapter.avatarImageView.setImageDrawable(drawable);
    }
}
