/*
 * Draws each dog's recent trail as a line feature. buildFeatures looks up all dogs and fetches
 * each dog's positions inside a time window set in preferences. Every trail with at least two
 * points becomes a colored line through createLineFeature. getLineWidth and getOpacity are hooks
 * read on each build, so a subclass can reuse the same query with a different stroke, as
 * DogsTracksBackgroundSource does.
 */
package map.layers;

import android.content.Context;

import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHDogPosition;
import di.AppComponent;
import di.ServiceLocator;
import app.helpers.ColorUtils;
import app.hunting.query.HuntingQueries;
import app.map.util.MapStyleConfig;
import app.prefs.Prefs;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Property;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class DogTracksSource extends AnnotationLayer {

    public DogTracksSource(MapboxMap mapboxMap, String sourceId, String layerId) {
        super(mapboxMap, sourceId, layerId, 1);

        Context context = ((AppComponent) ServiceLocator.getComponent()).contextProvider.get();

        // The settings object is adjusted after super has run; settings.sourceId is a separate
        // value from the sourceId argument passed to the base constructor.
        LayerSettings settings = getSettings();
        settings.sourceId = "com.mapbox.annotations.points";
        settings.animated = false;
        settings.dashArray = MapStyleConfig.dogTrackDashArray;
        settings.lineCap = Property.LINE_CAP_ROUND;
        settings.lineJoin = Property.LINE_JOIN_ROUND;
    }

    @Override
    public final List<Feature> buildFeatures() {
        List<EHDog> dogs = HuntingQueries.findAllDogs();
        List<Feature> features = new ArrayList<>();
        if (dogs != null && dogs.size() > 0) {
            DateTime now = DateTime.now();
            // The window is counted back from now in minutes, so a track length of 15 keeps only
            // positions from the last 15 minutes.
            DateTime dateTime = now.minusMinutes(Prefs.getDogsTrackLength());
            for (EHDog dog : dogs) {
                List<EHDogPosition> dogPositions = HuntingQueries.findDogPositionsSince(dog, dateTime);
                List<LatLng> locations = new ArrayList<>();
                if (dogPositions != null) {
                    for (EHDogPosition position : dogPositions) {
                        LatLng latLng = new LatLng(position.getLatitude(), position.getLongitude());
                        locations.add(latLng);
                    }
                }
                String lineColor = ColorUtils.colorNameToHex(dog.getTrackColor());
                // A line needs two points, so a dog with zero or one position in the window gets
                // no feature.
                if (locations.size() > 1) {
                    Feature linefeature = createLineFeature(locations, getLineWidth(), lineColor,
                            getOpacity());
                    features.add(linefeature);
                }
            }
        }
        return features;
    }

    public float getOpacity() {
        return 1;
    }

    public int getLineWidth() {
        return 2;
    }
}
