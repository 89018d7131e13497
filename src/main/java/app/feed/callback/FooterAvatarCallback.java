/*
 * Receives the logged-in user's avatar bitmap that FeedFooterDelegate requests through Picasso. It
 * turns the bitmap into a circular drawable, stores it with its URL in the delegate's shared
 * avatarCache and shows it on the footer that made the request.
 */
package app.feed.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.helpers.DrawableUtils;
import app.helpers.PlaceholderTarget;
import images.ImageHolder;

public final class FooterAvatarCallback extends PlaceholderTarget {  
    public final String profileImageUrl;
    public final FeedFooterDelegate.FooterViewHolder footerHolder;  
  
    public FooterAvatarCallback(final FeedFooterDelegate.FooterViewHolder holder, final String profileImageUrl) {
        super();
        this.footerHolder = holder;
        this.profileImageUrl = profileImageUrl;
    }  
  
	@Override
	public void onBitmapLoaded(final Bitmap bitmap, final com.squareup.picasso.Picasso.LoadedFrom from) {
        final Drawable drawable = DrawableUtils.createCircularDrawable(bitmap);
        // The cache belongs to the delegate, not the holder, so later footer binds can read it
        // through avatarCache.getDrawable() instead of starting a new request.
        final ImageHolder avatarCache = footerHolder.delegate.avatarCache;
        avatarCache.drawable = drawable;
        avatarCache.url = profileImageUrl;
        footerHolder.avatar.setImageDrawable(drawable);
	}
}
