/*
 * Lists map objects (grounds, stands, labels, users and dogs) with an icon, a title, a distance
 * subtitle and a go-to button. A tap moves the map to the object. The constructor reads the
 * context, the icon size and the texts once from the dependency component. Binding picks the icon
 * by object type, measures the distance from the last known device location, and enables the
 * button only when there is something to show. A click casts the callbacks to SearchOnMapCallback,
 * reaches its dialog's map controller, fits or centers the camera, and dismisses the dialog.
 */
package app.zalvotor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.SearchOnMapCallback;
import app.helpers.LocationFormatUtils;
import app.hunting.query.HuntingQueries;
import app.map.util.MapController;
import app.map.util.MapStyleConfig;
import app.map.util.MapUtils;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHBorder;
import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHDogPosition;
import com.application.hunting.dao.EHGameArea;
import com.application.hunting.dao.EHStand;
import com.application.hunting.dao.EHUser;
import com.application.hunting.dao.EHUserPosition;
import com.application.hunting.map.MapObjectType;
import com.application.hunting.utils.IdleUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;
import java.util.List;

import di.AppComponent;
import di.ServiceLocator;
import app.geo.Geometry;
import resources.ResourceProvider;
import androidx.core.content.ContextCompat;

public final class MapObjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Whenever it is non-null it must be a SearchOnMapCallback, because binding and clicks cast it
     * to reach the dialog and its map controller.
     */
    public MapObjectCallbacks itemSource;
    public Context context;
    public final int iconSize;
    public boolean showDelimiters;
    public ResourceProvider stringResolver;
    public final String distanceFormat;
    public final String goToText;
    public final String offlineText;
    /**
     * Stand icon bitmaps keyed by icon name. Each name is fetched from the map controller only
     * until one fetch succeeds.
     */
    public HashMap bitmapCache;

    public interface MapObjectCallbacks {
    }

    public MapObjectAdapter(MapObjectCallbacks callbacks) {
        itemSource = null;
        showDelimiters = false;
        bitmapCache = new HashMap();
        items = null;
        itemSource = callbacks;

        AppComponent component = (AppComponent) ServiceLocator.getComponent();
        context = component.contextProvider.get();
        stringResolver = component.resourceProviderProvider.get();
        // Pixel size to which remote user and dog images are resized.
        iconSize = context.getResources().getDimensionPixelSize(R.dimen.map_object_item_icon_size);
        // Label placed before the distance in each subtitle, joined by a colon.
        distanceFormat = stringResolver.getString(R.string.stand_dialog_distance);
        goToText = stringResolver.getString(R.string.text_go_to);
        stringResolver.getString(R.string.text_inactive);
        offlineText = stringResolver.getString(R.string.text_offline);
    }

    /**
     * Snapshot of one listed object. data holds the source entity, whose class must match type
     * because binding and clicks cast it by type. latLng and state are null when no position is
     * known.
     */
    public final static class MapObjectItem {
        public MapObjectType type;
        public String title;
        public LatLng latLng;
        public IdleUtils.IdleState state;
        public Object data;

        public MapObjectItem(MapObjectType objectType, String title, LatLng latLng, IdleUtils.IdleState state, Object dataObject) {
            this.type = objectType;
            this.title = title;
            this.latLng = latLng;
            this.state = state;
            this.data = dataObject;
        }

        public static MapObjectItem fromUser(EHUser user) {
            // Uses the latest unsent position. With none, latLng and state stay null, which
            // binding treats as offline and so disables the button.
            EHUserPosition position = HuntingQueries.findLatestUnsentUserPosition(user);
            LatLng latLng = null;
            IdleUtils.IdleState idleState = null;
            if (position != null) {
                latLng = new LatLng(position.getLatitude(), position.getLongitude());
                idleState = IdleUtils.getIdleState(position.getUpdated(), false);
            }
            return new MapObjectItem(MapObjectType.USER, user.getFullName(), latLng, idleState, user);
        }

        public static MapObjectItem fromDog(EHDog dog) {
            EHDogPosition position = HuntingQueries.findLatestUnsentDogPosition(dog);
            LatLng latLng = null;
            IdleUtils.IdleState idleState = null;
            if (position != null) {
                latLng = new LatLng(position.getLatitude(), position.getLongitude());
                // Same as fromUser, except that the second argument to getIdleState is true.
                idleState = IdleUtils.getIdleState(position.getUpdated(), true);
            }
            return new MapObjectItem(MapObjectType.DOG, dog.getName(), latLng, idleState, dog);
        }

        @Override
        public String toString() {
            return String.format("objectType: %s | title: %s | latLng: %s | state: %s", this.type, this.title, this.latLng, this.state);
        }
    }

    /**
     * The whole row and its button share one click handler and trigger the same navigation.
     */
    public final class MapObjectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Button actionButton;
        public MapObjectItem item;
        public ImageView iconView;
        public View delimiterView;
        public TextView titleView;
        public TextView subtitleView;
        public ViewGroup rootLayout;

        public MapObjectViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.item_icon_title_buttons_root_layout);
            iconView = itemView.findViewById(R.id.icon_image_view);
            titleView = itemView.findViewById(R.id.title_text_view);
            subtitleView = itemView.findViewById(R.id.subtitle_text_view);
            actionButton = itemView.findViewById(R.id.button_1);
            delimiterView = itemView.findViewById(R.id.delimiter_view);

            rootLayout.setOnClickListener(this);
            actionButton.setOnClickListener(this);

            // Delimiter visibility is read only here, when the holder is created. Changing
            // showDelimiters later affects only holders created afterwards.
            delimiterView.setVisibility(showDelimiters ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // Clicks from any other view are ignored, and nothing happens without callbacks.
            if (viewId != R.id.button_1 && viewId != R.id.item_icon_title_buttons_root_layout ||
                itemSource == null) {
                return;
            }

            // Grounds are fitted as a whole outline rather than centered on a point. Data that is
            // neither a border nor a game area leaves latLngList null, so nothing moves and the
            // dialog stays open.
            if (this.item.type == MapObjectType.GROUND) {
                List<LatLng> latLngList = null;

                if (this.item.data instanceof EHBorder) {
                    EHBorder border = (EHBorder) this.item.data;
                    latLngList = border.getLatLngList();
                } else if (this.item.data instanceof EHGameArea) {
                    EHGameArea gameArea = (EHGameArea) this.item.data;
                    latLngList = gameArea.getLatLngList();
                }

                // Fit the map to the border/game area
                SearchOnMapCallback callback = (SearchOnMapCallback) itemSource;
                MapController controller = callback.dialog.mapCallbacks;
                if (controller != null && latLngList != null) {
                    controller.zoomToPoints(latLngList);
                    callback.dialog.dismiss();
                }
                return;
            }

            // Users and dogs are rebuilt from their entity so the camera targets the newest unsent
            // position, not the one stored at bind time. Only this holder's item is replaced; the
            // adapter's items list keeps the old snapshot.
            if (this.item.type == MapObjectType.USER || this.item.type == MapObjectType.DOG) {
                if (this.item.type == MapObjectType.USER) {
                    // Refresh position and state
                    this.item = MapObjectItem.fromUser((EHUser) this.item.data);
                } else if (this.item.type == MapObjectType.DOG) {
                    // Refresh position and state
                    this.item = MapObjectItem.fromDog((EHDog) this.item.data);
                }
            }
            // Without a position the click does nothing and the dialog stays open.
            if (this.item.latLng != null) {
                // Center on position, zooming in to at least level 12
                SearchOnMapCallback callback = (SearchOnMapCallback) itemSource;
                MapController controller = callback.dialog.mapCallbacks;
                if (controller != null) {
                    double currentZoom = controller.getZoom();
                    // Never zooms out. A current zoom of 9.5 becomes 12.0, while 14.0 stays 14.0.
                    double zoom = currentZoom < 12.0 ? 12.0 : currentZoom;
                    callback.dialog.mapCallbacks.moveCamera(this.item.latLng, zoom);
                    // The dialog is dismissed only after the camera call, and only when a
                    // controller exists.
                    callback.dialog.dismiss();
                }
            }
        }
    };

    public List<MapObjectItem> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MapObjectViewHolder holder = (MapObjectViewHolder) viewHolder;
        boolean enabled = true;
        MapObjectItem item = items.get(position);
        holder.item = item;
        // A recycled holder may still have a Picasso load pending for its previous item.
        // Cancelling it and clearing the image first keeps that old picture from landing on this
        // row.
        Picasso.get().cancelRequest(holder.iconView);
        holder.iconView.setImageDrawable(null);

        switch (holder.item.type) {
        case GROUND:
            holder.iconView.setImageResource(R.drawable.hunt_ground);
            break;
        case STAND:
            String standImageName = MapUtils.getStandIconName((EHStand) holder.item.data);
            Bitmap bitmap = null;
            // A cached bitmap is used without asking the controller. Otherwise the controller's
            // style image is fetched, and only a non-null result is cached, so a missing image is
            // looked up again on the next bind.
            if (this.bitmapCache.containsKey(standImageName)) {
                bitmap = (Bitmap) this.bitmapCache.get(standImageName);
            } else if (itemSource != null) {
                MapController controller = ((SearchOnMapCallback) itemSource).dialog.mapCallbacks;
                if (controller != null && standImageName != null) {
                    bitmap = controller.getStyleImage(standImageName);
                }
                if (bitmap != null) {
                    this.bitmapCache.put(standImageName, bitmap);
                }
            }

            if (bitmap != null) {
                holder.iconView.setImageBitmap(bitmap);
            } else {
                // The placeholder is used when the name is null, when there are no callbacks or
                // controller, or when the style has no image by that name.
                holder.iconView.setImageResource(R.drawable.stand_placeholder);
            }
            break;
        case LABEL:
            holder.iconView.setImageResource(R.drawable.ic_label_24dp);
            break;
        case USER:
            EHUser user = (EHUser) holder.item.data;
            String userAvatarUrl = user.getThumbnailUrl();
            // A null or empty URL shows the placeholder without a network request. A failed load
            // falls back to the same placeholder through error.
            if (TextUtils.isEmpty(userAvatarUrl)) {
                holder.iconView.setImageResource(R.drawable.chat_placeholder_online);
            } else {
                RequestCreator req = Picasso.get().load(userAvatarUrl);
                req.centerCrop();
                req.resize(iconSize, iconSize);
                req.error(R.drawable.chat_placeholder_online);
                req.into(holder.iconView, null);
            }
            break;
        case DOG:
            EHDog dog = (EHDog) holder.item.data;
            String dogImageUrl = dog.getImageFilename();
            // The image filename only decides whether a picture exists; the request itself loads
            // the thumbnail URL.
            if (TextUtils.isEmpty(dogImageUrl)) {
                holder.iconView.setImageResource(R.drawable.dog);
            } else {
                RequestCreator req = Picasso.get().load(dog.getThumbnailUrl());
                req.centerCrop();
                req.resize(iconSize, iconSize);
                req.error(R.drawable.dog);
                req.into(holder.iconView, null);
            }
            break;
        }

        holder.titleView.setText(item.title);
        String distance = null;
        // The distance is measured from the last location held by MapStyleConfig. Without that
        // location or an object position, the subtitle is set to empty text rather than hidden.
        Location location = MapStyleConfig.locationHolder.getLastLocation();
        if (item.latLng != null && location != null) {
            distance = LocationFormatUtils.formatDistanceBetween(item.latLng.getLatitude(), item.latLng.getLongitude(), location.getLatitude(), location.getLongitude());
        }

        if (!TextUtils.isEmpty(distance)) {
            distance = String.format("%s: %s", distanceFormat, distance);
        } else {
            distance = "";
        }
        holder.subtitleView.setText(distance);

        String buttonText = goToText;
        // Only users and dogs can show the offline text, when their state is null (no known
        // position) or OFFLINE. Every other state, and every other type, keeps the go-to text.
        if (holder.item.type == MapObjectType.USER || holder.item.type == MapObjectType.DOG) {
            if (holder.item.state == null) {
                buttonText = offlineText;
            } else {
                switch (holder.item.state) {
                    case OFFLINE:
                        buttonText = offlineText;
                        break;
                    default:
                }
            }
        }

        holder.actionButton.setText(buttonText);
        holder.actionButton.setTextColor(ContextCompat.getColor(EasyhuntApp.appContext, R.color.button_go_to_map_object_text));

        // Enabling rules by type: stands and labels need a position; users and dogs also need a
        // known state that is not OFFLINE; grounds need border positions or game-area geometry
        // points, and any other ground data disables the button. Only the button is affected by
        // this flag.
        switch (holder.item.type) {
            case STAND:
            case LABEL:
                // go to coordinates
                if (holder.item.latLng == null) {
                    enabled = false;
                }
                break;

            case USER:
            case DOG:
                if (holder.item.latLng == null || holder.item.state == null || holder.item.state == IdleUtils.IdleState.OFFLINE) {
                    enabled = false;
                }
                break;

            case GROUND:
                if (holder.item.data instanceof EHBorder) {
                    EHBorder border = (EHBorder) holder.item.data;
                    if (border.getPositions() == null) {
                        enabled = false;
                    }
                } else if (holder.item.data instanceof EHGameArea) {
                    EHGameArea gameArea = (EHGameArea) holder.item.data;
                    Geometry geometry = gameArea.getGeometry();
                    if (geometry == null || geometry.getPoints() == null) {
                        enabled = false;
                    }
                } else {
                    enabled = false;
                }
                break;
            default:
        }

        holder.actionButton.setEnabled(enabled);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder uses every view of this layout without a null check, so each looked-up id
        // must exist in it.
        View view = ViewInflater.inflate(parent, R.layout.item_icon_title_buttons, parent, false);
        return new MapObjectViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // items starts null in the constructor and is assigned from outside; until then the list
        // is empty.
        if (this.items != null) {
            return this.items.size();
        } else {
            return 0;
        }
    }
}
