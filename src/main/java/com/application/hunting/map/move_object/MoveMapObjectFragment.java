/*
 * Shows a full-screen map dialog in which the user pans the map to pick a new position for an
 * object, then reports that position. setMapObjectInfo must run before the view is created,
 * because the map opens at the stored location and finishWithLocation uses the stored class, state
 * and tag. Done reports the camera target, and back reports null. If the stored class implements
 * MapObjectUi, the result goes to a freshly made instance of it. Otherwise it is posted on the
 * event bus as ReportItemPositionWasChanged. The dialog closes in both cases.
 */
package com.application.hunting.map.move_object;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;

import app.copyright.CopyrightView;
import app.dialogs.BaseDialogFragment;
import app.map.MapBaseFragment;
import app.map.util.MapUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.events.reports.HuntingReportEvents.ReportItemPositionWasChanged;
import com.application.hunting.ui.FragmentUtils.BackRequestListener;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public class MoveMapObjectFragment extends BaseDialogFragment implements BackRequestListener {

	public static final String TAG = MoveMapObjectFragment.class.getName();

	public CopyrightView copyrightPresenter;
	public MapBaseFragment mapFragment;

	/**
	 * Needs a public no-argument constructor; if it implements MapObjectUi it must also be a
	 * DialogFragment, since finishWithLocation casts and shows it.
	 */
	public Class mapObjectUiClass;
	public Object mapObjectState;
	public LatLng mapObjectLocation;
	public String mapObjectUiTag;

	@BindView(R.id.toolbar)
	public Toolbar toolbar;
	@BindView(R.id.here_copyright_text_view)
	public TextView hereCopyrightTextView;

	public Unbinder unbinder;

	/**
	 * Set only when ACTION_DONE_TEXT_ARG is non-empty; while it is null, updateDoneButtonState
	 * does nothing, so offline disabling applies only with a custom done label.
	 */
	public TextView doneActionView = null;

	public final void setMapObjectInfo(Class mapObjectUiClass, Object mapObjectState, LatLng mapObjectLocation, String mapObjectUiTag) {
		this.mapObjectUiClass = mapObjectUiClass;
		this.mapObjectState = mapObjectState;
		this.mapObjectLocation = mapObjectLocation;
		this.mapObjectUiTag = mapObjectUiTag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View v = inflater.inflate(R.layout.fragment_move_map_object, container, false);
		return v;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupDialogStyle();
		setCancelable(true);
	}

	/**
	 * The map fills the screen: the app's theme is not a floating one, so the dialog window is
	 * full-screen.
	 */
	@Override
	public void setupDialogStyle() {
		setStyle(STYLE_NO_TITLE, R.style.AppTheme);
	}

	@Override
	public final void onViewCreated(View rootView, Bundle savedInstance) {
		unbinder = ButterKnife.bind(this, rootView);

		if (hereCopyrightTextView != null) {
			copyrightPresenter = new CopyrightView(hereCopyrightTextView);
		}

		// After recreation the child fragment manager still holds the map fragment under its tag,
		// so it is reused rather than added a second time.
		setupMapFragment();
		toolbar.inflateMenu(R.menu.menu_done);

		if (!TextUtils.isEmpty(getSafeArguments().getString("ACTION_DONE_TEXT_ARG"))) {
			View actionDoneView = toolbar.findViewById(R.id.action_done);
			if (actionDoneView instanceof TextView) {
				doneActionView = (TextView)actionDoneView;
				doneActionView.setText(getSafeArguments().getString("ACTION_DONE_TEXT_ARG"));
			}
		}
		// Done is handled here through the toolbar listener and also in onOptionsItemSelected;
		// both paths go to submitMapObjectLocation.
		toolbar.setOnMenuItemClickListener(item -> {
			if (item.getItemId() == R.id.action_done) {
				submitMapObjectLocation();
				return true;
			}
			return false;
		});
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_done) {
			submitMapObjectLocation();
			return true;
		}
		return false;
	}

	@Override
	public final void onBackRequested() {
		finishWithLocation(null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the ButterKnife bindings; the bound fields stay null until the next
		// onViewCreated.
		unbinder.unbind();
	}

	public void setupMapFragment() {
		mapFragment = (MapBaseFragment)getChildFragmentManager().findFragmentByTag(MapBaseFragment.TAG);

		if (mapFragment == null) {
			mapFragment = new MapBaseFragment();
			// Opens centered on the object's stored location at zoom level 16.
			mapFragment.setInitialPosition(mapObjectLocation, 16.0);

			FragmentManager fragmentManager = getChildFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(R.id.movingMapFragmentContainer, mapFragment, MapBaseFragment.TAG);
			ft.commit();
		}
	}

	@OnClick
	@Optional
	public void onButtonClick(View clickedView) {
		switch (clickedView.getId()) {
		case R.id.back_image_button:
			finishWithLocation(null);
			break;
		case R.id.zoom_in_image_button:
			zoomMap(1.0);
			break;
		case R.id.zoom_out_image_button:
			zoomMap(-1.0);
			break;
		}
	}

	public void submitMapObjectLocation() {
		LatLng targetLocation = null;
		// Before the map is ready there is no camera target, so done then reports null, the same
		// as going back.
		if (mapFragment.mapboxMap != null) {
			targetLocation = mapFragment.mapboxMap.getCameraPosition().target;
			targetLocation.toString();
		}

		finishWithLocation(targetLocation);
	}

	public void finishWithLocation(LatLng newLocation) {
		try {
			// A null mapObjectUiClass throws here; the catch logs it and the dialog is still
			// dismissed.
			if (MapObjectUi.class.isAssignableFrom(mapObjectUiClass)) {
				//this is an UI Object, let it handle the result
				MapObjectUi mapObjectUi = (MapObjectUi)mapObjectUiClass.newInstance();
				mapObjectUi.configure(mapObjectState, newLocation);

				FragmentManager fm = getFragmentManager();
				((DialogFragment)mapObjectUi).show(fm, mapObjectUiTag);
			} else {
				// Any class that does not implement MapObjectUi gets the position through the
				// event bus instead.
				final ReportItemPositionWasChanged event = new ReportItemPositionWasChanged(newLocation);
				EasyhuntApp.eventBus.post(event);
			}
		} catch (Exception e) {
			Log.e("MoveMapObjectFragment", Log.getStackTraceString(e));
		}
		// Runs after success or after a logged failure, so the dialog always closes.
		dismiss();
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Connectivity is watched only when ACTION_DONE_DISABLED_OFFLINE_ARG is set; onPause
		// unregisters regardless.
		if (getSafeArguments().getBoolean("ACTION_DONE_DISABLED_OFFLINE_ARG", false)) {
			registerConnectivity();
			updateDoneButtonState();
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		unregisterConnectivity();
	}

	@Override
	public final void onNetworkChanged(boolean isConnected) {
		updateDoneButtonState();
	}

	/**
	 * Enabled equals isOnline() or the offline flag being unset. So done is disabled only when
	 * the flag is set and isOnline() returns false.
	 */
	public final void updateDoneButtonState() {
		if (doneActionView != null) {
			boolean enabled = isOnline();
			if (!enabled) {
				enabled = !getSafeArguments().getBoolean("ACTION_DONE_DISABLED_OFFLINE_ARG", false);
			}
			doneActionView.setEnabled(enabled);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		if (copyrightPresenter != null && mapFragment != null) {
			// Rebinds attributions on each start to match the disposal in onStop; both fields are
			// set up in onViewCreated.
			copyrightPresenter.bindAttributions(mapFragment.eventHelper.copyrightAttributions());
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
		if (copyrightPresenter != null) {
			// Drops the attribution subscription; onStart binds a new one on the next pass.
			if (copyrightPresenter.subscription != null && !copyrightPresenter.subscription.isDisposed()) {
				copyrightPresenter.subscription.dispose();
			}
			copyrightPresenter.subscription = null;
		}
	}

	public final void zoomMap(double zoomFactor) {
		if (mapFragment != null) {
			MapboxMap gMap = mapFragment.mapboxMap;
			if (gMap != null) {
				// zoomFactor is +1 or -1 from the buttons; MapUtils.getClampedZoom turns it into
				// the zoom level that easeCamera animates to.
				double currentMapZoom = MapUtils.getClampedZoom(gMap, zoomFactor);
				gMap.easeCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.zoomTo(currentMapZoom));
			}
		}
	}

	/**
	 * Implemented by dialogs that take the chosen position. configure receives the stored state
	 * and the new location before the dialog is shown. The location is null on back or when the
	 * map was not ready.
	 */
	public interface MapObjectUi {
		void configure(Object mapObjectState, LatLng mapObjectLocation);
	}
}
