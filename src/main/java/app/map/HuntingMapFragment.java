package app.map;

import okhttp3.OkHttpClient;

import androidx.core.content.ContextCompat;

import com.mapbox.mapboxsdk.style.layers.PropertyValue;

import com.mapbox.mapboxsdk.style.layers.PaintPropertyValue;

import com.google.gson.Gson;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHDogPosition;
import com.application.hunting.dao.EHGameCamera;
import com.application.hunting.dao.EHHuntType;
import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.dao.EHHuntingReportItem;
import com.application.hunting.dao.EHMapHuntReportItem;
import com.application.hunting.dao.EHStand;
import com.application.hunting.dao.EHSymbol;
import com.application.hunting.dao.EHTracker;
import com.application.hunting.dao.EHUser;
import com.application.hunting.dao.EHUserPosition;
import com.application.hunting.dialogs.DogStatus;
import com.application.hunting.dialogs.DogTrackerDialog;
import com.application.hunting.dialogs.NoteDialog;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.dialogs.SimpleFragmentDialog;
import com.application.hunting.dialogs.StandEditDialog;
import com.application.hunting.dialogs.SymbolDialog;
import com.application.hunting.events.map.SymbolEvent;
import com.application.hunting.events.reports.HuntingReportEvents;
import com.application.hunting.fragments.MapClickedFeaturesFragment;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.map.MapType;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.reports.HuntingReportItemCreateFragment;
import com.application.hunting.team.reports.TodayReportListFragment;
import com.application.hunting.timers.SendPositionToServerService;
import com.application.hunting.timers.TrackingStateChangedEvent;
import com.application.hunting.ui.BigImageFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.maps.SupportMapFragment;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.mapbox.mapboxsdk.maps.renderer.MapRenderer;
import com.mapbox.mapboxsdk.style.layers.BackgroundLayer;
import com.mapbox.pluginscalebar.ScaleBarWidget;

import api.callback.DeleteMessageCallback;
import api.callback.DeviceDisableCallback;
import api.callback.ResponseBaseCallback;
import api.callback.DogTrackColorCallback;
import api.callback.EasyhuntRepository;
import api.callback.HuntingReportsCallback;
import api.callback.SendChatMessageCallback;
import api.callback.TileAuthErrorEvent;
import api.callback.TileRequestInterceptor;
import api.callback.TrackerBarkCallback;
import api.callback.TrackerIntervalCallback;
import app.callbacks.MapTrackingRunnable;
import app.copyright.CopyrightAttributions;
import app.hunting.query.HuntingQueries;
import app.devices.support.DeviceBarkStatus;
import app.devices.support.DeviceTrackColor;
import di.AppComponent;
import di.ServiceLocator;
import app.dialogs.CreateStandDialog;
import app.dialogs.LocatedNote;
import app.dialogs.StandViewDialogFragment;
import app.dialogs.Updatable;
import app.zalvotor.ui.MapMarkerController;
import easytalkevents.SyledorCreateEvent;
import app.events.map.ClickedFeatureSelectedEvent;
import app.events.map.CreateHuntItemInputEvent;
import app.events.map.CreateNoteInputEvent;
import app.events.map.CreateStandInputEvent;
import app.events.map.InfoWindowClosedEvent;
import app.events.map.LocationChangedEvent;
import app.events.map.MapClickedEvent;
import app.events.map.MapDataChangedEvent;
import app.events.map.MapDetailsEvent;
import app.events.map.MapReadyEvent;
import app.events.map.MarkerClickEvent;
import app.events.map.ServicesConnectedEvent;
import app.events.map.SettingsChangedEvent;
import app.events.map.ShowInfoWindowEvent;
import app.events.map.ShowTracksDialogEvent;
import app.events.map.StandCreatedEvent;
import app.events.map.StandRemovedEvent;
import app.events.map.StandUpdatedEvent;
import app.events.map.TeamChangedEvent;
import app.events.map.TracksResetEvent;
import app.events.map.UpdateCurrentUserTrackEvent;
import app.events.map.UpdateMarkersEvent;
import app.events.positions.DogPositionsEvent;
import app.events.positions.PositionsRequestEvent;
import app.events.positions.UserPositionsEvent;
import app.events.reports.CreateReportItemEvent;
import reportevents.ReportItemChangedEvent;
import app.events.reports.ReportItemUpdatedEvent;
import app.events.reports.ReportItemWasDeletedEvent;
import app.events.reports.ShowReportItemOnMapEvent;
import app.events.show.ShowNoteOnMapEvent;
import app.events.show.ShowUserOnMapEvent;
import app.events2.PhoneNumberEvent;
import com.application.hunting.utils.EHDateUtils;
import app.gamecamera.GameCameraDialogFragment;
import app.helpers.BarkIndicatorErrorCallback;
import app.helpers.CollectionUtils;
import app.helpers.ColorUtils;
import com.mapbox.pluginscalebar.ScaleBarPlugin;
import app.helpers.DogTrackerFollower;
import app.helpers.DrawableUtils;
import app.helpers.ImageUrlUtils;
import app.helpers.NetworkUtils;
import app.helpers.RestartMessageCallback;
import app.helpers.SnackbarHelper;
import app.helpers.StandBundleFactory;
import app.helpers.TrackerColorCallback;
import app.helpers.TrackerSettingsCallback;
import app.helpers.TrackerShutdownCallback;
import location.tracking.LocationComponentController;
import app.map.marker.DogMarker;
import app.map.marker.GameCameraMarker;
import app.map.marker.HuntItemMarker;
import app.map.marker.HunterMarker;
import app.map.marker.InfoWindowFeatureLayer;
import app.map.marker.InfoWindowOffsetStyleCallback;
import app.map.marker.InfoWindowSource;
import app.map.marker.MarkerLayerAddCallback;
import app.map.marker.LayerPropertyCallback;
import app.map.marker.MarkerSource;
import app.map.marker.NoteMarker;
import app.map.marker.Refresher;
import app.map.marker.StandMarker;
import app.map.marker.SymbolMarker;
import app.map.style.StyleProvider;
import app.map.util.MapController;
import app.map.util.MapStyleConfig;
import app.map.util.MapUtils;
import app.model.ShootObservation;
import app.permission.LocationPermission;
import app.prefs.Prefs;
import app.prefs.SecureTokenStore;
import reports.ReportRequest;
import app.ui.FragmentTransactions;
import app.ui.animation.TokenBitmapFactory;
import resources.ResourceProvider;
import app.analytics.ViewState;
import app.analytics.TrackedScreen;
import map.layers.AccuracyCircleLayer;
import map.layers.AnimatedSymbolLayer;
import map.layers.AreaLayer;
import map.layers.ArrowHeadLayer;
import map.layers.ArrowsLayer;
import map.layers.BorderLinesLayer;
import app.map.layers.BoundaryLayerLoadTask;
import map.layers.CirclesLayer;
import map.layers.DistanceCirclesLayer;
import map.layers.DistanceMarkersLayer;
import map.layers.DogTracksSource;
import map.layers.DogsLayer;
import map.layers.DogsPulsingSource;
import map.layers.DogsTracksBackgroundSource;
import app.map.layers.EHMapLayerLoadTask;
import map.layers.FeatureLayerController;
import app.map.layers.FeatureLayerLoadTask;
import map.layers.GameAreaOutlinesSource;
import map.layers.GameAreasSource;
import map.layers.GameCamerasSource;
import map.layers.AnnotationLayer;
import map.layers.HuntingItemsLayer;
import map.layers.InfoWindowLayerController;
import map.layers.LabelsLayerController;
import app.map.layers.LayerClearTask;
import map.layers.MapLayer;
import map.layers.MarkerLayer;
import app.map.layers.MarkerLayerLoadTask;
import app.map.layers.MarkerLayerRefreshTask;
import map.layers.NotesLayer;
import map.layers.OrthophotoLayer;
import app.map.layers.OrtoLayerLoadTask;
import map.layers.PropertyBoundaryLayer;
import map.layers.RectangleLayer;
import map.layers.ReportItemsPulsingSource;
import map.layers.RouteLinesLayer;
import map.layers.StandsSource;
import map.layers.TextAnnotationLayer;
import map.layers.SymbolsSource;
import map.layers.UserTrackLayer;
import map.layers.UsersSource;
import map.layers.UsersTracksSource;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.DateTime;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**
 * Serves three roles besides being the map fragment: Updatable.refresh deselects markers,
 * MapController gives other classes camera, location, style image and layer access, and
 * TrackedScreen returns the ViewState held in stringProvider.
 */
public class HuntingMapFragment extends SupportMapFragment implements Updatable, MapController, TrackedScreen {
    public static final String TAG = HuntingMapFragment.class.getName();
    /**
     * Used both when the stand photo fragment is added from a marker click and when onResume looks
     * it up again, so the two places must use this same tag.
     */
    public static final String BIG_IMAGE_FRAGMENT_TAG = BigImageFragment.TAG
            + ":HuntingMapFragment";

    /**
     * Null until initializeMap first runs. clearMap, setupLayers, refresh and several handlers use
     * it without a check, so they rely on the map having been initialised first.
     */
    public MapboxMap mapboxMap;
    public ScaleBarPlugin scaleBarHelper;
    /**
     * Layer ids read from the current style in setupLayers; refreshMapContent hands them back to
     * MapUtils.addStyleLayers after clearMap has wiped the map.
     */
    public ArrayList cachedFeatures;
    /**
     * Info window controller created anew by setupLayers. hideInfoWindow checks it for null, but
     * clearMap, updateMarkers and the info window handlers reach into it directly.
     */
    public InfoWindowLayerController huntingReportLayer;
    public LatLng lastLatLng;
    public LocationComponentController locationHelper;
    /**
     * Replaced on every setupLayers run; it holds the followed tracker id plus the lastLocation
     * and followedLocation pair that updateDogsLayer uses to move the followed dog and the camera.
     */
    public DogTrackerFollower followedTracker;

    /**
     * Added to the OkHttp client in onCreate so every Mapbox HTTP request passes through it;
     * onDestroy clears its pending requests and unregisters it from its own event bus.
     */
    public final TileRequestInterceptor interceptor = new TileRequestInterceptor();

    /**
     * Shared with the MapMarkerController built in initializeMap, and emptied by clearMap together
     * with the map's annotations.
     */
    public final ConcurrentHashMap sourceTracker = new ConcurrentHashMap();
    /**
     * Insertion-ordered map from style layer id to MapLayer helper. setupLayers fills it,
     * addLayers adds to it, removeLayers strips each entry's layer and source from the style and
     * then empties it.
     */
    public final LinkedHashMap layerHelpers = new LinkedHashMap();
    /**
     * Cleared from the style by clearMap through removeLayers, like the boundary and ortho maps
     * below.
     */
    public final LinkedHashMap pointLayerHelpers = new LinkedHashMap();
    /**
     * Walked by updatePropertyBoundariesVisibility; each value must be a PropertyBoundaryLayer
     * because of the cast there.
     */
    public final LinkedHashMap boundaryLayerHelpers = new LinkedHashMap();
    /**
     * Walked by updateBorderOrtoVisibility; each value must be an OrthophotoLayer because of the
     * cast there.
     */
    public final LinkedHashMap orthoLayerHelpers = new LinkedHashMap();
    /**
     * Compared with the style string in loadStyle; when equal the style is not set again and
     * initializeMap runs without rebuilding layers.
     */
    public String currentStyleName = null;

    /**
     * This is set before a token request so that onStart and tile auth errors do not start a second
     * request while the flag is true. It is volatile because it is written from more than one
     * place.
     */
    public volatile boolean hereTokenRequested = false;
    /**
     * Guards the one-time UI setup in initializeMap; onCreate resets it so a re-created fragment
     * configures its new map.
     */
    public boolean mapInitialized = false;
    /**
     * True until the first initializeMap run, which centres the camera on the user unless a
     * tracker is being followed.
     */
    public boolean positionPending = true;
    /**
     * True until the first ServicesConnectedEvent, which moves the camera to the user; later
     * events only refresh the location marker.
     */
    public boolean servicesPending = true;
    /**
     * Saved and restored with the instance state so onResume knows to look for the stand photo
     * fragment and reattach its close listener.
     */
    public boolean bigImageShown = false;
    /**
     * Set by TeamChangedEvent before the style is reloaded and cleared again by refreshMapContent.
     */
    public boolean teamChanged = false;
    /**
     * Stays at -1 until something sets it; getZoom returns it unchanged, so callers see -1 before
     * any zoom is recorded.
     */
    public double lastZoom = -1.0;
    /**
     * Radius given to the distance circle and marker layers, both at construction in setupLayers
     * and again in updateDistanceCircles.
     */
    public double distanceRadius = -1.0;
    public double bearing = 0.0;
    /**
     * Fallback camera mode used while locationHelper is null; it is restored from saved state,
     * forced to NONE without location permission, and copied from locationHelper on save.
     */
    public int cameraMode = CameraMode.NONE;
    /**
     * Tracker id restored in onCreate or copied from the follower on save; setupLayers hands it to
     * each new DogTrackerFollower.
     */
    public String followedTrackerId = null;

    /**
     * Supplies the style string that loadStyle and reloadStyle pass to the map; onStart checks
     * isReady and hasPendingTask, and onStop cancels it.
     */
    public final StyleProvider tokenStore = new StyleProvider();
    /**
     * Its styles stream receives the map object each time notifyMapReady runs, at the end of
     * setupLayers.
     */
    public final CopyrightAttributions mapReadySubject = new CopyrightAttributions();
    public MapCameraChangeListener cameraListener = new MapCameraChangeListener(this);
    public ViewState stringProvider = new ViewState();
    public ResourceProvider textProvider = ResourceProvider.getInstance();
    /**
     * Application context obtained from the service locator at construction, so it exists before
     * the fragment is attached.
     */
    public Context appContext;

    /**
     * The default MapboxMapOptions are turned into fragment arguments, which SupportMapFragment
     * reads when it creates its map view.
     */
    public HuntingMapFragment() {
        int componentState = EasyhuntApp.initState;
        appContext = ((AppComponent) ServiceLocator.getComponent()).contextProvider.get();
        this.setArguments(com.mapbox.mapboxsdk.utils.MapFragmentUtils.createFragmentArgs(new MapboxMapOptions()));
    }

    /**
     * Configures the map and redraws it. The block guarded by mapInitialized runs once per
     * fragment instance; updateCamera decides whether the location controller and all layer
     * helpers are rebuilt; the closing steps run on every call. loadStyle passes false when the
     * style is unchanged, so existing helpers are kept but still cleared and redrawn.
     */
    public static void initializeMap(HuntingMapFragment fragment, MapboxMap mapbox, boolean updateCamera) {
        if (!fragment.mapInitialized) {
            fragment.mapboxMap = mapbox;
            // The starting bearing is stored because rotation gestures are switched off just
            // below, so it stays fixed afterwards.
            fragment.bearing = mapbox.getCameraPosition().bearing;

            UiSettings settings = fragment.mapboxMap.getUiSettings();
            settings.setCompassEnabled(true);
            settings.setCompassImage(androidx.core.content.ContextCompat.getDrawable(fragment.requireContext(), R.drawable.mapbox_compass_icon));
            settings.setRotateGesturesEnabled(false);
            settings.setZoomGesturesEnabled(true);
            settings.setTiltGesturesEnabled(false);

            // Zoom is limited to levels 0 through 18.
            fragment.mapboxMap.setMinZoomPreference(0.0);
            fragment.mapboxMap.setMaxZoomPreference(18.0);

            // Map taps go to MapClickListener, marker taps to MapFragmentHolder, and the info
            // window adapter is a MapMarkerController that shares sourceTracker with this
            // fragment.
            MapboxMap clickMap = fragment.mapboxMap;
            MapClickListener mapClickListener = new MapClickListener(fragment);
            clickMap.addOnMapClickListener(mapClickListener);

            MapboxMap markerMap = fragment.mapboxMap;
            MapFragmentHolder mapFragmentHolder = new MapFragmentHolder(fragment);
            markerMap.setOnMarkerClickListener(mapFragmentHolder);
            MapMarkerController markerController = new MapMarkerController(fragment, markerMap, fragment.sourceTracker);
            markerMap.setInfoWindowAdapter(markerController);

            MapboxMap styleMap = fragment.mapboxMap;
            MapStyleListener styleListener = new MapStyleListener();
            // MapStyleListener handles taps on info windows, despite its name.
            styleMap.setOnInfoWindowClickListener(styleListener);

            // The scale bar plugin needs the fragment's root view cast to MapView, so this runs
            // only after the view exists.
            fragment.scaleBarHelper = new ScaleBarPlugin((MapView) fragment.getView(), mapbox);
            Context context = fragment.getContext();
            context.getResources().getDimension(R.dimen.mapbox_scale_bar_height);
            context.getResources().getDimension(R.dimen.mapbox_scale_bar_border_width);
            context.getResources().getDimension(R.dimen.mapbox_scale_bar_text_size);
            context.getResources().getDimension(R.dimen.mapbox_scale_bar_margin_top);
            context.getResources().getDimension(R.dimen.mapbox_scale_bar_margin_left);
            context.getResources().getDimension(R.dimen.mapbox_scale_bar_text_margin);
            Locale.getDefault().getCountry().toUpperCase();
            // The scale bar's options take colour resources, not colour values.
            int textColor = android.R.color.black;
            int primaryColor = android.R.color.black;
            int secondaryColor = android.R.color.white;
            float textSize = fragment.getResources().getDimension(R.dimen.map_scale_bar_text_size);
            float barHeight = fragment.getResources().getDimension(R.dimen.map_scale_bar_height);
            float borderWidth = fragment.getResources().getDimension(R.dimen.map_scale_bar_border_width);
            // The scale bar is placed near the bottom of the map view
            float marginTop = fragment.getView().getMeasuredHeight()
                    - fragment.getResources().getDimension(R.dimen.map_scale_bar_margin_bottom);
            float marginLeft = fragment.getResources().getDimension(R.dimen.map_scale_bar_margin_left);
            float textBarMargin = fragment.getResources().getDimension(R.dimen.map_scale_bar_text_margin);

            ScaleBarPlugin bar = fragment.scaleBarHelper;
            com.mapbox.pluginscalebar.ScaleBarOptions widget = new com.mapbox.pluginscalebar.ScaleBarOptions(context);
            widget.setBarHeight(barHeight);
            widget.setBorderWidth(borderWidth);
            widget.setMarginLeft(marginLeft);
            widget.setMarginTop(marginTop);
            widget.setTextBarMargin(textBarMargin);
            widget.setMetricUnit(true);
            widget.setRefreshInterval(15);
            widget.setPrimaryColor(primaryColor);
            widget.setSecondaryColor(secondaryColor);
            widget.setTextColor(textColor);
            widget.setTextSize(textSize);
            // setMaxWidthRatio(0.5f) keeps the bar within half the width of the map view.
            widget.setMaxWidthRatio(0.5f);
            // create() takes an earlier widget off the map view before it adds the new one.
            bar.create(widget);

            // The preference is read here once; SettingsChangedEvent applies it again when
            // settings change.
            fragment.scaleBarHelper.setEnabled(Prefs.isScaleBarEnabled());

            // The compass top margin is status bar padding plus the theme's action bar height (0
            // if the theme has none) plus the vertical margin. With 24 px, 56 px and 16 px this
            // gives top 96 px, and the right margin is 16 px.
            int statusBarPadding = (int) fragment.getResources().getDimension(R.dimen.status_bar_padding);
            Context activity = fragment.getActivity();
            TypedValue value = new TypedValue();
            int top = statusBarPadding + (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)
                    ? TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics())
                    : 0);
            int verticalMargin = (int) fragment.getResources().getDimension(R.dimen.activity_vertical_margin);
            settings.setCompassMargins(0, top + verticalMargin, verticalMargin, 0);

            // The camera idle listener is added only here, in the one-time block, and removed in
            // onDestroy.
            MapCameraChangeListener listener = fragment.cameraListener;
            if (listener != null) {
                fragment.mapboxMap.addOnCameraIdleListener(listener);
            }
            fragment.mapInitialized = true;
        }
        // A new LocationComponentController is built on each rebuild. The activity is passed as
        // camera mode listener only when it implements that interface, and the saved cameraMode is
        // applied before setupLayers creates the layers.
        if (updateCamera) {
            if (fragment.mapboxMap != null) {
                LocationComponentController.CameraModeListener listener =
                        fragment.getActivity() instanceof LocationComponentController.CameraModeListener
                                ? (LocationComponentController.CameraModeListener) fragment.getActivity() : null;
                (fragment.locationHelper = new LocationComponentController(fragment.getContext(), fragment.mapboxMap, listener))
                        .setCameraMode(fragment.cameraMode);
            }
            fragment.setupLayers();
        }
        // followedTracker is created by setupLayers, so this step relies on setupLayers having run
        // at least once before.
        if (fragment.positionPending) {
            if (!fragment.followedTracker.isFollowing()) {
                fragment.moveToSelfLocation();
            }
            fragment.positionPending = false;
        }
        // These steps run on every call: clearMap detaches every helper and removes the point,
        // boundary and ortho layers; then the user's location and track are drawn again, pulsing
        // is allowed, and MapReadyEvent tells listeners to load data again.
        fragment.clearMap();
        fragment.updateSelfLocation();
        fragment.updateCurrentUserTrack();
        fragment.setPulsingAnimationAllowed(true);
        EasyhuntApp.eventBus.post(new MapReadyEvent());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapInitialized = false;
        this.getContext();
        Mapbox.getInstance(appContext, SecureTokenStore.INSTANCE.getString2("MAPBOX_ACCESS_TOKEN", null));

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(interceptor);
        com.mapbox.mapboxsdk.module.http.HttpRequestUtil.setOkHttpClient(builder.build());

        // These keys must match the ones written in onSaveInstanceState.
        if (savedInstanceState != null) {
            cameraMode = savedInstanceState.getInt("LOCATION_COMPONENT_CAMERA_MODE");
            followedTrackerId = savedInstanceState.getString("FOLLOWED_TRACKER_ID");
            bigImageShown = savedInstanceState.getBoolean("IS_BIG_IMAGE_SHOWN_KEY", false);
        }
        // if user just revoked location permission, set other mode than tracking
        if (!LocationPermission.isAllGranted()) {
            cameraMode = CameraMode.NONE;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (locationHelper != null) {
            locationHelper.enable();
        }
        if (bigImageShown) {
            BigImageFragment fragment = (BigImageFragment) getActivity().getSupportFragmentManager().findFragmentByTag(BIG_IMAGE_FRAGMENT_TAG);
            if (fragment != null) {
                fragment.closeListener = new MenuHeaderCallback(this);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (locationHelper != null) {
            cameraMode = locationHelper.cameraMode;
            outState.putInt("LOCATION_COMPONENT_CAMERA_MODE", cameraMode);
        }
        if (followedTracker != null) {
            followedTrackerId = followedTracker.followedTrackerId;
            outState.putString("FOLLOWED_TRACKER_ID", followedTrackerId);
        }
        outState.putBoolean("IS_BIG_IMAGE_SHOWN_KEY", bigImageShown);
    }

    @Override
    public final void onStart() {
        super.onStart();

        boolean tokenExpired = System.currentTimeMillis() > Prefs.getLong2("hereAccessTokenExpirationTime");
        if (tokenExpired && !hereTokenRequested) {
            hereTokenRequested = true;
            SecretsRequestCallback callback = new SecretsRequestCallback(this);
            EasyhuntApp.repository.fetchSecrets("hereAccessToken", callback);
        }
        // When the style provider is not ready yet, a pending task is run once it becomes ready.
        if (tokenStore.isReady()) {
            loadStyle();
        }
        if (tokenStore.hasPendingTask()) {
            tokenStore.runWhenReady(new MapTrackingRunnable(this, 1));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        setPulsingAnimationAllowed(false);
        tokenStore.cancel();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mapboxMap != null && cameraListener != null) {
            mapboxMap.removeOnCameraIdleListener(cameraListener);
        }
        interceptor.pendingRequests.clear();
        interceptor.eventBus.unregister(interceptor);

        DialogFragment dialog = (StandViewDialogFragment) getChildFragmentManager().findFragmentByTag(StandViewDialogFragment.DIALOG_TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EasyhuntApp.eventBus.unregister(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EasyhuntApp.eventBus.register(this);
    }

    @Override
    public final void zoomToPoints(List latLngList) {
        disableCameraTracking();
        if (mapboxMap != null) {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            boundsBuilder.includes(latLngList);
            LatLngBounds bounds = boundsBuilder.build();
            int padding = 10;
            CameraUpdate update =
                    CameraUpdateFactory.newLatLngBounds(bounds, padding, padding, padding, padding);
            mapboxMap.animateCamera(update, 300, null);
        }
    }

    @Override
    public final ViewState getViewState() {
        return stringProvider;
    }

    @Override
    public final void refresh() {
        mapboxMap.deselectMarkers();
    }

    @Override
    public final MapboxMap getMap() {
        return mapboxMap;
    }

    @Override
    public final LatLng getLocation() {
        // Returns the camera's centre, not the user's position; null before the map is ready.
        return mapboxMap != null ? mapboxMap.getCameraPosition().target : null;
    }

    @Override
    public final double getZoom() {
        return lastZoom;
    }

    @Override
    public final boolean isTracking() {
        return SendPositionToServerService.running;
    }

    @Override
    public final void moveCamera(LatLng latLng, double zoom) {
        disableCameraTracking();
        MapUtils.animateCamera(mapboxMap, latLng, zoom, true, 300);
    }

    @Override
    public final Bitmap getStyleImage(String imageName) {
        // Returns null when no name is given or the map is not ready; otherwise it returns
        // whatever the current style holds under that name.
        if (imageName != null && mapboxMap != null) {
            Bitmap image = mapboxMap.getStyle().getImage(imageName);
            return image;
        }
        return null;
    }

    /**
     * The user's own track is redrawn only while position sending and the own-track preference are
     * both on; dog tracks follow the dog tracking preference; other users' tracks are reloaded
     * each time.
     */
    public final void updateTracks() {
        if (isMyselfTrackingEnabled()) {
            updateCurrentUserTrack();
        }
        if (Prefs.isDogsTracking()) {
            refreshLayer("DOGS_TRACKS_LAYER");
            refreshLayer("DOGS_TRACKS_BACKGROUND_LAYER");
        }
        refreshLayer("USERS_TRACKS_LAYER");
    }

    /**
     * Prefers the live mode of the location controller over the stored cameraMode, which may be
     * stale once the user has changed mode.
     */
    public final int getCameraMode() {
        int mode = cameraMode;
        if (locationHelper != null) {
            mode = locationHelper.cameraMode;
        }
        return mode;
    }

    public final void hideInfoWindow() {
        if (huntingReportLayer != null) {
            huntingReportLayer.toggleInfoWindow(null);
        }
    }

    /**
     * Looks up the dialog in the fragment manager because the symbol callbacks hold no reference
     * to it.
     */
    public final void dismissSymbolDialog() {
        DialogFragment dialog = (SymbolDialog) getFragmentManager().findFragmentByTag(SymbolDialog.TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * True only while SendPositionToServerService is running and the own-track preference is on;
     * the preference defaults to true.
     */
    public final boolean isMyselfTrackingEnabled() {
        return SendPositionToServerService.running && Prefs.preferences.getBoolean("myselfTrackingPref", true);
    }

    /**
     * Maps a marker subclass to the layerHelpers key of the layer that draws it. Unknown types
     * give null, which the clicked-feature handler treats as nothing to select.
     */
    public final String getLayerId(MarkerSource.Marker marker) {
        if (marker instanceof DogMarker) {
            return "DOGS_LAYER";
        }
        if (marker instanceof HuntItemMarker) {
            return "HUNTING_ITEMS_LAYER";
        }
        if (marker instanceof HunterMarker) {
            return "USERS_LAYER";
        }
        if (marker instanceof GameCameraMarker) {
            return "GAME_CAMERAS_LAYER";
        }
        if (marker instanceof StandMarker) {
            return "STANDS_LAYER";
        }
        if (marker instanceof SymbolMarker) {
            return "SYMBOLS_LAYER";
        }
        if (marker instanceof NoteMarker) {
            return "NOTES_LAYER";
        }
        return null;
    }

    /**
     * Casts the helper to MarkerLayer, so layerId must name a marker layer, as the ids from
     * getLayerId do. Nothing happens if the source has no select listener.
     */
    public final void selectMarker(MarkerSource.Marker marker, String layerId) {
        MarkerSource markerSource = ((MarkerLayer) (MapLayer) layerHelpers.get(layerId)).markerSource;
        MarkerSource.MarkerSelectListener listener = markerSource.markerListener;
        if (listener != null) {
            listener.onMarkerSelected(marker);
        }
    }

    /**
     * A null or empty style string skips the reload. Otherwise StyleReloadCallback receives the
     * current style together with the style string.
     */
    public final void reloadStyle() {
        String hereToken = tokenStore.getStyle();
        if (!android.text.TextUtils.isEmpty(hereToken)) {
            if (mapboxMap != null) {
                mapboxMap.getStyle(new StyleReloadCallback(this, hereToken));
            }
        }
    }

    /**
     * Clears everything and puts the cached style layers back. A logged-in user then fetches map
     * details for a selected team, or device tracks otherwise, from the server. Without a login,
     * stored map details are loaded when a team is selected, markers are redrawn and positions are
     * requested over the bus.
     */
    public final void refreshMapContent() {
        teamChanged = false;
        clearMap();
        MapUtils.addStyleLayers(mapboxMap, cachedFeatures);
        updateDistanceCircles();
        if (EHLoginManager.getInstance().isLoggedIn()) {
            if (Prefs.isTeamSelected()) {
                EasyhuntApp.repository.fetchMapDetails();
            } else {
                EasyhuntApp.repository.fetchETracks();
            }
        } else {
            if (Prefs.isTeamSelected()) {
                loadMapDetails();
            }
            updateMarkers();
            EasyhuntApp.eventBus.post(new PositionsRequestEvent());
        }
    }

    /**
     * Both distance layers are detached first, so switching the preference off leaves them empty.
     * When they should show, both get the current radius and are redrawn only once a self location
     * exists, because the circles are drawn around it.
     */
    public final void updateDistanceCircles() {
        MapLayer circles = (MapLayer) layerHelpers.get("DISTANCE_CIRCLES_LAYER");
        if (circles instanceof DistanceCirclesLayer) {
            ((DistanceCirclesLayer) circles).detach();
        }
        MapLayer markers = (MapLayer) layerHelpers.get("DISTANCE_MARKERS_LAYER");
        if (markers instanceof DistanceMarkersLayer) {
            ((DistanceMarkersLayer) markers).detach();
        }

        if (shouldShowDistanceCircles()) {
            circles = (MapLayer) layerHelpers.get("DISTANCE_CIRCLES_LAYER");
            if (circles instanceof DistanceCirclesLayer) {
                ((DistanceCirclesLayer) circles).distance = distanceRadius;
            }
            markers = (MapLayer) layerHelpers.get("DISTANCE_MARKERS_LAYER");
            if (markers instanceof DistanceMarkersLayer) {
                ((DistanceMarkersLayer) markers).distance = distanceRadius;
            }
            if (getSelfLocation() != null) {
                refreshLayer("DISTANCE_CIRCLES_LAYER");
                refreshLayer("DISTANCE_MARKERS_LAYER");
            }
        }
    }

    /**
     * Runs MarkerLayerRefreshTask on the markers the layer already holds, which is why callers
     * such as updateMarkers and updateDogsLayer set the marker list before calling. Ids of layers
     * that are not marker layers are ignored.
     */
    public final void refreshMarkerLayer(String layerId, final Refresher listener) {
        MapLayer src = (MapLayer) layerHelpers.get(layerId);
        if (src instanceof MarkerLayer) {
            MarkerLayer layer = (MarkerLayer) src;
            MarkerLayerReloadCallback downloadCallback = new MarkerLayerReloadCallback(layer, listener);
            new MarkerLayerRefreshTask(layer, downloadCallback).execute();
        }
    }

    /**
     * Redraws all position-based content. User, track, dog and dog pulsing layers are updated only
     * when logged in; notes, hunting items and report pulsing are updated every time; an open info
     * window is then moved to its owner's latest stored position.
     */
    public final void updateMarkers() {
        updateSelfLocation();
        if (EHLoginManager.getInstance().isLoggedIn()) {
            updateTracks();
            updateDogsLayer();
            loadMarkerLayer("USERS_LAYER", new RefreshCallback(this));
            refreshLayer("DOGS_PULSING_MARKER_LAYER");
        }
        LatLng ownerPosition = null;
        loadMarkerLayer("NOTES_LAYER", null);
        MapLayer layer = (MapLayer) layerHelpers.get("HUNTING_ITEMS_LAYER");
        if (layer instanceof HuntingItemsLayer) {
            HuntingItemsLayer huntingItemsLayer = (HuntingItemsLayer) layer;
            List<MarkerSource.Marker> markerList = huntingItemsLayer.markerSource.markers;
            ArrayList huntItemMarkers = new ArrayList<>();
            // Every marker in the hunting items source must be a HuntItemMarker, or the cast
            // throws ClassCastException. The markers are copied into a new list that replaces the
            // old one before the refresh.
            for (MarkerSource.Marker marker : (ArrayList<MarkerSource.Marker>) (ArrayList) markerList) {
                huntItemMarkers.add((HuntItemMarker) marker);
            }
            ArrayList<MarkerSource.Marker> markers = new ArrayList<>();
            for (HuntItemMarker marker : (ArrayList<HuntItemMarker>) huntItemMarkers) {
                markers.add(marker);
            }
            huntingItemsLayer.markerSource.markers = markers;
            refreshMarkerLayer("HUNTING_ITEMS_LAYER", new NoOpCallback());
        }
        refreshLayer("REPORT_ITEMS_PULSING_MARKER_LAYER");
        // If the open info window belongs to a hunter or a dog, its anchor moves to the newest
        // stored position. Example: a dog whose latest position is 60.1, 15.2 gets its window
        // moved there and redrawn; with no stored position the window stays where it is.
        InfoWindowLayerController infoWindowLayer = huntingReportLayer;
        if (infoWindowLayer != null) {
            InfoWindowFeatureLayer.FeatureOwner owner = infoWindowLayer.infoWindowManager.listener;
            if (owner instanceof InfoWindowSource) {
                MarkerSource.Marker marker = ((InfoWindowSource) owner).marker;
                if (marker instanceof HunterMarker) {
                    EHUserPosition position = HuntingQueries.findLatestUnsentUserPosition(((HunterMarker) marker).hunter);
                    if (position != null) {
                        ownerPosition = new LatLng(position.getLatitude().doubleValue(),
                                position.getLongitude().doubleValue());
                    }
                } else if (marker instanceof DogMarker) {
                    EHDogPosition position = HuntingQueries.findLatestDogPosition(((DogMarker) marker).dog);
                    if (position != null) {
                        ownerPosition = new LatLng(position.getLatitude().doubleValue(),
                                position.getLongitude().doubleValue());
                    }
                }
                if (ownerPosition != null) {
                    ((InfoWindowSource) owner).latLng = ownerPosition;
                    infoWindowLayer.infoWindowManager.requestUpdate();
                }
            }
        }
    }

    /**
     * A helper's source is removed only if its layer is still in the style, and the map of helpers
     * is emptied whether or not layers were found. Entries whose layer is missing leave their
     * source alone.
     */
    public final void removeLayers(Map<String, MapLayer> layerHelpers) {
        Style style = mapboxMap.getStyle();
        for (Map.Entry<String, MapLayer> entry : layerHelpers.entrySet()) {
            if (style.getLayer(entry.getKey()) != null) {
                style.removeLayer(entry.getKey());
                style.removeSource(entry.getValue().getSourceId());
            }
        }
        layerHelpers.clear();
    }

    /**
     * Does nothing before the map exists; otherwise every subscriber to the styles stream receives
     * the map.
     */
    public final void notifyMapReady() {
        if (mapboxMap != null) {
            mapReadySubject.styles.onNext(mapboxMap);
        }
    }

    /**
     * Spinner shown over the map while a hunting report item is sent (ReportListener); null while
     * none is shown.
     */
    public android.app.ProgressDialog loadingIndicator;

    /**
     * Shows at most one spinner at a time. The ProgressDialog is indeterminate and cannot be
     * cancelled, so only hideLoadingIndicator removes it; nothing happens without an activity.
     */
    public final void showLoadingIndicator() {
        if (loadingIndicator == null && getActivity() != null) {
            loadingIndicator = android.app.ProgressDialog.show(getActivity(), null, null, true, false);
        }
    }

    public final void hideLoadingIndicator() {
        if (loadingIndicator != null) {
            loadingIndicator.dismiss();
            loadingIndicator = null;
        }
    }

    /**
     * Closes today's report list dialog first, then opens the report item editor as a full-screen
     * fragment. It targets this fragment with request code 3001, so saving comes back through
     * onActivityResult. When animals or hunt types are not cached yet, animals are fetched first
     * and the editor opens whether the fetch succeeds or fails.
     */
    public final void showReportItemFragment(Long reportItemId, Long reportId, LatLng objectLocation) {
        DialogFragment dialog = (SimpleFragmentDialog) getFragmentManager().findFragmentByTag(TodayReportListFragment.TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
        final HuntingReportItemCreateFragment fragment =
                HuntingReportItemCreateFragment.newInstance(reportItemId, reportId, objectLocation);
        String actionDoneText = getString(R.string.save_button);
        fragment.getSafeArguments().putString("ACTION_DONE_TEXT_ARG", actionDoneText);
        // The result returns to onActivityResult with request code 3001.
        fragment.setTargetFragment(this, 3001);

        if (HuntingQueries.findAllAnimals().size() != 0 && HuntingQueries.findAllHuntTypes().size() != 0) {
            FragmentTransactions.addFragment(getActivity(), fragment, HuntingReportItemCreateFragment.CLASS_NAME,
                    R.id.full_screen_fragments_container);
        } else {
            EasyhuntApp.repository.fetchAnimals(new EasyhuntRepository.ResultCallback() {
                @Override
                public final void onError(EHAPIError error) {
                    FragmentTransactions.addFragment(HuntingMapFragment.this.getActivity(), fragment,
                            HuntingReportItemCreateFragment.CLASS_NAME, R.id.full_screen_fragments_container);
                }

                @Override
                public final void onSuccess(Object value) {
                    FragmentTransactions.addFragment(HuntingMapFragment.this.getActivity(), fragment,
                            HuntingReportItemCreateFragment.CLASS_NAME, R.id.full_screen_fragments_container);
                }

                @Override
                public final boolean isCanceled() {
                    return false;
                }

                @Override
                public final void setDisposable(io.reactivex.disposables.Disposable disposable) {
                }
            });
        }
    }

    /**
     * Pushes the last known location into the location component only while that component is
     * active, then redraws the distance layers around the new position. Nothing happens without a
     * location or a location controller.
     */
    public final void updateSelfLocation() {
        Location self = getSelfLocation();
        if (self != null) {
            LocationComponentController locationHelper = this.locationHelper;
            if (locationHelper != null) {
                locationHelper.isLocationComponentActive();
                if (locationHelper.isLocationComponentActive()) {
                    LocationComponent component = locationHelper.locationComponent;
                    component.forceLocationUpdate(self);
                }
                if (shouldShowDistanceCircles() && getSelfLocation() != null) {
                    refreshLayer("DISTANCE_CIRCLES_LAYER");
                    refreshLayer("DISTANCE_MARKERS_LAYER");
                }
            }
        }
    }

    /**
     * The dismiss listener deselects markers so the stand no longer shows as selected. show() can
     * throw IllegalStateException after the state is saved; that case is swallowed and no dialog
     * appears.
     */
    public final void showStandDialog(StandMarker marker) {
        if (marker != null) {
            EHStand stand = marker.stand;
            Location location = MapStyleConfig.locationHolder.getLastLocation();
            Bundle bundle = StandBundleFactory.create(EasyhuntApp.appContext, stand, marker.getLatitude(),
                    marker.getLongitude(), location);
            StandViewDialogFragment dialog = new StandViewDialogFragment();
            dialog.setArguments(bundle);
            dialog.dismissListener = new Updatable() {
                @Override
                public final void refresh() {
                    HuntingMapFragment.this.mapboxMap.deselectMarkers();
                }
            };
            try {
                dialog.show(getChildFragmentManager(), StandViewDialogFragment.DIALOG_TAG);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    /**
     * LayerVisibilityCallback receives the current style and whether the map type is OWN.
     */
    public final void updateOwnMapStyle() {
        boolean isOwnMap = Prefs.getMapType() == MapType.OWN;
        mapboxMap.getStyle(new LayerVisibilityCallback(this, isOwnMap));
    }

    /**
     * Runs MarkerLayerLoadTask for the layer; MarkerLayerLoadCallback gets the result and the
     * optional Refresher, which may be null. Ids that do not name a marker layer are ignored.
     */
    public final void loadMarkerLayer(String layerId, final Refresher listener) {
        MapLayer src = (MapLayer) layerHelpers.get(layerId);
        if (src instanceof MarkerLayer) {
            MarkerLayer layer = (MarkerLayer) src;
            MarkerLayerLoadCallback downloadCallback = new MarkerLayerLoadCallback(layer, listener);
            new MarkerLayerLoadTask(layer, downloadCallback).execute();
        }
    }

    public final void loadMarkerLayers(Set<String> layerIds) {
        for (String layerId : layerIds) {
            loadMarkerLayer(layerId, null);
        }
    }

    /**
     * Applies the preferences and tracking state to layer visibility. For example, when position
     * sending is stopped the users layer and the other users' tracks are hidden even if shooter
     * tracking is on, while dog tracks depend only on the dog tracking preference.
     */
    public final void updateVisibility() {
        MapUtils.setLayerVisibility((MapLayer) layerHelpers.get("DISTANCE_CIRCLES_LAYER"),
                Prefs.isDistanceCircle());
        MapUtils.setLayerVisibility((MapLayer) layerHelpers.get("DISTANCE_MARKERS_LAYER"),
                Prefs.isDistanceCircle());
        MapUtils.setLayerVisibility((MapLayer) layerHelpers.get("CURRENT_USER_TRACK_LAYER"),
                isMyselfTrackingEnabled());
        MapUtils.setLayerVisibility((MapLayer) layerHelpers.get("USERS_TRACKS_LAYER"),
                SendPositionToServerService.running && (Prefs.isShootersTracking()
                        || Prefs.isDogHandlersTracking() || Prefs.isBeatersTracking()));
        MapUtils.setLayerVisibility((MapLayer) layerHelpers.get("DOGS_TRACKS_LAYER"), Prefs.isDogsTracking());
        MapUtils.setLayerVisibility((MapLayer) layerHelpers.get("DOGS_TRACKS_BACKGROUND_LAYER"),
                Prefs.isDogsTracking());
        MapUtils.setLayerVisibility((MapLayer) layerHelpers.get("USERS_LAYER"), SendPositionToServerService.running);
    }

    /**
     * Each ortho helper has its style applied again and is shown only if its border has orthophoto
     * turned on and the map type is EMAP, EMAP_NORRLAND or SATELLITE. On a TERRAIN map every ortho
     * layer is hidden.
     */
    public final void updateBorderOrtoVisibility() {
        MapType mapType = Prefs.getMapType();
        boolean showOrtho = mapType == MapType.EMAP || mapType == MapType.EMAP_NORRLAND
                || mapType == MapType.SATELLITE;
        for (Map.Entry entry : (Set<Map.Entry>) orthoLayerHelpers.entrySet()) {
            OrthophotoLayer helper = (OrthophotoLayer) entry.getValue();
            helper.applyStyle();
            boolean show = helper.border.getActivatedOrto() && showOrtho;
            helper.whenStyleLoaded(new LayerVisibilityListener(show));
        }
    }

    /**
     * A boundary layer is shown when the preference is on (default true) and its map type equals
     * the current one, or when the current type is EMAP_NORRLAND or TERRAIN and the layer belongs
     * to EMAP. So an EMAP boundary shows on a TERRAIN map, but a TERRAIN boundary does not show on
     * EMAP.
     */
    public final void updatePropertyBoundariesVisibility() {
        boolean enabled = Prefs.preferences.getBoolean("propertyBoundariesPref", true);
        MapType mapType = Prefs.getMapType();
        for (Map.Entry entry : (Set<Map.Entry>) boundaryLayerHelpers.entrySet()) {
            PropertyBoundaryLayer helper = (PropertyBoundaryLayer) entry.getValue();
            boolean show = false;
            if (enabled) {
                MapType layerMapType = helper.mapType;
                if (mapType == layerMapType
                        || (mapType == MapType.EMAP_NORRLAND && layerMapType == MapType.EMAP)
                        || (mapType == MapType.TERRAIN && layerMapType == MapType.EMAP)) {
                    show = true;
                }
            }
            helper.whenStyleLoaded(new LayerToggleListener(show));
        }
    }

    /**
     * Only the dog pulsing and report item pulsing layers are affected, and only when their
     * helpers exist with the expected types.
     */
    public final void setPulsingAnimationAllowed(boolean animationAllowed) {
        MapLayer dogsPulsing = (MapLayer) layerHelpers.get("DOGS_PULSING_MARKER_LAYER");
        if (dogsPulsing instanceof DogsPulsingSource) {
            ((DogsPulsingSource) dogsPulsing).animating = animationAllowed;
        }
        MapLayer reportItemsPulsing = (MapLayer) layerHelpers.get("REPORT_ITEMS_PULSING_MARKER_LAYER");
        if (reportItemsPulsing instanceof ReportItemsPulsingSource) {
            ((ReportItemsPulsingSource) reportItemsPulsing).animating = animationAllowed;
        }
    }

    /**
     * Does not stop following itself; it posts a DeviceFollowRequest with followTracker false,
     * which the handler in this fragment turns into follow(null) because the ids match.
     */
    public final void stopFollowingTracker() {
        if (followedTracker != null && followedTracker.isFollowing()) {
            String deviceId = followedTracker.followedTrackerId;
            EasyhuntApp.eventBus.post(new DogStatus.DeviceFollowRequest(deviceId, false));
        }
    }

    /**
     * Called before every programmatic camera move, so neither the location camera mode nor a
     * followed tracker pulls the camera back.
     */
    public final void disableCameraTracking() {
        if (locationHelper != null && locationHelper.cameraMode != CameraMode.NONE) {
            locationHelper.setCameraMode(CameraMode.NONE);
        }
        stopFollowingTracker();
    }

    /**
     * Centres on the user at zoom 14 over 300 ms and refreshes the location marker; without a
     * known location nothing moves.
     */
    public final void moveToSelfLocation() {
        Location location = getSelfLocation();
        if (location != null) {
            LatLng latLng = new LatLng(location);
            disableCameraTracking();
            MapUtils.animateCamera(mapboxMap, latLng, 14.0, true, 300);
            updateSelfLocation();
        }
    }

    /**
     * Fetches today's reports. If there are any, a list dialog lets the user pick one for the
     * tapped location; if there are none, a snackbar says a new report will be created and the
     * editor opens with no report ids. A failed fetch only shows an error snackbar.
     */
    public void onEventMainThread(final CreateHuntItemInputEvent createHuntItemInputEvent) {
        final LatLng location = createHuntItemInputEvent.location;
        EasyhuntRepository repository = EasyhuntApp.repository;
        EasyhuntRepository.CancelableCallback callback = new EasyhuntRepository.CancelableCallback() {
            @Override
            public final void onError(EHAPIError error) {
                Activity activity = HuntingMapFragment.this.getActivity();
                Integer duration = 0;
                ResourceProvider resourceProvider = ResourceProvider.getInstance();
                SnackbarHelper.makeSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                        resourceProvider.translate(HuntingMapFragment.this.getString(R.string.get_today_reports_error)), null,
                        duration, null);
            }

            @Override
            public final void onSuccess(Object huntingReports) {
                ArrayList reportList = (ArrayList) huntingReports;
                if (reportList.size() > 0) {
                    Fragment fragment = HuntingMapFragment.this;
                    SimpleFragmentDialog.newInstance(new ReportListDialogBuilder(reportList, location),
                            fragment.getString(R.string.reports)).show(fragment.getFragmentManager(), TodayReportListFragment.TAG);
                } else {
                    Activity activity = HuntingMapFragment.this.getActivity();
                    Integer duration = 0;
                    ResourceProvider resourceProvider = ResourceProvider.getInstance();
                    SnackbarHelper.makeSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                            resourceProvider.translate(
                                    HuntingMapFragment.this.textProvider.getString(R.string.new_report_will_be_created)),
                            null, duration, null);
                    HuntingMapFragment.this.showReportItemFragment(null, null, location);
                }
            }
        };
        HuntingReportsCallback reportsCallback = new HuntingReportsCallback(repository, callback);
        repository.api.fetchReportListForToday(reportsCallback);
    }

    /**
     * Uses zoom 14 like moveToSelfLocation. A null marker, for example when findMarker has no
     * match, leaves the camera alone.
     */
    public final void moveToMarker(MarkerSource.Marker marker) {
        if (marker != null) {
            LatLng latLng = new LatLng(marker.getLatitude().doubleValue(), marker.getLongitude().doubleValue());
            disableCameraTracking();
            MapUtils.animateCamera(mapboxMap, latLng, 14.0, true, 300);
        }
    }

    public final void clearLayer(String layerId) {
        MapLayer layer = (MapLayer) layerHelpers.get(layerId);
        if (layer != null) {
            layer.detach();
        }
    }

    /**
     * mapboxMap.clear removes the map's annotations, then every helper detaches its data and the
     * point, boundary and ortho layers leave the style. huntingReportLayer must already exist,
     * since its info window is closed here without a null check.
     */
    public final void clearMap() {
        mapboxMap.clear();
        sourceTracker.clear();
        for (MapLayer layerHelper : (Collection<MapLayer>) layerHelpers.values()) {
            layerHelper.detach();
        }
        huntingReportLayer.toggleInfoWindow(null);

        removeLayers(pointLayerHelpers);
        removeLayers(boundaryLayerHelpers);
        removeLayers(orthoLayerHelpers);
    }

    /**
     * Rebuilds all layer helpers for the current style. Steps run in this order: read and re-add
     * the style layer ids, re-enable the location controller, register icons, make sure the base
     * layers exist, remove old helper layers, create new helpers, then rebuild the info window
     * controller and tracker follower.
     */
    public final void setupLayers() {
        List<String> layerIds = MapUtils.getLayerIds(mapboxMap);
        cachedFeatures = (ArrayList) layerIds;
        MapUtils.addStyleLayers(mapboxMap, layerIds);

        // The camera mode is read before enable() and applied again afterwards so the restart does
        // not lose the mode.
        if (locationHelper != null) {
            int mode = getCameraMode();
            locationHelper.enable();
            locationHelper.setCameraMode(mode);
        }

        if (mapboxMap != null) {
            // Each bitmap is registered under the image name that layers refer to, so the names
            // must match those used in the layer definitions. The dog, eye and crosshair icons are
            // scaled by 1.515.
            HashMap<String, Bitmap> imageMap = new HashMap<>();
            imageMap.put("note_image", DrawableUtils.getBitmapFromResource(appContext, R.drawable.note_icon));
            Drawable drawable = DrawableUtils.getDrawableFromResource(appContext, R.drawable.arrow_head);
            drawable.setColorFilter(ColorUtils.getColor(R.color.arrow_color), PorterDuff.Mode.SRC_ATOP);
            imageMap.put("eh_icon_arrow_head", DrawableUtils.drawableToBitmap(drawable, 1f));
            TokenBitmapFactory bitmapFactory = new TokenBitmapFactory();
            imageMap.put("eh_icon_dog", bitmapFactory.getDogBitmap());
            imageMap.put("eh_icon_dog_w_low-battery", bitmapFactory.getLowBatteryBitmap());
            imageMap.put("eh_icon_dog_w_questionmark", bitmapFactory.getQuestionBitmap());
            int componentState = EasyhuntApp.initState;
            Context context = ((AppComponent) ServiceLocator.getComponent()).contextProvider.get();
            float drawableScale = 1.515f;
            imageMap.put("eye_orange", DrawableUtils.getScaledBitmapFromResource(context, R.drawable.eye_orange, drawableScale));
            imageMap.put("crosshair_orange",
                    DrawableUtils.getScaledBitmapFromResource(context, R.drawable.crosshair_orange, drawableScale));
            imageMap.put("crosshair_red", DrawableUtils.getScaledBitmapFromResource(context, R.drawable.crosshair_red, drawableScale));
            mapboxMap.getStyle().addImages(imageMap);
        }

        // Transparent base layers that the other layers are placed against
        Style style = mapboxMap.getStyle();
        // Each base layer is added only if missing, so running setup again on the same style does
        // not try to add a duplicate id. BASE_1 goes below the point annotations, BASE_2 above
        // BASE_1, BASE_3 above the point annotations, and BASE_4 above the location bearing layer
        // when it exists, otherwise above BASE_3.
        if (style.getLayer("BASE_1_LAYER") == null) {
            style.addLayerBelow(createBaseLayer("BASE_1_LAYER"), "com.mapbox.annotations.points");
        }
        if (style.getLayer("BASE_2_LAYER") == null) {
            style.addLayerAbove(createBaseLayer("BASE_2_LAYER"), "BASE_1_LAYER");
        }
        if (style.getLayer("BASE_3_LAYER") == null) {
            style.addLayerAbove(createBaseLayer("BASE_3_LAYER"), "com.mapbox.annotations.points");
        }
        if (style.getLayer("BASE_4_LAYER") == null) {
            boolean hasBearingLayer = style.getLayer("mapbox-location-bearing-layer") != null;
            style.addLayerAbove(createBaseLayer("BASE_4_LAYER"),
                    hasBearingLayer ? "mapbox-location-bearing-layer" : "BASE_3_LAYER");
        }

        // Layers and sources from the previous helpers must be gone before new helpers add layers
        // with the same ids.
        removeLayers(layerHelpers);

        // Helpers are created and added in this order, and layerHelpers keeps that order for any
        // code that iterates it. Each addLayer call passes true.
        AnnotationLayer distanceCircles = new DistanceCirclesLayer(mapboxMap, distanceRadius);
        distanceCircles.addLayer(true);
        layerHelpers.put("DISTANCE_CIRCLES_LAYER", distanceCircles);

        TextAnnotationLayer distanceMarkers = new DistanceMarkersLayer(mapboxMap, distanceRadius);
        distanceMarkers.addTextLayer(true);
        layerHelpers.put("DISTANCE_MARKERS_LAYER", distanceMarkers);

        AnnotationLayer accuracy = new AccuracyCircleLayer(mapboxMap);
        accuracy.addLayer(true);
        layerHelpers.put("ACCURACY_CIRCLES_LAYER", accuracy);

        AnnotationLayer borderLines = new BorderLinesLayer(mapboxMap);
        borderLines.addLayer(true);
        layerHelpers.put("BORDERS_LAYER", borderLines);

        AreaLayer areaLayer = new AreaLayer(mapboxMap);
        areaLayer.addLayerToMap(true);
        layerHelpers.put("AREAS_LAYER", areaLayer);

        GameAreasSource gameAreas = new GameAreasSource(mapboxMap);
        gameAreas.addFillLayer(true);
        layerHelpers.put("GAME_AREAS_LAYER", gameAreas);

        AnnotationLayer gameAreaOutlines = new GameAreaOutlinesSource(mapboxMap);
        gameAreaOutlines.addLayer(true);
        layerHelpers.put("GAME_AREAS_OUTLINES_LAYER", gameAreaOutlines);

        AnnotationLayer rectangle = new RectangleLayer(mapboxMap);
        rectangle.addLayer(true);
        layerHelpers.put("RECTANGLES_LAYER", rectangle);

        AnnotationLayer circlesLayer = new CirclesLayer(mapboxMap);
        circlesLayer.addLayer(true);
        layerHelpers.put("CIRCLES_LAYER", circlesLayer);

        AnnotationLayer routeLines = new RouteLinesLayer(mapboxMap);
        routeLines.addLayer(true);
        layerHelpers.put("LINES_LAYER", routeLines);

        AnnotationLayer arrows = new ArrowsLayer(mapboxMap);
        arrows.addLayer(true);
        layerHelpers.put("ARROWS_LINES_LAYER", arrows);

        AnnotationLayer arrowHeads = new ArrowHeadLayer(mapboxMap);
        arrowHeads.addLayer(true);
        layerHelpers.put("ARROWS_HEADS_LAYER", arrowHeads);

        LabelsLayerController labels = new LabelsLayerController(mapboxMap);
        labels.addTextLayer(true);
        layerHelpers.put("LABELS_LAYER", labels);

        AnnotationLayer track = new UserTrackLayer(mapboxMap);
        track.addLayer(true);
        layerHelpers.put("CURRENT_USER_TRACK_LAYER", track);

        AnnotationLayer usersTracks = new UsersTracksSource(mapboxMap);
        usersTracks.addLayer(true);
        layerHelpers.put("USERS_TRACKS_LAYER", usersTracks);

        AnnotationLayer dogsTracksBackground = new DogsTracksBackgroundSource(mapboxMap);
        dogsTracksBackground.addLayer(true);
        layerHelpers.put("DOGS_TRACKS_BACKGROUND_LAYER", dogsTracksBackground);

        AnnotationLayer dogTracks = new DogTracksSource(mapboxMap, "DOGS_TRACKS_SOURCE", "DOGS_TRACKS_LAYER");
        dogTracks.addLayer(true);
        layerHelpers.put("DOGS_TRACKS_LAYER", dogTracks);

        AnimatedSymbolLayer dogsPulsing = new DogsPulsingSource(mapboxMap);
        dogsPulsing.addLayer(true);
        layerHelpers.put("DOGS_PULSING_MARKER_LAYER", dogsPulsing);

        AnimatedSymbolLayer reportItemsPulsing = new ReportItemsPulsingSource(mapboxMap);
        reportItemsPulsing.addLayer(true);
        layerHelpers.put("REPORT_ITEMS_PULSING_MARKER_LAYER", reportItemsPulsing);

        // The marker layer helpers are only constructed here; they get their data later through
        // loadMarkerLayer or refreshMarkerLayer.
        layerHelpers.put("SYMBOLS_LAYER", new SymbolsSource(this, mapboxMap));
        layerHelpers.put("STANDS_LAYER", new StandsSource(this, mapboxMap));
        layerHelpers.put("NOTES_LAYER", new NotesLayer(this, mapboxMap));
        layerHelpers.put("USERS_LAYER", new UsersSource(this, mapboxMap));
        layerHelpers.put("DOGS_LAYER", new DogsLayer(this, mapboxMap));
        layerHelpers.put("HUNTING_ITEMS_LAYER", new HuntingItemsLayer(this, mapboxMap));
        layerHelpers.put("GAME_CAMERAS_LAYER", new GameCamerasSource(this, mapboxMap));

        huntingReportLayer = new InfoWindowLayerController(mapboxMap);
        setPulsingAnimationAllowed(true);
        updateVisibility();

        // A new follower is created on every rebuild and resumes the tracker id restored in onCreate or
        // saved from the previous follower. A null id leaves nothing followed.
        DogsLayer dogsLayer = (DogsLayer) layerHelpers.get("DOGS_LAYER");
        (followedTracker = new DogTrackerFollower(getActivity(), dogsLayer)).follow(followedTrackerId);
        DogTrackerFollower follower = followedTracker;
        MapboxMap map = this.mapboxMap;
        // Map gestures are locked while a tracker is followed
        map.getUiSettings().setScrollGesturesEnabled(!follower.isFollowing());
        notifyMapReady();
    }

    /**
     * Does nothing without a style string. Once the map is available, a different style is set and
     * StyleSwitchCallback takes over; the same style goes straight to initializeMap with
     * updateCamera false, so the existing helpers are kept.
     */
    public final void loadStyle() {
        final String hereToken = tokenStore.getStyle();
        if (android.text.TextUtils.isEmpty(hereToken)) {
            return;
        }
        OnMapReadyCallback callback = new MapReadyCallback(this) {
            @Override
            public final void onMapReady(final MapboxMap map) {
                if (!hereToken.equals(HuntingMapFragment.this.currentStyleName)) {
                    map.setStyle(hereToken, new StyleSwitchCallback(this, hereToken, map));
                } else {
                    HuntingMapFragment.initializeMap(HuntingMapFragment.this, map, false);
                }
            }
        };
        getMapAsync(callback);
    }

    /**
     * Opacity 0 makes the layer invisible; it serves only as a named anchor for placing other
     * layers.
     */
    public final BackgroundLayer createBaseLayer(String layerId) {
        BackgroundLayer layer = new BackgroundLayer(layerId);
        PropertyValue[] properties = new PropertyValue[1];
        Float opacity = 0.0f;
        properties[0] = new PaintPropertyValue<>("background-opacity", opacity);
        layer.setProperties(properties);
        return layer;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != -1) {
            return;
        }
        if (requestCode == 3001) {
            String itemJson = (String) data.getSerializableExtra(HuntingReportItemCreateFragment.REPORT_ITEM_EXTRA);
            Gson jsonCodec = new Gson();
            Object parsed = null;
            try {
                parsed = jsonCodec.fromJson(itemJson, EHHuntingReportItem.class);
            } catch (JsonSyntaxException ignored) {
            }
            // The returned item becomes part of a new report saved first; the item and its
            // optional image are created under the id returned for that report, and the editor is
            // closed on an error.
            final EHHuntingReportItem item = (EHHuntingReportItem) parsed;
            final String imageUri = item.getImageUriString();
            EasyhuntRepository repository = EasyhuntApp.repository;
            final EasyhuntRepository.CancelableCallback callback = new EasyhuntRepository.CancelableCallback() {
                @Override
                public final void onError(EHAPIError error) {
                    HuntingMapFragment.this.closeReportItemFragment();
                    Activity activity = HuntingMapFragment.this.getActivity();
                    Integer duration = 0;
                    ResourceProvider resourceProvider = ResourceProvider.getInstance();
                    SnackbarHelper.makeSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                            resourceProvider.translate(error.getErrorMessage()), null, duration, null);
                }

                @Override
                public final void onSuccess(Object response) {
                    ReportRequest.Result created = (ReportRequest.Result) response;
                    EasyhuntRepository repo = EasyhuntApp.repository;
                    Long reportId = created.getId();
                    repo.createReportItem(reportId, item, imageUri != null ? Uri.parse(imageUri) : null,
                            new ReportItemSavedCallback(this));
                }
            };
            DateTime start = DateTime.now();
            EHHuntingReport report = new EHHuntingReport();
            // Start and end are both the current time in whole seconds; for example, 5,000,999 ms
            // becomes 5000.
            Long startDateSec = DateTime.now().getMillis() / 1000L;
            report.setStartDate(startDateSec);
            report.setEndDate(startDateSec);
            report.setTitle(EHDateUtils.formatLocalDateTime(start));
            List<EHHuntType> huntTypes = HuntingQueries.findAllHuntTypes();
            // The last hunt type in the database list is used. With none stored, the report is
            // saved without a hunt type.
            if (!huntTypes.isEmpty()) {
                report.setHuntType(huntTypes.get(huntTypes.size() - 1).getId());
            }
            report.initializeSublists();
            repository.saveReport(report, new ArrayList<>(), Boolean.TRUE, callback);
        } else if (requestCode == 7001) {
            // The note's message id arrives as extra 1 of the dialog. After the server delete
            // succeeds the notes layer is reloaded, so the note disappears.
            Serializable extra = data.getSerializableExtra(SimpleDialog.EXTRA_ARG_1_KEY);
            if (extra instanceof Long) {
                final Long messageId = (Long) extra;
                EasyhuntRepository repository = EasyhuntApp.repository;
                final EasyhuntRepository.CancelableCallback callback = new EasyhuntRepository.CancelableCallback() {
                    @Override
                    public final void onSuccess(Object value) {
                        HuntingMapFragment.this.loadMarkerLayer("NOTES_LAYER", null);
                    }
                };
                DeleteMessageCallback deleteCallback = new DeleteMessageCallback(repository, callback, messageId);
                repository.api.deleteChatmessage(messageId, deleteCallback);
            }
        }
    }

    /**
     * Runs only when accuracy circles are enabled. The positions come from the markers now in the
     * users layer, each of which must be a HunterMarker, and the layer is then redrawn.
     */
    public final void updateAccuracyCircles() {
        if (Prefs.isAccuracyCirclesTracking()) {
            MapLayer source = (MapLayer) layerHelpers.get("ACCURACY_CIRCLES_LAYER");
            if (source instanceof AccuracyCircleLayer) {
                AccuracyCircleLayer accuracyLayer = (AccuracyCircleLayer) source;
                ArrayList<EHUserPosition> positions = new ArrayList<>();
                MapLayer usersLayer = (MapLayer) layerHelpers.get("USERS_LAYER");
                if (usersLayer instanceof MarkerLayer) {
                    MarkerSource markerSource = ((MarkerLayer) usersLayer).markerSource;
                    if (markerSource != null) {
                        List<MarkerSource.Marker> markerList = markerSource.markers;
                        if (markerList != null) {
                            for (MarkerSource.Marker marker : markerList) {
                                positions.add(((HunterMarker) marker).userPosition);
                            }
                        }
                    }
                }
                accuracyLayer.userPositions = positions;
            }
            refreshLayer("ACCURACY_CIRCLES_LAYER");
        }
    }

    /**
     * For the followed dog, the new position is stored in lastLocation while the marker is drawn
     * at the previous followedLocation. After the layer refresh, the Refresher moves the marker to
     * the new position and pans there over 500 ms. Example: followed at A with a new fix at B, the
     * dog is drawn at A, then moved to B and the camera follows; when B equals A nothing moves.
     */
    public final void updateDogsLayer() {
        MapLayer source = (MapLayer) layerHelpers.get("DOGS_LAYER");
        if (source instanceof DogsLayer) {
            DogsLayer dogsLayer = (DogsLayer) source;
            List<MarkerSource.Marker> markerList = dogsLayer.markerSource.markers;
            ArrayList dogMarkers = new ArrayList<>();
            for (MarkerSource.Marker marker : (ArrayList<MarkerSource.Marker>) (ArrayList) markerList) {
                dogMarkers.add((DogMarker) marker);
            }
            for (DogMarker dogMarker : (ArrayList<DogMarker>) dogMarkers) {
                EHDog dog = dogMarker.dog;
                DogTrackerFollower follower = followedTracker;
                String deviceId = dog.getDeviceId();
                String trackerId = follower.followedTrackerId;
                // Only the marker whose device id equals the followed tracker id is changed; with
                // no tracker followed, every marker keeps its own position.
                if (trackerId != null && trackerId.equals(deviceId)) {
                    LatLng lastLocation = new LatLng(dogMarker.latitude.doubleValue(), dogMarker.longitude.doubleValue());
                    DogTrackerFollower follower2 = followedTracker;
                    follower2.lastLocation = lastLocation;
                    LatLng followedLocation = follower2.followedLocation;
                    if (followedLocation != null) {
                        dogMarker.latitude = followedLocation.getLatitude();
                        dogMarker.longitude = followedLocation.getLongitude();
                    }
                }
            }
            ArrayList<MarkerSource.Marker> markers = new ArrayList<>();
            for (DogMarker dogMarker : (ArrayList<DogMarker>) dogMarkers) {
                markers.add(dogMarker);
            }
            dogsLayer.markerSource.markers = markers;
            refreshMarkerLayer("DOGS_LAYER", new Refresher() {
                @Override
                public final void refresh() {
                    HuntingMapFragment fragment = HuntingMapFragment.this;
                    if (fragment.mapboxMap != null) {
                        fragment.followedTracker.update();
                        DogTrackerFollower follower = HuntingMapFragment.this.followedTracker;
                        MapboxMap map = HuntingMapFragment.this.mapboxMap;
                        if (follower.lastLocation != null) {
                            LatLng followedLatLng = follower.followedLocation;
                            if (followedLatLng == null || followedLatLng.getLatitude() != follower.lastLocation.getLatitude()
                                    || follower.followedLocation.getLongitude() != follower.lastLocation.getLongitude()) {
                                DogMarker marker = follower.findMarker(follower.followedTrackerId);
                                if (marker != null) {
                                    marker.latitude = follower.lastLocation.getLatitude();
                                    marker.longitude = follower.lastLocation.getLongitude();
                                    MarkerLayer layer = follower.layer;
                                    layer.updateSource(layer.markerSource.toFeatureCollection());
                                    MapUtils.animateCamera(map, follower.lastLocation, map.getCameraPosition().zoom, true, 500);
                                }
                            }
                        }
                        // After each refresh lastLocation is cleared, so the next update starts
                        // from the location just shown.
                        follower.followedLocation = follower.lastLocation;
                        follower.lastLocation = null;
                    }
                }
            });
        }
    }

    /**
     * Feature layers reload their data through FeatureLayerLoadTask. Any other registered helper
     * gets a LayerClearTask, and ids with no helper are ignored.
     */
    public final void refreshLayer(String layerId) {
        MapLayer src = (MapLayer) layerHelpers.get(layerId);
        if (src instanceof FeatureLayerController) {
            FeatureLayerController featureLayer = (FeatureLayerController) src;
            FeatureCollectionCallback featureCollectionCallback = new FeatureCollectionCallback(featureLayer);
            new FeatureLayerLoadTask(featureLayer, featureCollectionCallback).execute();
        } else {
            MapLayer layer = (MapLayer) layerHelpers.get(layerId);
            if (layer != null) {
                new LayerClearTask(layer).execute();
            }
        }
    }

    /**
     * Boundary, ortho and custom map layers load through their own tasks and callbacks, then every
     * shape layer is refreshed and the symbol, stand and game camera marker layers are loaded.
     */
    public final void loadMapDetails() {
        new BoundaryLayerLoadTask(mapboxMap, new SecondaryLayersLoadCallback(this)).execute();
        new OrtoLayerLoadTask(mapboxMap, new TertiaryLayersLoadCallback(this)).execute();
        new EHMapLayerLoadTask(mapboxMap, new LayersLoadCallback(this)).execute();
        refreshLayer("CIRCLES_LAYER");
        refreshLayer("BORDERS_LAYER");
        refreshLayer("AREAS_LAYER");
        refreshLayer("GAME_AREAS_LAYER");
        refreshLayer("GAME_AREAS_OUTLINES_LAYER");
        refreshLayer("RECTANGLES_LAYER");
        refreshLayer("LINES_LAYER");
        refreshLayer("ARROWS_LINES_LAYER");
        refreshLayer("ARROWS_HEADS_LAYER");
        refreshLayer("LABELS_LAYER");
        loadMarkerLayers(CollectionUtils.setOf(new String[]{"SYMBOLS_LAYER", "STANDS_LAYER"}));
        loadMarkerLayers(CollectionUtils.setOf(new String[]{"GAME_CAMERAS_LAYER"}));
    }

    /**
     * The tapped location goes to the note dialog, which sends the note back as a LocatedNote
     * event.
     */
    public void onEventMainThread(final CreateNoteInputEvent createNoteInputEvent) {
        LatLng location = createNoteInputEvent.location;
        NoteDialog dialog = new NoteDialog();
        dialog.getSafeArguments().putParcelable("LOCATION_ARG", location);
        dialog.show(getFragmentManager(), NoteDialog.TAG);
    }

    /**
     * Ignored when no note id is given; the marker is looked up by the id as a string.
     */
    public void onEventMainThread(ShowNoteOnMapEvent showNoteOnMapEvent) {
        Long noteId = showNoteOnMapEvent.noteId;
        MapLayer notes = (MapLayer) layerHelpers.get("NOTES_LAYER");
        if (noteId != null && notes instanceof MarkerLayer) {
            String markerId = noteId.toString();
            moveToMarker(((MarkerLayer) notes).markerSource.findMarker(markerId));
        }
    }

    public void onEventMainThread(ShowInfoWindowEvent event) {
        InfoWindowFeatureLayer.FeatureOwner owner = event.owner;
        huntingReportLayer.toggleInfoWindow(owner);
    }

    /**
     * The stored hunt report item is deleted locally by key before the editor closes and positions
     * are fetched again.
     */
    public void onEventMainThread(final ReportItemWasDeletedEvent reportItemWasDeleted) {
        long reportItemId = reportItemWasDeleted.reportItemId;
        HuntingQueries.openSession().getEHMapHuntReportItemDao().deleteByKey(reportItemId);
        closeReportItemFragment();
        EasyhuntApp.repository.fetchPositionsAndChatMessages(null);
    }

    /**
     * Handling depends on the marker type. Notes ask for delete confirmation unless deletion is
     * disabled. Dogs open the tracker dialog. Stands show the photo or the stand dialog. Symbols
     * reopen the symbol dialog. Hunters start a call or SyleDor. Report items need a login. Game
     * cameras open their own dialog.
     */
    public void onEventMainThread(MarkerClickEvent clickEvent) {
        MarkerSource.Marker marker = clickEvent.marker;
        int viewId = clickEvent.viewId;
        if (marker instanceof NoteMarker) {
            // Guest users cannot delete notes; tapping one just closes its info window.
            if (Prefs.hasGuestRole()) {
                hideInfoWindow();
            } else {
                NoteMarker noteMarker = (NoteMarker) marker;
                FragmentManager manager = getParentFragmentManager();
                String tag = SimpleDialog.TAG + ":DeleteNote";
                // An existing delete dialog with this tag is shown again instead of building a
                // second one. Its answer comes back to onActivityResult with code 7001.
                SimpleDialog dialog = (SimpleDialog) manager.findFragmentByTag(tag);
                if (dialog == null) {
                    dialog = SimpleDialog.newInstance(getString(R.string.feed_delete_feed_alert_title),
                            getString(R.string.feed_delete_feed_alert_message), -1, null);
                    dialog.setArg1(noteMarker.message.getId());
                    dialog.enableNegativeButton();
                    dialog.setTargetFragment(this, 7001);
                }
                dialog.show(manager, tag);
            }
        } else if (marker instanceof DogMarker) {
            DogMarker dogMarker = (DogMarker) marker;
            if (dogMarker != null) {
                EHTracker tracker = dogMarker.dog.getTracker();
                EHDogPosition position = dogMarker.dogPosition;
                if (tracker != null) {
                    HuntingQueries.refreshTracker(tracker);
                    // The tracker is refreshed from the database and told whether it is the
                    // followed one before the dialog reads it.
                    tracker.checkIsFollowed(followedTracker.followedTrackerId);
                }
                // Posted sticky so the dialog can read it once it is created; a missing battery
                // value is sent as 0.
                EasyhuntApp.eventBus.postSticky(new DogStatus(dogMarker, position.getUpdated(),
                        position.getBattery() != null ? position.getBattery().intValue() : 0));
                new DogTrackerDialog().show(getChildFragmentManager(), "fragment_dog_info_dialog");
            }
        } else if (marker instanceof StandMarker) {
            StandMarker standMarker = (StandMarker) marker;
            // A tap on the stand's icon opens the stand photo when there is one; any other tap, or
            // a stand without a photo, opens the stand dialog.
            if (viewId == R.id.icon_image_view) {
                if (standMarker.stand.getImageFilename() != null) {
                    String imageFilename = standMarker.stand.getImageFilename();
                    if (imageFilename != null) {
                        BigImageFragment fragment = BigImageFragment.newInstance(ImageUrlUtils.buildImageUrl(imageFilename), "");
                        fragment.closeListener = new MenuHeaderCallback(this);
                        FragmentTransactions.addFragmentToContent(getActivity(), fragment, BIG_IMAGE_FRAGMENT_TAG);
                        // This is saved in onSaveInstanceState so onResume can reattach the close listener after
                        // re-creation.
                        bigImageShown = true;
                    }
                } else {
                    showStandDialog(standMarker);
                }
            } else {
                showStandDialog(standMarker);
            }
        } else if (marker instanceof SymbolMarker) {
            SymbolMarker symbolMarker = (SymbolMarker) marker;
            EasyhuntApp.eventBus.post(new SymbolEvent(symbolMarker, SymbolEvent.EventType.UPDATE_INPUT));
        } else if (marker instanceof HunterMarker) {
            HunterMarker hunterMarker = (HunterMarker) marker;
            // The call button posts the hunter's mobile number; the other button posts an event
            // with the hunter's user id.
            if (viewId == R.id.callUserImageButton) {
                EasyhuntApp.eventBus.post(new PhoneNumberEvent(hunterMarker.hunter.getMobile()));
            } else if (viewId == R.id.syledorUserImageButton) {
                EHUser user = hunterMarker.hunter;
                EasyhuntApp.eventBus.post(new SyledorCreateEvent(user.getId()));
            }
        } else if (marker instanceof HuntItemMarker) {
            EHMapHuntReportItem reportItem = ((HuntItemMarker) marker).huntItem;
            // Opening a report item needs a login; without one the no network dialog is shown
            // instead.
            if (EHLoginManager.getInstance().isLoggedIn()) {
                showReportItemFragment(reportItem.getId(), reportItem.getReportId(), null);
            } else {
                NetworkUtils.showNoNetworkDialog(getParentFragmentManager());
            }
        } else if (marker instanceof GameCameraMarker) {
            EHGameCamera gameCamera = ((GameCameraMarker) marker).gameCamera;
            Long gameCameraId = gameCamera.getId();
            String gameCameraName = gameCamera.getName();
            String tag = GameCameraDialogFragment.TAG;
            // A game camera without an id cannot open its dialog and throws instead.
            if (gameCameraId == null) {
                throw new IllegalArgumentException("Argument 'gameCameraId' cannot be null");
            }
            GameCameraDialogFragment dialog = new GameCameraDialogFragment();
            BaseBundle args = dialog.getSafeArguments();
            args.putLong("GAME_CAMERA_ID_ARG", gameCameraId);
            args.putString("GAME_CAMERA_NAME_ARG", gameCameraName);
            // The dialog is shown in the child fragment manager; show() can throw
            // IllegalStateException after the state is saved, and that case is swallowed.
            dialog.dismissListener = new MapRefreshListener(this);
            try {
                dialog.show(getChildFragmentManager(), tag);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    /**
     * Starting to follow switches the location camera mode to NONE so the two do not compete. A
     * stop request clears following only when it names the followed tracker. Scroll gestures are
     * locked while following, a snackbar reports the new state, and the camera moves to the
     * followed dog.
     */
    public void onEventMainThread(DogStatus.DeviceFollowRequest event) {
        if (event.followTracker) {
            LocationComponentController locationHelper = this.locationHelper;
            if (locationHelper != null && locationHelper.cameraMode != CameraMode.NONE) {
                locationHelper.setCameraMode(CameraMode.NONE);
            }
        }
        DogTrackerFollower follower = followedTracker;
        MapboxMap mapboxMap = this.mapboxMap;
        String deviceId = event.deviceId;
        if (event.followTracker) {
            follower.follow(deviceId);
        } else if (deviceId.equals(follower.followedTrackerId)) {
            follower.follow(null);
        }
        mapboxMap.getUiSettings().setScrollGesturesEnabled(!follower.isFollowing());
        boolean isFollowing = follower.isFollowing();
        String message = follower.activity.getString(isFollowing ? R.string.map_is_locked_message
                : R.string.map_is_unlocked_message);
        Activity activity = follower.activity;
        Integer duration = 0;
        ResourceProvider resourceProvider = ResourceProvider.getInstance();
        SnackbarHelper.makeSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                resourceProvider.translate(message), null, duration, null);
        if (isFollowing) {
            MapUtils.animateCamera(mapboxMap, follower.followedLocation, mapboxMap.getCameraPosition().zoom, true, 300);
        }
    }

    /**
     * CREATE_INPUT builds a temporary symbol with id -1 and projected coordinates, and like
     * UPDATE_INPUT opens the symbol dialog. CREATE, UPDATE and REMOVE call the server; on success
     * the dialog is dismissed, the local database is updated and the symbols layer is reloaded.
     * Failures go to repository.postError.
     */
    public void onEventMainThread(final SymbolEvent event) {
        SymbolEvent.EventType eventType = event.eventType;
        SymbolEvent.EventType createInput = SymbolEvent.EventType.CREATE_INPUT;
        if (eventType == createInput) {
            LatLng location = event.symbolLocation;
            EHSymbol symbol = new EHSymbol(Long.valueOf(-1L));
            symbol.setLatitude(MapUtils.latitudeToY(location.getLatitude()));
            symbol.setLongitude(MapUtils.longitudeToX(location.getLongitude()));
            event.symbol = symbol;
        }
        SymbolEvent.EventType type = event.eventType;
        if (type != createInput && type != SymbolEvent.EventType.UPDATE_INPUT) {
            TypedFile noPhoto = null;
            if (type == SymbolEvent.EventType.CREATE) {
                EHSymbol.Request request = new EHSymbol.Request(event.symbol, false);
                Callback callback = new Callback() {
                    @Override
                    public final void failure(RetrofitError error) {
                        error.getMessage();
                        EasyhuntApp.repository.postError(error);
                    }

                    @Override
                    public final void success(final Object symbol, Response response2) {
                        EHSymbol createdSymbol = (EHSymbol) symbol;
                        HuntingMapFragment.this.dismissSymbolDialog();
                        createdSymbol.setTeamId((long) Prefs.getTeamId());
                        HuntingQueries.requireSymbolTeamIds(createdSymbol);
                        HuntingQueries.getDaoFor(createdSymbol).insert(createdSymbol);
                        HuntingMapFragment.this.loadMarkerLayer("SYMBOLS_LAYER", null);
                    }
                };
                EasyhuntRepository repository = EasyhuntApp.repository;
                File photoFile = event.file;
                // A photo is attached as a multipart part only when the event holds a file;
                // otherwise null is sent.
                TypedFile photo = photoFile != null ? new TypedFile("multipart/mixed", photoFile) : noPhoto;
                repository.api.createSymbol(request, photo, callback);
            } else if (type == SymbolEvent.EventType.UPDATE) {
                EHSymbol symbol = event.symbol;
                boolean photoChanged = event.photoChanged;
                EHSymbol.Request request = new EHSymbol.Request(symbol, photoChanged);
                Callback callback = new Callback() {
                    @Override
                    public final void failure(RetrofitError error) {
                        error.getMessage();
                        EasyhuntApp.repository.postError(error);
                    }

                    @Override
                    public final void success(Object symbol, Response response2) {
                        EHSymbol updatedSymbol = (EHSymbol) symbol;
                        HuntingMapFragment.this.dismissSymbolDialog();
                        updatedSymbol.setTeamId((long) Prefs.getTeamId());
                        HuntingQueries.requireSymbolTeamIds(updatedSymbol);
                        HuntingQueries.getDaoFor(updatedSymbol).update(updatedSymbol);
                        HuntingMapFragment.this.loadMarkerLayer("SYMBOLS_LAYER", null);
                    }
                };
                EasyhuntRepository repository = EasyhuntApp.repository;
                long symbolId = symbol.getId();
                File photoFile = event.file;
                TypedFile photo = photoFile != null ? new TypedFile("multipart/mixed", photoFile) : noPhoto;
                repository.api.updateSymbol(symbolId, request, photo, callback);
            } else if (type == SymbolEvent.EventType.REMOVE) {
                Callback callback = new Callback() {
                    @Override
                    public final void failure(RetrofitError error) {
                        error.getMessage();
                        EasyhuntApp.repository.postError(error);
                    }

                    @Override
                    public final void success(Object response, Response response2) {
                        HuntingMapFragment.this.dismissSymbolDialog();
                        EHSymbol symbol = event.symbol;
                        HuntingQueries.getDaoFor(symbol).delete(symbol);
                        HuntingMapFragment.this.loadMarkerLayer("SYMBOLS_LAYER", null);
                    }
                };
                EasyhuntRepository repository = EasyhuntApp.repository;
                long symbolId = event.symbol.getId();
                repository.api.deleteSymbol(symbolId, callback);
            }
        } else {
            Location location = getSelfLocation();
            String tag = SymbolDialog.TAG;
            EHSymbol symbol = event.symbol;
            SymbolEvent.EventType dialogEventType = event.eventType;
            // Edit mode is on only for a new symbol; opening an existing one gives a read view.
            // The position-changed flag starts out false.
            boolean editMode = dialogEventType == createInput;
            SymbolDialog dialog = new SymbolDialog();
            dialog.setArguments(new Bundle());
            Long symbolId = symbol.getId();
            dialog.getArguments().putLong("SYMBOL_ID_ARG", symbolId);
            String symbolType = symbol.getType();
            dialog.getArguments().putString("SYMBOL_TYPE_ARG", symbolType);
            String name = symbol.getName();
            dialog.getArguments().putString("SYMBOL_NAME_ARG", name);
            String description = symbol.getDescription();
            dialog.getArguments().putString("SYMBOL_DESCRIPTION_ARG", description);
            Double latitude = symbol.getLatitude();
            dialog.getArguments().putDouble("SYMBOL_LATITUDE_ARG", latitude);
            Double longitude = symbol.getLongitude();
            dialog.getArguments().putDouble("SYMBOL_LONGITUDE_ARG", longitude);
            String imageFilename = symbol.getImageFilename();
            dialog.getArguments().putString("SYMBOL_PHOTO_FILENAME_ARG", imageFilename);
            dialog.getArguments().putParcelable("SELF_LOCATION_ARG", location);
            dialog.getArguments().putString("EVENT_TYPE_ARG", dialogEventType.name());
            dialog.getArguments().putBoolean("EDIT_MODE_ARG", editMode);
            dialog.getArguments().putBoolean("SYMBOL_POSITION_CHANGED_ARG", false);
            dialog.dismissCallback = this;
            dialog.show(getFragmentManager(), SymbolDialog.TAG);
        }
    }

    /**
     * Each of the four optional fields triggers its own server call, so one event can change
     * several tracker settings. The interval is sent only when positive and is cut to whole
     * seconds, for example 7.9 becomes 7. Each listed team id gets its own visibility call.
     */
    public void onEventMainThread(DogStatus.DeviceUpdate event) {
        Float interval = event.accuracy;
        if (interval != null) {
            DogTrackerFollower follower = followedTracker;
            String deviceId = event.deviceId;
            float seconds = interval;
            if (seconds > 0.0f) {
                EasyhuntRepository repository = EasyhuntApp.repository;
                TrackerSettingsCallback settingsCallback = new TrackerSettingsCallback(follower, deviceId);
                JsonObject body = new JsonObject();
                TrackerIntervalCallback intervalCallback =
                        new TrackerIntervalCallback(repository, deviceId, seconds, settingsCallback);
                repository.api.setETrackTransmissionInterval(deviceId, (int) seconds, body, intervalCallback);
            }
        }
        String barkIndicator = event.status;
        if (barkIndicator != null) {
            DogTrackerFollower follower = followedTracker;
            String deviceId = event.deviceId;
            EasyhuntRepository repository = EasyhuntApp.repository;
            BarkIndicatorErrorCallback errorCallback = new BarkIndicatorErrorCallback(follower);
            DeviceBarkStatus body = new DeviceBarkStatus(deviceId, barkIndicator);
            TrackerBarkCallback statusCallback = new TrackerBarkCallback(repository, errorCallback, deviceId, barkIndicator);
            repository.api.setBarkIndicator(body, statusCallback);
        }
        String trackColor = event.note;
        if (trackColor != null) {
            DogTrackerFollower follower = followedTracker;
            String deviceId = event.deviceId;
            EasyhuntRepository repository = EasyhuntApp.repository;
            TrackerColorCallback colorCallback = new TrackerColorCallback(follower);
            DeviceTrackColor body = new DeviceTrackColor(deviceId, trackColor);
            DogTrackColorCallback statusCallback = new DogTrackColorCallback(repository, colorCallback, deviceId, trackColor);
            repository.api.setTrackColor(body, statusCallback);
        }
        List<Long> teamIds = event.timestamps;
        if (teamIds != null) {
            for (Long teamId : teamIds) {
                String deviceId = event.deviceId;
                EasyhuntRepository repository = EasyhuntApp.repository;
                ResponseBaseCallback disableCallback = new ResponseBaseCallback(repository);
                repository.api.invertETrackVisibilityForTeam(deviceId, teamId, new JsonObject(), disableCallback);
            }
        }
    }

    /**
     * Markers are reloaded only while tracking runs, but visibility is updated on every change so
     * stopping tracking hides those layers.
     */
    public void onEventMainThread(TrackingStateChangedEvent event) {
        if (SendPositionToServerService.running) {
            updateMarkers();
        }
        updateVisibility();
    }

    public void onEventMainThread(CreateReportItemEvent event) {
        showReportItemFragment(null, event.reportId, event.location);
    }

    public void onEventMainThread(final ReportItemChangedEvent reportItemChangedEvent) {
        EasyhuntApp.repository.fetchPositionsAndChatMessages(null);
        closeReportItemFragment();
    }

    public void onEventMainThread(final ReportItemUpdatedEvent reportItemUpdatedEvent) {
        EasyhuntApp.repository.fetchPositionsAndChatMessages(null);
        closeReportItemFragment();
    }

    public void onEventMainThread(ShowReportItemOnMapEvent showReportItemOnMapEvent) {
        Long reportItemId = showReportItemOnMapEvent.reportItemId;
        MapLayer huntingItems = (MapLayer) layerHelpers.get("HUNTING_ITEMS_LAYER");
        // Ignored when no id is given; the marker is looked up by the report item id as a string.
        if (reportItemId != null && huntingItems instanceof MarkerLayer) {
            String markerId = reportItemId.toString();
            moveToMarker(((MarkerLayer) huntingItems).markerSource.findMarker(markerId));
        }
    }

    /**
     * Tile auth failures share the same single-request guard as onStart.
     */
    public void onEventMainThread(TileAuthErrorEvent event) {
        if (!hereTokenRequested) {
            hereTokenRequested = true;
            SecretsRequestCallback callback = new SecretsRequestCallback(this);
            EasyhuntApp.repository.fetchSecrets("hereAccessToken", callback);
        }
    }

    /**
     * Closes the clicked features list and selects the chosen marker through its layer's select
     * listener. Markers of an unknown type are ignored.
     */
    public void onEventMainThread(ClickedFeatureSelectedEvent event) {
        DialogFragment dialog = (SimpleFragmentDialog) getFragmentManager().findFragmentByTag(MapClickedFeaturesFragment.CLICKED_FEATURES_TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
        MarkerSource.Marker marker = event.marker;
        String layerId = getLayerId(marker);
        if (marker != null && layerId != null) {
            selectMarker(marker, layerId);
        }
    }

    /**
     * Dismisses the create stand dialog and reloads the stands layer.
     */
    public void onEventMainThread(final StandCreatedEvent standCreatedEvent) {
        DialogFragment dialog = (CreateStandDialog) getFragmentManager().findFragmentByTag(CreateStandDialog.TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
        loadMarkerLayer("STANDS_LAYER", null);
    }

    public void onEventMainThread(UpdateCurrentUserTrackEvent updateCurrentUserTrackEvent) {
        if (isMyselfTrackingEnabled()) {
            updateCurrentUserTrack();
        }
    }

    /**
     * All four track layers are emptied before the tracks are reloaded, and visibility is then set
     * again.
     */
    public void onEventMainThread(final TracksResetEvent event) {
        clearLayer("CURRENT_USER_TRACK_LAYER");
        clearLayer("USERS_TRACKS_LAYER");
        clearLayer("DOGS_TRACKS_LAYER");
        clearLayer("DOGS_TRACKS_BACKGROUND_LAYER");
        updateTracks();
        updateVisibility();
    }

    /**
     * Applies changed preferences in place: location display, accuracy and distance circles, scale
     * bar, stand labels, icon and text sizes at each zoom, info window offsets, and layer
     * visibility. Marker layers are then reloaded so the new sizes and labels show.
     */
    public void onEventMainThread(final SettingsChangedEvent event) {
        if (locationHelper != null) {
            locationHelper.enable();
        }
        clearLayer("ACCURACY_CIRCLES_LAYER");
        updateAccuracyCircles();
        updateDistanceCircles();
        scaleBarHelper.setEnabled(Prefs.isScaleBarEnabled());

        MapLayer stands = (MapLayer) layerHelpers.get("STANDS_LAYER");
        if (stands instanceof StandsSource) {
            List<MarkerSource.Marker> markerList = ((StandsSource) stands).markerSource.markers;
            boolean withText = Prefs.isStandMarkerWithText();
            if (markerList != null) {
                Iterator<MarkerSource.Marker> iterator = markerList.iterator();
                while (iterator.hasNext()) {
                    ((StandMarker) iterator.next()).withText = withText;
                }
            }
        }

        // For each marker layer in the set, zoom-dependent icon sizes are recalculated and written
        // into the style; pulsing layers recompute their scaled opacity.
        for (String layerId : (HashSet<String>) (HashSet) CollectionUtils.setOf(new String[]{"SYMBOLS_LAYER",
                "STANDS_LAYER", "NOTES_LAYER", "USERS_LAYER", "DOGS_LAYER", "DOGS_PULSING_MARKER_LAYER",
                "REPORT_ITEMS_PULSING_MARKER_LAYER"})) {
            MapLayer src = (MapLayer) layerHelpers.get(layerId);
            if (src instanceof MarkerLayer) {
                MarkerLayer layer = (MarkerLayer) src;
                MarkerSource markerSource = layer.markerSource;
                markerSource.iconSizes = layer.getZoomStops();
                markerSource.map.getStyle(new LayerPropertyCallback(markerSource));
                layer.markerSource.scale = layer.getIconScale();
            }
            if (src instanceof AnimatedSymbolLayer) {
                ((AnimatedSymbolLayer) src).applyScaledOpacity();
            }
        }

        // The same is done for text sizes on the listed marker layers, and the labels layer
        // rescales its text.
        for (String layerId : (HashSet<String>) (HashSet) CollectionUtils.setOf(new String[]{"SYMBOLS_LAYER",
                "STANDS_LAYER", "USERS_LAYER", "LABELS_LAYER"})) {
            MapLayer src = (MapLayer) layerHelpers.get(layerId);
            if (src instanceof MarkerLayer) {
                MarkerLayer layer = (MarkerLayer) src;
                MarkerSource markerSource = layer.markerSource;
                markerSource.textSizes = layer.getDefaultZoomStops();
                markerSource.map.getStyle(new MarkerLayerAddCallback(markerSource));
                layer.markerSource.scale = layer.getIconScale();
            }
            if (src instanceof LabelsLayerController) {
                ((LabelsLayerController) src).applyTextScale();
            }
        }

        loadMarkerLayers(CollectionUtils.setOf(new String[]{"SYMBOLS_LAYER", "STANDS_LAYER", "HUNTING_ITEMS_LAYER"}));

        refreshLayer("REPORT_ITEMS_PULSING_MARKER_LAYER");

        InfoWindowLayerController infoWindowLayer = huntingReportLayer;
        // If the info window uses offsets, these are recomputed from the zoom scale stops;
        // otherwise an open window is just redrawn.
        if (infoWindowLayer.infoWindowManager.hasOffsets()) {
            InfoWindowFeatureLayer infoWindow = infoWindowLayer.infoWindowManager;
            infoWindow.iconOffsets = MapStyleConfig.zoomScaleProvider.getZoomStops();
            infoWindow.mapView.getStyle(new InfoWindowOffsetStyleCallback(infoWindow));
        } else if (infoWindowLayer.infoWindowManager.listener != null) {
            infoWindowLayer.infoWindowManager.requestUpdate();
        }

        updateVisibility();
        updateBorderOrtoVisibility();
        updatePropertyBoundariesVisibility();
    }

    /**
     * The style is reloaded for the new team; refreshMapContent clears the flag once the content
     * is rebuilt.
     */
    public void onEventMainThread(final TeamChangedEvent teamChangedEvent) {
        teamChanged = true;
        reloadStyle();
    }

    /**
     * Builds a new stand with id -1 and default type, shape and size for the current team, and
     * opens the create dialog at the tapped location.
     */
    public void onEventMainThread(final CreateStandInputEvent createStandInputEvent) {
        CreateStandDialog standDialog = new CreateStandDialog();
        long teamId = Prefs.getTeamId();
        LatLng location = createStandInputEvent.location;
        Location selfLocation = getSelfLocation();
        Long newId;
        EHStand stand = new EHStand(newId = Long.valueOf(-1L), StandEditDialog.DEFAULT_STAND_TYPE, "", "",
                StandEditDialog.DEFAULT_STAND_SHAPE, StandEditDialog.DEFAULT_STAND_SIZE, "", "", null, "", "", "",
                Long.valueOf(teamId), newId);
        standDialog.setArguments(StandBundleFactory.create(appContext, stand, location.getLatitude(), location.getLongitude(), selfLocation));
        standDialog.show(getFragmentManager(), CreateStandDialog.TAG);
    }

    /**
     * The edit dialog is closed before the stand is deleted locally and the layer reloaded.
     */
    public void onEventMainThread(final StandRemovedEvent standRemovedEvent) {
        DialogFragment standDialog = (StandEditDialog) getChildFragmentManager().findFragmentByTag(StandEditDialog.TAG);
        if (standDialog != null) {
            standDialog.dismiss();
        }
        HuntingQueries.deleteStand(standRemovedEvent.standId);
        loadMarkerLayer("STANDS_LAYER", null);
    }

    /**
     * Replacing a stand is done by deleting it by id and saving the new copy; the stand layer is
     * then reloaded.
     */
    public void onEventMainThread(final StandUpdatedEvent standUpdatedEvent) {
        DialogFragment standDialog = (StandEditDialog) getChildFragmentManager().findFragmentByTag(StandEditDialog.TAG);
        if (standDialog != null) {
            standDialog.dismiss();
        }
        EHStand stand = standUpdatedEvent.stand;
        HuntingQueries.requireStandTeamIds(stand);
        HuntingQueries.deleteStand(stand.getId());
        HuntingQueries.saveStand(stand);
        loadMarkerLayer("STANDS_LAYER", null);
    }

    /**
     * The note is sent as a chat message with a time in whole seconds and its coordinates narrowed
     * to float; nothing is sent before the map exists.
     */
    public void onEventMainThread(final LocatedNote noteDialogEvent) {
        if (mapboxMap != null) {
            ShootObservation note = new ShootObservation(DateTime.now().getMillis() / 1000L, noteDialogEvent.note,
                    (float) noteDialogEvent.location.getLatitude(), (float) noteDialogEvent.location.getLongitude(), true, 0L);
            EasyhuntRepository repository = EasyhuntApp.repository;
            SendChatMessageCallback callback = new SendChatMessageCallback(repository, note);
            Objects.toString(note);
            repository.api.sendChatMessage(note, callback);
        }
    }

    public void onEventMainThread(final MapDataChangedEvent event) {
        loadMapDetails();
    }

    public void onEventMainThread(final mapevents.VoidResult mapDetailsEvent) {
        loadMapDetails();
    }

    public void onEventMainThread(UserPositionsEvent event) {
        updateMarkers();
    }

    public void onEventMainThread(DogPositionsEvent event) {
        updateMarkers();
    }

    public void onEventMainThread(UpdateMarkersEvent event) {
        updateMarkers();
    }

    /**
     * The first connection centres the camera on the user; later connections only refresh the
     * location marker.
     */
    public void onEventMainThread(final ServicesConnectedEvent servicesConnectedEvent) {
        if (servicesPending) {
            moveToSelfLocation();
            servicesPending = false;
        } else {
            updateSelfLocation();
        }
    }

    public void onEventMainThread(LocationChangedEvent event) {
        updateSelfLocation();
    }

    /**
     * The positive button is handled by ConfirmDeleteListener and the negative one by
     * DismissDialogListener. The dialog's texts are translated after show() because the views
     * exist only then.
     */
    public void onEventMainThread(ShowTracksDialogEvent event) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        builder.setTitle(getString(R.string.action_bar_tracks));
        builder.setMessage(textProvider.getString(R.string.dialog_tracks_message));
        builder.setPositiveButton(getString(R.string.ok_button), new ConfirmDeleteListener());
        builder.setNegativeButton(getString(R.string.cancel_button), new DismissDialogListener());
        Dialog dialog = builder.create();
        dialog.show();
        textProvider.translateDialog(dialog);
    }

    /**
     * The current user's own name centres on their location. Any other name moves to the first
     * matching hunter marker, and with no match the handler returns without moving.
     */
    public void onEventMainThread(ShowUserOnMapEvent showUserOnMapEvent) {
        EHUser self = HuntingQueries.findUserByUsernameOrEmail(Prefs.getUsername());
        String username = showUserOnMapEvent.username;
        if (self != null && username != null) {
            if (username.equals(self.getUsername())) {
                moveToSelfLocation();
            } else {
                MapLayer users = (MapLayer) layerHelpers.get("USERS_LAYER");
                if (users instanceof UsersSource) {
                    Iterator<MarkerSource.Marker> iterator = ((UsersSource) users).markerSource.markers.iterator();
                    MarkerSource.Marker marker;
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }
                        marker = iterator.next();
                    } while (!username.equals(((HunterMarker) marker).user.getUsername()));
                    moveToMarker(marker);
                }
            }
        }
    }

    /**
     * RestartMessageCallback gets the repository result for this device through the follower.
     */
    public void onEventMainThread(DogStatus.DeviceReset event) {
        DogTrackerFollower follower = followedTracker;
        String deviceId = event.deviceId;
        EasyhuntRepository repository = EasyhuntApp.repository;
        RestartMessageCallback callback = new RestartMessageCallback(follower);
        repository.api.restartETrack(deviceId, repository.createCallback(callback));
    }

    /**
     * DeviceDisableCallback wraps a TrackerShutdownCallback for this device so the follower can
     * react to the result.
     */
    public void onEventMainThread(DogStatus.DeviceRefresh event) {
        DogTrackerFollower follower = followedTracker;
        String deviceId = event.deviceId;
        EasyhuntRepository repository = EasyhuntApp.repository;
        TrackerShutdownCallback shutdownCallback = new TrackerShutdownCallback(follower, deviceId);
        DeviceDisableCallback callback = new DeviceDisableCallback(repository, deviceId, shutdownCallback);
        repository.api.shutdownETrack(deviceId, callback);
    }

    /**
     * Redraws dogs, including the followed dog's movement, and their pulsing markers.
     */
    public void onEventMainThread(DogStatus.DogStatusPlaceholder event) {
        updateDogsLayer();
        refreshLayer("DOGS_PULSING_MARKER_LAYER");
    }

    /**
     * Drops the cached view and bitmap of the open window's source and asks for a redraw, so the
     * next window is rendered again.
     */
    public void onEventMainThread(InfoWindowClosedEvent event) {
        InfoWindowLayerController infoWindowLayer = huntingReportLayer;
        InfoWindowFeatureLayer.FeatureOwner owner = infoWindowLayer.infoWindowManager.listener;
        if (owner instanceof InfoWindowSource) {
            InfoWindowSource source = (InfoWindowSource) owner;
            source.view = null;
            source.bitmap = null;
            infoWindowLayer.infoWindowManager.requestUpdate();
        }
    }

    /**
     * The new position goes to the open report item editor, if there is one; otherwise the event
     * is ignored.
     */
    public void onEventMainThread(HuntingReportEvents.ReportItemPositionWasChanged event) {
        HuntingReportItemCreateFragment fragment = (HuntingReportItemCreateFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag(HuntingReportItemCreateFragment.CLASS_NAME);
        if (fragment != null) {
            fragment.setNewLocation(event.getNewLocation());
        }
    }

    /**
     * Any map tap ends camera tracking and tracker following and closes the info window.
     */
    public void onEventMainThread(MapClickedEvent event) {
        disableCameraTracking();
        hideInfoWindow();
    }

    public final Location getSelfLocation() {
        return MapStyleConfig.locationHolder.getLastLocation();
    }

    /**
     * Distance circles need both the preference and a selected team.
     */
    public final boolean shouldShowDistanceCircles() {
        return Prefs.isDistanceCircle() && Prefs.isTeamSelected();
    }

    public final void closeReportItemFragment() {
        FragmentTransactions.popFragment(getActivity(), HuntingReportItemCreateFragment.CLASS_NAME);
    }

    /**
     * Reloads only the current user's track layer; callers check isMyselfTrackingEnabled first
     * where needed.
     */
    public final void updateCurrentUserTrack() {
        refreshLayer("CURRENT_USER_TRACK_LAYER");
    }

    /**
     * Each layer joins the helpers under its layer id, replacing a helper with the same id, and
     * is drawn at once. The list must hold MapLayer instances.
     */
    @Override
    public final void addLayers(List layers) {
        for (Object layer : layers) {
            MapLayer helper = (MapLayer) layer;
            layerHelpers.put(helper.getLayerId(), helper);
            refreshLayer(helper.getLayerId());
        }
    }
}
