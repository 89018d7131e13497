/*
 * Picasso target that puts the placeholder into an ImageView while a load is pending, then the
 * loaded bitmap. After each step it posts an InfoWindowUpdatedEvent so the info window is drawn
 * again.
 */
package app.map.marker;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.application.hunting.EasyhuntApp;

import app.helpers.PlaceholderTarget;
import events.InfoWindowUpdatedEvent;

public final class ImageViewDrawableTarget extends PlaceholderTarget {
   public final ImageView imageView;

   public ImageViewDrawableTarget(ImageView imageView) {
      this.imageView = imageView;
   }

   @Override
   public final void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
      this.imageView.setImageBitmap(bitmap);
      EasyhuntApp.eventBus.post(new InfoWindowUpdatedEvent());
   }

   @Override
   public final void onPrepareLoad(Drawable drawable) {
      // Posting here as well means the info window shows the placeholder before the real image
      // arrives.
      this.imageView.setImageDrawable(drawable);
      EasyhuntApp.eventBus.post(new InfoWindowUpdatedEvent());
   }
}
