/*
 * Picasso target that fills IconTitleDetailsFragment's iconImageView. Before loading it shows the
 * placeholder; once loaded it shows the bitmap, first passed through the fragment's itemCache
 * transform when itemCache is not null. Each step does nothing if the image view is null at that
 * moment, so a callback arriving without that view cannot throw here.
 */
package app.ui.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.helpers.PlaceholderTarget;
import com.application.hunting.ui.IconTitleDetailsFragment;

public final class IconLoadCallback extends PlaceholderTarget {
    public final IconTitleDetailsFragment fragment;

    public IconLoadCallback(IconTitleDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepareLoad(Drawable placeholderDrawable) {
        ImageView iconImageView = fragment.iconImageView;
        if (iconImageView != null) {
            iconImageView.setImageDrawable(placeholderDrawable);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        ImageView iconImageView = fragment.iconImageView;
        if (iconImageView != null) {
            if (fragment.itemCache != null) {
                iconImageView.setImageDrawable(fragment.itemCache.transform(bitmap));
            } else {
                iconImageView.setImageBitmap(bitmap);
            }
        }
    }
}
