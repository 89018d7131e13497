/*
 * Picasso target that puts a loaded bitmap into an ImageView, then posts an
 * InfoWindowUpdatedEvent. The event lets the info window be drawn again with the new image.
 */
package app.map.marker;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.application.hunting.EasyhuntApp;

import app.helpers.PlaceholderTarget;
import events.InfoWindowUpdatedEvent;

public final class IconImageViewTarget extends PlaceholderTarget {
   public final ImageView imageView;

   public IconImageViewTarget(ImageView imageView) {
      this.imageView = imageView;
   }

   @Override
   public final void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
      this.imageView.setImageBitmap(bitmap);
      // Posted after the bitmap is set, so any redraw triggered by the event sees the new image.
      EasyhuntApp.eventBus.post(new InfoWindowUpdatedEvent());
   }
}
