/*
 * Marker for a game camera with a fixed icon name and no size override. Its name and position are
 * read from the camera object on every call.
 */
package app.map.marker;

import com.application.hunting.dao.EHGameCamera;

public final class GameCameraMarker extends MapMarker {
   public EHGameCamera gameCamera;

   public GameCameraMarker(EHGameCamera gameCamera) {
      // Rejects null at construction, so every later getter can dereference gameCamera directly.
      if (gameCamera == null) {
         throw new IllegalArgumentException("Argument 'symbol' cannot be null");
      } else {
         this.gameCamera = gameCamera;
         // A null iconScale leaves the marker's icon size unset, through MapMarker.getIconSize.
         this.iconScale = null;
      }
   }

   @Override
   public final String getDescription() {
      return this.gameCamera.getName();
   }

   @Override
   public final String getIconImage() {
      return "game_camera";
   }

   @Override
   public final String getId() {
      return this.gameCamera.getId().toString();
   }

   @Override
   public final Double getLatitude() {
      // Coordinates are read live from the camera's position each time, not cached.
      return this.gameCamera.getPosition().getLatitude();
   }

   @Override
   public final Double getLongitude() {
      return this.gameCamera.getPosition().getLongitude();
   }
}
