/*
 * Base for layers fed by a MarkerSource, which the subclass builds during construction. detach
 * pushes an empty marker list to the map. getMarkersNear maps a tapped coordinate back to markers
 * through the rendered features of this layer. updateSource schedules style callbacks that
 * register marker images and replace source data. showInfoWindow inflates one of three bubble
 * layouts depending on the marker's type, fills it in, and may start image loads or a network
 * fetch. It then posts the window as an event instead of adding it itself.
 */
package map.layers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.events.map.ShowInfoWindowEvent;
import app.helpers.DrawableUtils;
import app.helpers.LocationFormatUtils;
import app.helpers.ViewHelper;
import app.map.marker.DogMarker;
import app.map.marker.GameCameraMarker;
import app.map.marker.HuntItemMarker;
import app.map.marker.HunterMarker;
import app.map.marker.InfoWindowFactory;
import app.map.marker.ImageViewBitmapTarget;
import app.map.marker.InfoWindowSource;
import app.map.marker.InfoWindowTouchAreas;
import app.map.marker.MarkerDetailsCallback;
import app.map.marker.MarkerImageCallback;
import app.map.marker.MarkerSource;
import app.map.marker.IconImageViewTarget;
import app.map.marker.NoteMarker;
import app.map.marker.SourceDataUpdater;
import app.map.marker.StandMarker;
import app.map.marker.SymbolMarker;
import app.map.util.InfoWindowCallback;
import app.map.util.MapController;
import app.map.util.MapStyleConfig;
import app.map.util.MapUtils;
import app.prefs.Prefs;
import resources.ResourceProvider;
import formatting.RelativeTimeFormatter;
import api.callback.EasyhuntRepository;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHChatMessage;
import com.application.hunting.dao.EHUser;
import com.application.hunting.utils.EHDateUtils;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.annotations.BubbleLayout;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTimeZone;

import retrofit.Callback;

/**
 * Layer whose features come from the markers of a {@link MarkerSource};
 * shows an info window for a selected marker.
 */
public abstract class MarkerLayer extends MapLayer {

    /**
     * Created in the constructor by the subclass's createMarkerSource. Its markers list is
     * replaced on detach.
     */
    public MarkerSource markerSource;

    public Fragment fragment;

    public MarkerLayer(Fragment fragment, MapboxMap mapbox, String sourceId, String layerId) {
        super(mapbox, sourceId, layerId);
        this.fragment = fragment;
        // This runs inside the base constructor, so a subclass's createMarkerSource runs before
        // that subclass's own field initializers. It may rely only on state already set by
        // super().
        this.markerSource = createMarkerSource();
    }

    public abstract MarkerSource createMarkerSource();

    public abstract List<MarkerSource.Marker> collectMarkers();

    /**
     * Marker scale is divided by map text scale. For example, 1.5 / 1.0 gives 1.5, and 1.0 / 2.0
     * gives 0.5.
     */
    public float getIconScale() {
        float markersScale = Prefs.getMarkersScale();
        return markersScale / Prefs.getMapTextScale();
    }

    public final Map<Double, Float> getZoomStops() {
        return MapStyleConfig.zoomScaleProvider.getZoomStops();
    }

    public Map<Double, Float> getDefaultZoomStops() {
        return MapStyleConfig.altZoomScaleProvider.getZoomStops();
    }

    /**
     * The MarkerSource is kept. Only its markers are emptied, and the resulting empty feature
     * collection is pushed, so the layer draws nothing until new data is set.
     */
    @Override
    public final void detach() {
        ArrayList<MarkerSource.Marker> markers = new ArrayList<>();
        markerSource.markers = markers;
        FeatureCollection fc1 = markerSource.toFeatureCollection();
        updateSource(fc1);
    }

    @Override
    public final List<MarkerSource.Marker> getMarkersNear(LatLng latLng) {
        MarkerSource markerSource = this.markerSource;
        List<MarkerSource.Marker> listMarkers = new ArrayList<>();
        PointF screenPoint = markerSource.map.getProjection().toScreenLocation(latLng);
        List<Feature> features = markerSource.map.queryRenderedFeatures(screenPoint, markerSource.layerId);
        if (!features.isEmpty()) {
            for (Feature feature : features) {
                listMarkers.add(markerSource.findMarker(feature.id()));
            }
        }
        return listMarkers;
    }

    /**
     * Both callbacks run through getStyle, so they act once a style is available. The image
     * callback is queued before the data update, and only when markers is non-null.
     */
    public final void updateSource(FeatureCollection fc) {
        if (this.markerSource.markers != null) {
            this.markerSource.map.getStyle(
                    new MarkerImageCallback(this.markerSource));
        }
        this.markerSource.map.getStyle(
                new SourceDataUpdater(this.markerSource, fc));
    }

    public final void showInfoWindow(final MarkerSource.Marker m, final float vOffset) {
        final Context context = this.fragment.getContext();
        // Only a fragment that implements MapController can serve as the bitmap cache for loaded
        // icons; otherwise the cache is null.
        MapController mapController = this.fragment instanceof MapController ?
                (MapController)this.fragment : null;

        String infoWindowId = null;
        String mId = m.getId();
        // The window id joins the layer and marker ids, for example "NOTES_LAYER" and "42" give
        // "NOTES_LAYER.42". It stays null when either id is empty.
        if (!TextUtils.isEmpty(this.layerId) && !TextUtils.isEmpty(mId)) {
            infoWindowId = String.format("%s.%s", this.layerId, mId);
        }

        LatLng pos = new LatLng(m.getLatitude().doubleValue(), m.getLongitude().doubleValue());
        InfoWindowFactory infoWindowFactory = new InfoWindowFactory(context);
        infoWindowFactory.bitmapCache = mapController;
        BubbleLayout window = null;
        // Notes and hunters each get their own layout. Every other marker type shares the generic
        // layout in the last branch.
        if (m instanceof NoteMarker) {
            NoteMarker nm = (NoteMarker) m;
            EHChatMessage message = nm.message;
            EHUser user = nm.user;
            String userThumbUrl = user != null ? user.getThumbnailUrl() : null;
            Long updated = message.getUpdated();
            View view = LayoutInflater.from(infoWindowFactory.context)
                    .inflate(R.layout.map_info_window_note, new FrameLayout(infoWindowFactory.context));
            // Measuring with UNSPECIFIED gives the child views a measured size. The image requests
            // below resize to that size.
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(measureSpec, measureSpec);
            ((TextView) view.findViewById(R.id.nameText))
                    .setText(nm.message.getFirstName() + " " + nm.message.getLastName());
            ((TextView) view.findViewById(R.id.messageText)).setText(message.getMessage());
            ((TextView) view.findViewById(R.id.timeSinceWritten))
                    .setText(RelativeTimeFormatter.getInstance().format(updated.longValue()));
            TextView timeLeftView = (TextView) view.findViewById(R.id.timeLeftBeforeRemoved);
            DateTimeZone timeZone = EHDateUtils.cetTimeZone;
            ResourceProvider resources = ResourceProvider.getInstance();
            // If fewer than 60 seconds remain, a fixed text is shown. Otherwise whole hours are
            // shown when more than one remains, else whole minutes. For example, 7300 s gives 2
            // hours, 3600 s gives hours=1 and so 60 minutes, and 59 s gives the fixed text.
            long secondsLeft = EHDateUtils.secondsUntilExpiry(updated);
            String timeLeftText;
            if (secondsLeft < 60L) {
                timeLeftText = resources.getString(R.string.note_removed_after_less_than_one_min);
            } else {
                long minutes = secondsLeft / 60L;
                long hours = secondsLeft / 3600L;
                timeLeftText = String.format("%s %s", resources.getString(R.string.note_removed_after),
                        hours > 1L ? String.format("%d %s", hours, resources.getString(R.string.note_hours))
                                : String.format("%d %s", minutes, resources.getString(R.string.note_minutes)));
            }
            if (!TextUtils.isEmpty(timeLeftText)) {
                timeLeftView.setText(timeLeftText);
            } else {
                timeLeftView.setVisibility(View.INVISIBLE);
            }
            ((ImageButton) view.findViewById(R.id.deleteMessageButton))
                    .setVisibility(!Prefs.hasGuestRole() ? View.VISIBLE : View.INVISIBLE);
            ImageView userIcon = (ImageView) view.findViewById(R.id.userIcon);
            // Without a thumbnail URL the placeholder is shown directly. Otherwise the image is
            // center-cropped to the icon's measured size, with the placeholder used on error.
            if (TextUtils.isEmpty(userThumbUrl)) {
                userIcon.setImageResource(R.drawable.chat_placeholder_online);
            } else {
                RequestCreator request = Picasso.get().load(userThumbUrl);
                request.centerCrop();
                request.resize(userIcon.getMeasuredWidth(), userIcon.getMeasuredHeight());
                request.error(R.drawable.chat_placeholder_online);
                request.into(new IconImageViewTarget(userIcon));
            }
            window = ViewHelper.createInfoWindowBubble(infoWindowFactory.context, view);

        } else if (m instanceof HunterMarker) {
            HunterMarker hm = (HunterMarker) m;
            EHUser user = hm.user;
            String thumbUrl = user.getThumbnailUrl();
            // Last known device location. When it is null, the distance row is hidden.
            Location myLoc = MapStyleConfig.locationHolder.getLastLocation();
            View view = LayoutInflater.from(infoWindowFactory.context)
                    .inflate(R.layout.map_info_window_user, new FrameLayout(infoWindowFactory.context));
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(measureSpec, measureSpec);
            ((TextView) view.findViewById(R.id.userNameTextView))
                    .setText(hm.user.getFullName() != null ? hm.user.getFullName() : "");
            TextView distanceView = (TextView) view.findViewById(R.id.distanceTextView);
            if (myLoc != null) {
                String distance = LocationFormatUtils.formatDistanceBetween(hm.getLatitude(), hm.getLongitude(),
                        myLoc.getLatitude(), myLoc.getLongitude());
                distanceView.setText(String.format("%s: %s",
                        infoWindowFactory.markerInfo.getString(R.string.stand_dialog_distance), distance));
            }
            distanceView.setVisibility(myLoc != null ? View.VISIBLE : View.GONE);
            TextView lastUpdatedView = (TextView) view.findViewById(R.id.last_updated_text_view);
            String lastPositionLabel = infoWindowFactory.markerInfo.getString(R.string.dog_last_position);
            Long updated = hm.userPosition.getUpdated();
            lastUpdatedView.setText(String.format("%s: %s", lastPositionLabel,
                    RelativeTimeFormatter.getInstance().format(updated.longValue())));
            ((ImageButton) view.findViewById(R.id.callUserImageButton))
                    .setEnabled(!TextUtils.isEmpty(hm.user.getMobile()));
            ImageView userIcon = (ImageView) view.findViewById(R.id.userIconImageView);
            if (TextUtils.isEmpty(thumbUrl)) {
                userIcon.setImageResource(R.drawable.chat_placeholder_online);
            } else {
                RequestCreator request = Picasso.get().load(thumbUrl);
                request.centerCrop();
                request.resize(userIcon.getMeasuredWidth(), userIcon.getMeasuredHeight());
                request.error(R.drawable.chat_placeholder_online);
                request.into(new IconImageViewTarget(userIcon));
            }
            window = ViewHelper.createInfoWindowBubble(infoWindowFactory.context, view);
        } else {
            boolean isDog = m instanceof DogMarker;
            // The fallback bitmap is chosen by marker type. It is shown when there is no
            // thumbnail, used as the error image for a thumbnail load, or passed to the
            // game-camera details callback.
            Bitmap source = null;

            if (isDog) {
                // The dog icon is loaded from resources at double scale.
                source = DrawableUtils.getScaledBitmapFromResource(infoWindowFactory.context, R.drawable.dog, 2.0f);

            } else if (m instanceof StandMarker) {
                StandMarker standM = (StandMarker) m;
                String iconName = MapUtils.getStandIconName(standM.stand);
                source = infoWindowFactory.loadBitmap(iconName);
                // If the stand's named icon cannot be loaded, the stand placeholder image is used.
                if (source == null) {
                    source = DrawableUtils.getBitmapFromResource(infoWindowFactory.context, R.drawable.stand_placeholder);
                }

            } else if (m instanceof SymbolMarker) {
                source = infoWindowFactory.loadBitmap(((SymbolMarker) m).getIconImage());

            } else if (m instanceof HuntItemMarker) {
                source = infoWindowFactory.loadBitmap(((HuntItemMarker) m).getIconName());

            } else if (m instanceof GameCameraMarker) {
                GameCameraMarker gcm = (GameCameraMarker) m;
                String iconImage = "game_camera";
                source = infoWindowFactory.loadBitmap(iconImage);
            }

            // Only dogs, stands, symbols and hunt items can supply a thumbnail URL.
            String thumbUrl = null;
            if (isDog) {
                DogMarker dm = (DogMarker) m;
                thumbUrl = dm.dog.getThumbnailUrl();

            } else if (m instanceof StandMarker) {
                StandMarker standM = (StandMarker) m;
                thumbUrl = standM.stand.getThumbnailUrl();

            } else if (m instanceof SymbolMarker) {
                thumbUrl = ((SymbolMarker) m).symbol.getThumbnailUrl();

            } else if (m instanceof HuntItemMarker) {
                thumbUrl = ((HuntItemMarker) m).huntItem.getThumbnailUrl();
            }

            Location myLoc = MapStyleConfig.locationHolder.getLastLocation();

            // A last-updated time exists only for dogs and hunt items.
            Long updated = null;
            if (isDog) {
                updated = ((DogMarker) m).dogPosition.getUpdated();

            } else if (m instanceof HuntItemMarker) {
                updated = ((HuntItemMarker) m).huntItem.getUpdated();
            }

            View view = LayoutInflater.from(infoWindowFactory.context)
                    .inflate(R.layout.map_info_window, new FrameLayout(infoWindowFactory.context));
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(measureSpec, measureSpec);
            ImageView iconView = (ImageView) view.findViewById(R.id.icon_image_view);
            TextView titleView = (TextView) view.findViewById(R.id.title_text_view);
            TextView distanceView = (TextView) view.findViewById(R.id.distance_text_view);
            TextView lastUpdatedView = (TextView) view.findViewById(R.id.last_updated_text_view);
            String title;
            if (isDog) {
                DogMarker dm = (DogMarker) m;
                title = dm.dog.getName() != null ? dm.dog.getName() : "";
            } else if (m instanceof StandMarker) {
                title = ((StandMarker) m).stand.getNum();
            } else if (m instanceof SymbolMarker) {
                // localized name of the symbol type, falling back to the resource name itself
                String resourceName = MapUtils.getSymbolIconName(
                        ((SymbolMarker) m).symbol.getType().toLowerCase());
                // Looks up a string resource by name at runtime. An identifier of 0 means there is
                // none, so the raw name is used.
                String packageName = infoWindowFactory.context.getPackageName();
                int identifier = infoWindowFactory.context.getResources()
                        .getIdentifier(resourceName, "string", packageName);
                String label = identifier != 0 ? infoWindowFactory.context.getString(identifier) : resourceName;
                title = infoWindowFactory.markerInfo.translate(label);
            } else {
                title = m instanceof HuntItemMarker ? ((HuntItemMarker) m).huntItem.getAnimalName()
                        : m instanceof GameCameraMarker ? ((GameCameraMarker) m).gameCamera.getName() : null;
            }
            titleView.setText(title);
            // Hunt items show the hunter's name in the distance row. Game cameras leave the row
            // for the details callback. Other markers show their distance when a location is
            // known.
            boolean isHuntItem = m instanceof HuntItemMarker;
            if (isHuntItem) {
                String person = ((HuntItemMarker) m).huntItem.getPerson();
                distanceView.setText(String.format("%s %s",
                        infoWindowFactory.markerInfo.getString(R.string.hunter), person));
            } else if (myLoc != null && !(m instanceof GameCameraMarker)) {
                String distance = LocationFormatUtils.formatDistanceBetween(m.getLatitude(), m.getLongitude(),
                        myLoc.getLatitude(), myLoc.getLongitude());
                distanceView.setText(String.format("%s: %s",
                        infoWindowFactory.markerInfo.getString(R.string.stand_dialog_distance), distance));
            }
            // The row is hidden only when there is no location and the marker is neither a hunt
            // item nor a game camera.
            distanceView.setVisibility(myLoc == null && !isHuntItem && !(m instanceof GameCameraMarker)
                    ? View.GONE : View.VISIBLE);
            if (updated != null && !(m instanceof GameCameraMarker)) {
                lastUpdatedView.setText(String.format("%s: %s",
                        infoWindowFactory.markerInfo.getString(R.string.dog_last_position),
                        RelativeTimeFormatter.getInstance().format(updated.longValue())));
                lastUpdatedView.setVisibility(View.VISIBLE);
            }
            // Game-camera details come from the API. The callback gets the icon view, the fallback
            // bitmap and both text views, so it can fill them in after the bubble is built.
            if (m instanceof GameCameraMarker) {
                Long cameraId = ((GameCameraMarker) m).gameCamera.getId();
                EasyhuntRepository repository = EasyhuntApp.repository;
                long cameraIdValue = cameraId;
                Callback callback = repository.createCallback(
                        new MarkerDetailsCallback(infoWindowFactory, iconView, source, lastUpdatedView, distanceView));
                repository.api.fetchInfoForGameCamera(cameraIdValue, callback);
            } else if (TextUtils.isEmpty(thumbUrl)) {
                iconView.setImageBitmap(source);
            } else {
                RequestCreator request = Picasso.get().load(thumbUrl);
                request.centerCrop();
                request.resize(iconView.getMeasuredWidth(), iconView.getMeasuredHeight());
                // The fallback bitmap doubles as the error image if the thumbnail fails to load.
                request.error(new BitmapDrawable(infoWindowFactory.context.getResources(), source));
                // The view keeps the target, since the image library holds it only weakly.
                ImageViewBitmapTarget target = new ImageViewBitmapTarget(iconView);
                iconView.setTag(target);
                request.into(target);
            }
            window = ViewHelper.createInfoWindowBubble(infoWindowFactory.context, view);
        }

        MarkerSource.Marker source = m;
        final InfoWindowSource infoWindow = new InfoWindowSource(source, pos, window);
        infoWindow.title = infoWindowId;
        // The offset is stored negated. The notes listener passes 35, which becomes -35.
        infoWindow.iconScale = -vOffset;
        infoWindow.showInfo = Boolean.TRUE;
        infoWindow.dynamicIcon = Boolean.FALSE;
        infoWindow.infoListener = new InfoWindowCallback(infoWindow);

        List<Integer> touchAreas = null;
        // Only stand and hunter bubbles get a child listener, limited to the listed view ids.
        // Other markers get none.
        if (m instanceof StandMarker) {
            touchAreas = Arrays.asList(R.id.icon_image_view, R.id.info_image_view);
        } else if (m instanceof HunterMarker) {
            touchAreas = Arrays.asList(R.id.callUserImageButton, R.id.syledorUserImageButton);
        }
        if (touchAreas != null) {
            infoWindow.childListener = new InfoWindowTouchAreas(window, touchAreas);
        }

        // The window is not added here; it is handed over as a ShowInfoWindowEvent on the app event
        // bus.
        ShowInfoWindowEvent command = new ShowInfoWindowEvent(infoWindow);
        EasyhuntApp.eventBus.post(command);
    }
}
