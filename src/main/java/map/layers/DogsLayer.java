/*
 * Shows the latest position of each stored dog as a marker and leaves out dogs whose newest
 * position is in the OFFLINE idle state. createMarkerSource sets up a marker source that starts
 * hidden, with centered, overlapping icons sized by this layer's zoom stops, and sends selections
 * to a DogMarkerClickListener. collectMarkers reads dogs and their positions from the database and
 * builds one DogMarker per shown dog.
 */
package map.layers;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.hunting.query.HuntingQueries;
import app.map.marker.DogMarker;
import app.map.marker.MapMarker;
import app.map.marker.MarkerSource;
import app.prefs.Prefs;
import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHDogPosition;
import com.application.hunting.dao.EHUser;
import com.application.hunting.utils.IdleUtils;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Property;

import java.util.ArrayList;
import java.util.List;

public final class DogsLayer extends MarkerLayer {

    public DogsLayer(@NonNull Fragment mapFragment, @NonNull MapboxMap mapboxMap) {
        super(mapFragment, mapboxMap, "DOGS_SOURCE", "DOGS_LAYER");
    }

    @Override
    public final MarkerSource createMarkerSource() {
        MarkerSource.MarkerSourceBuilder builder = new MarkerSource.MarkerSourceBuilder(mapboxMap, sourceId, layerId, new DogMarkerClickListener(this));
        builder.idPrefix = "BASE_4_LAYER";
        // The source starts hidden.
        builder.visible = false;
        builder.iconSizes = getZoomStops();
        builder.iconAnchor = Property.ICON_ANCHOR_CENTER;
        builder.iconAllowOverlap = Boolean.TRUE;
        return builder.build();
    }

    @Override
    public final List<MarkerSource.Marker> collectMarkers() {
        // All stored dogs are read here, with no team filter.
        final List<EHDog> dogs = HuntingQueries.findAllDogs();
        final List<MarkerSource.Marker> markers = new ArrayList<>();
        final Float scale = Prefs.getMarkersScale();
        // The camera bearing is taken from 360, so a camera turned to 30 degrees gives 330; the
        // value is stored in each marker's textScale field.
        final Float bearing = 360.0F - (float) mapboxMap.getCameraPosition().bearing;

        // The user is looked up once and shared by every marker.
        final EHUser user = HuntingQueries.findUserByUsernameOrEmail(Prefs.getUsername());

        for (final EHDog dog : dogs) {
            final EHDogPosition position = HuntingQueries.findLatestDogPosition(dog);

            // Dogs with no recorded position get no marker.
            if (position != null) {
                final IdleUtils.IdleState state = IdleUtils.getIdleState(position.getUpdated(), true);
                state.toString();
                // Only the OFFLINE state is excluded; every other idle state still shows a marker.
                if (state != IdleUtils.IdleState.OFFLINE) {
                    final MapMarker marker = new DogMarker(dog, position, scale);
                    marker.textScale = bearing;
                    marker.user = user;

                    // Add to markers list
                    markers.add(marker);
                }
            }
        }
        return markers;
    }


}
