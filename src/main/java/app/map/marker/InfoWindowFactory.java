/*
 * Holds the context, the resource provider and an optional style-image source used when building
 * info windows.
 */
package app.map.marker;

import android.content.Context;
import android.graphics.Bitmap;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;

import app.map.util.MapController;
import di.AppComponent;
import di.ServiceLocator;
import resources.ResourceProvider;

public final class InfoWindowFactory {
   public ResourceProvider markerInfo;
   public MapController bitmapCache;
   public Context context;

   /**
    * The resource provider is taken from the service locator before the null check, so it is
    * fetched even when the constructor then throws.
    */
   public InfoWindowFactory(Context context) {
      int appState = EasyhuntApp.initState;
      this.markerInfo = ((AppComponent)ServiceLocator.getComponent()).resourceProviderProvider.get();
      // A null context is rejected, because later users read resources through owner.context.
      if (context == null) {
         throw new IllegalArgumentException("Argument 'context' cannot be null");
      } else {
         this.context = context;
         context.getResources().getDimensionPixelSize(R.dimen.info_window_min_width);
      }
   }

   /**
    * Returns null when no bitmap source is set or no name is given. Otherwise it returns whatever
    * getStyleImage yields for that name.
    */
   public final Bitmap loadBitmap(String imageName) {
      Bitmap bitmap;
      if (this.bitmapCache != null && imageName != null) {
         bitmap = this.bitmapCache.getStyleImage(imageName);
      } else {
         bitmap = null;
      }

      return bitmap;
   }
}
