package mapmove;

import com.application.hunting.activities.MapActivity;
import com.application.hunting.map.move_object.MoveMapObjectFragment;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import app.map.HuntingMapFragment;

/**
 * The move dialog opened over MapActivity. Its TAG is MoveMapObjectFragment.TAG, so the same
 * removeDialog call closes either dialog. When the object has no location yet, the moving map
 * starts where the activity's own map is looking instead of at the default position.
 */
public class MapActivityMoveObjectFragment extends MoveMapObjectFragment {

	@Override
	public void setupMapFragment() {
		if (mapObjectLocation == null && getActivity() instanceof MapActivity) {
			HuntingMapFragment activityMap = ((MapActivity) getActivity()).mapFragment;
			MapboxMap activityMapboxMap = activityMap != null ? activityMap.mapboxMap : null;
			if (activityMapboxMap != null) {
				mapObjectLocation = activityMapboxMap.getCameraPosition().target;
			}
		}
		super.setupMapFragment();
	}
}
