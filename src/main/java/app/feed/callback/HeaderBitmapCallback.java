/*
 * Receives a header avatar bitmap from Picasso, makes it circular and sets it on the profile image
 * of the header holder given at construction; unlike the footer callback, it caches nothing.
 */
package app.feed.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.helpers.DrawableUtils;
import app.helpers.PlaceholderTarget;

public final class HeaderBitmapCallback extends PlaceholderTarget {  
    public final FeedHeaderDelegate.HeaderViewHolder holder;  
    
    public HeaderBitmapCallback(final FeedHeaderDelegate.HeaderViewHolder holder) {
        super();
        this.holder = holder;
    }
  
	@Override
	public void onBitmapLoaded(final Bitmap bitmap, final com.squareup.picasso.Picasso.LoadedFrom from) {
        final Drawable drawable = DrawableUtils.createCircularDrawable(bitmap);
        holder.profileImage.setImageDrawable(drawable);
	}
}
