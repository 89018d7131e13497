/*
 * Picasso target that writes into the icon view of its MarkerDetailsCallback. It shows the
 * placeholder and then the loaded bitmap, posting an InfoWindowUpdatedEvent after each.
 */
package app.map.marker;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.application.hunting.EasyhuntApp;

import app.helpers.PlaceholderTarget;
import events.InfoWindowUpdatedEvent;

public final class MarkerIconTarget extends PlaceholderTarget {
   public final MarkerDetailsCallback holder;

   public MarkerIconTarget(final MarkerDetailsCallback holder) {
      this.holder = holder;
   }

   @Override
   public final void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
      // Reads the view through the holder, so the holder must stay reachable while the load runs.
      this.holder.imageView.setImageBitmap(bitmap);
      EasyhuntApp.eventBus.post(new InfoWindowUpdatedEvent());
   }

   @Override
   public final void onPrepareLoad(Drawable drawable) {
      this.holder.imageView.setImageDrawable(drawable);
      // Posting on the placeholder as well makes the info window update before the final image
      // arrives.
      EasyhuntApp.eventBus.post(new InfoWindowUpdatedEvent());
   }
}
