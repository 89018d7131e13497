/*
 * Handles the result of a game camera statistics request for an info window. On success it starts
 * loading the latest image into the icon view, shows how long ago it was taken, and fills the text
 * view with total and today's image counts. Missing data or an error leaves the default icon in
 * place. After the text is updated, it posts an InfoWindowUpdatedEvent so the window is drawn
 * again. MarkerIconTarget, given this instance, posts further events as the image loads.
 */
package app.map.marker;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.network.error.EHAPIError;
import com.squareup.picasso.Picasso;

import api.callback.EasyhuntRepository;
import events.InfoWindowUpdatedEvent;
import formatting.RelativeTimeFormatter;
import model.GameCameraImageStats;

public final class MarkerDetailsCallback implements EasyhuntRepository.ResultCallback {
   public final ImageView imageView;
   public final InfoWindowFactory owner;
   public final Bitmap defaultIcon;
   public final TextView updatedText;
   public final TextView distanceText;

   public MarkerDetailsCallback(final InfoWindowFactory owner, final ImageView iconImageView, final Bitmap defaultIcon, final TextView updatedTextView, final TextView distanceTextView) {
      this.owner = owner;
      this.imageView = iconImageView;
      this.defaultIcon = defaultIcon;
      this.updatedText = updatedTextView;
      this.distanceText = distanceTextView;
   }

   @Override
   public final boolean isCanceled() {
      // Always false, so results are never dropped as canceled.
      return false;
   }

   @Override
   public final void onError(EHAPIError error) {
      this.imageView.setImageBitmap(this.defaultIcon);
   }

   @Override
   public final void onSuccess(Object response) {
      // The response must be a GameCameraImageStats; any other type throws ClassCastException
      // here.
      GameCameraImageStats stats = (GameCameraImageStats)response;
      if (stats != null) {
         if (stats.getLatestImage() != null) {
            String text = stats.getLatestImage().getUrl();
            com.squareup.picasso.RequestCreator request = Picasso.get().load(text);
            request.centerCrop();
            int width = this.imageView.getMeasuredWidth();
            // Uses the view's measured size, so the view must have been measured for the crop to
            // fit it.
            request.resize(width, this.imageView.getMeasuredHeight());
            // If loading fails, the image library shows the default icon.
            request.error(new BitmapDrawable(this.owner.context.getResources(), this.defaultIcon));
            // The view keeps the target, since the image library holds it only weakly.
            MarkerIconTarget target = new MarkerIconTarget(this);
            this.imageView.setTag(target);
            request.into(target);
            text = RelativeTimeFormatter.getInstance().format(stats.getLatestImage().getDate());
            this.updatedText.setText(text);
            // 0 is View.VISIBLE; the time label appears only when a latest image exists.
            this.updatedText.setVisibility(0);
         }

         // Counts are shown even when there is no latest image.
         String totalImages = String.format(this.owner.markerInfo.getString(R.string.total_images), stats.getTotalImages());
         String imagesToday = String.format(this.owner.markerInfo.getString(R.string.images_today), stats.getImagesToday());
         this.distanceText.setText(String.format("%s\n%s", totalImages, imagesToday));
         // Posted after the text is updated so the regenerated info window bitmap includes the
         // counts.
         EasyhuntApp.eventBus.post(new InfoWindowUpdatedEvent());
      } else {
         // A null response counts like an error and shows the default icon.
         this.imageView.setImageBitmap(this.defaultIcon);
      }

   }

   @Override
   public final void setDisposable(io.reactivex.disposables.Disposable disposable) {
   }
}
