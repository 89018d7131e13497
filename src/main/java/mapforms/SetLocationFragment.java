package mapforms;

import android.util.Log;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.events.map.MapEvent;
import com.application.hunting.map.move_object.MoveMapObjectFragment;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * The map dialog where a new object's place is picked: it opens at the given location, and done
 * posts an event of the class given in OBJECT_MOVED_EVENT_CLASS_ARG carrying the map centre
 * (back posts it with a null location), then closes.
 */
public class SetLocationFragment extends MoveMapObjectFragment {

	@Override
	public void finishWithLocation(LatLng newLocation) {
		try {
			Class<?> eventClass = (Class<?>) getSafeArguments().getSerializable("OBJECT_MOVED_EVENT_CLASS_ARG");
			MapEvent.MapObjectMoved event = (MapEvent.MapObjectMoved) eventClass.newInstance();
			event.setNewLocation(newLocation);
			EasyhuntApp.eventBus.post(event);
		} catch (Exception e) {
			Log.e("SetLocationFragment", Log.getStackTraceString(e));
		}
		if (isAdded()) {
			dismiss();
		}
	}
}
