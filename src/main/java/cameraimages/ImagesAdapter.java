package cameraimages;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import cameramodel.GameCameraImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Grid of game camera images in groups: every key of images gets a full-width header (view type
 * 0) followed by its images (view type 1), one grid cell each. Call updateItems after replacing
 * images, then notify the change.
 */
public final class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_IMAGE = 1;

    /**
     * Told about taps on an image.
     */
    public interface Callback {
        void onImageClick(GameCameraImage image);
    }

    public Map<Long, List<GameCameraImage>> images;
    public final Callback callback;

    /**
     * The rows in order: a Long key for a header, a GameCameraImage for an image.
     */
    public final List<Object> items = new ArrayList<>();

    public ImagesAdapter(Map<Long, List<GameCameraImage>> images, Callback callback) {
        this.images = images;
        this.callback = callback;
        updateItems();
    }

    /**
     * Rebuilds the rows from images, groups in ascending key order. A group without images gets no
     * header.
     */
    public final void updateItems() {
        items.clear();
        if (images == null) {
            return;
        }
        for (Map.Entry<Long, List<GameCameraImage>> group : new TreeMap<>(images).entrySet()) {
            List<GameCameraImage> groupImages = group.getValue();
            if (groupImages == null || groupImages.isEmpty()) {
                continue;
            }
            items.add(group.getKey());
            items.addAll(groupImages);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof GameCameraImage ? TYPE_IMAGE : TYPE_HEADER;
    }

    /**
     * Headers and images get ids from different ranges, so stable ids never clash.
     */
    @Override
    public long getItemId(int position) {
        Object item = items.get(position);
        if (item instanceof GameCameraImage) {
            Long id = ((GameCameraImage) item).getId();
            return id != null ? id * 2 + 1 : RecyclerView.NO_ID;
        }
        return ((Long) item) * 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_IMAGE) {
            return new ImageHolder(inflater.inflate(R.layout.item_image, parent, false));
        }
        return new HeaderHolder(inflater.inflate(R.layout.list_header, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageHolder) {
            ((ImageHolder) holder).bind((GameCameraImage) items.get(position));
        } else if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bind(findGroupDate(position));
        }
    }

    /**
     * The date of the first image under the header at this position; null when it has none.
     */
    public final Long findGroupDate(int headerPosition) {
        int next = headerPosition + 1;
        if (next < items.size() && items.get(next) instanceof GameCameraImage) {
            return ((GameCameraImage) items.get(next)).getDate();
        }
        return null;
    }

    public final class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public HeaderHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
        }

        public void bind(Long date) {
            if (date == null) {
                titleView.setText("");
                return;
            }
            // The server gives seconds; a value already in milliseconds is taken as it is.
            long millis = date < 100000000000L ? date * 1000 : date;
            Context context = itemView.getContext();
            titleView.setText(DateUtils.formatDateTime(context, millis,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
        }
    }

    public final class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;
        public GameCameraImage image;

        public ImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            itemView.setOnClickListener(this);
        }

        public void bind(GameCameraImage image) {
            this.image = image;
            // A recycled cell is cleared first, so it never shows an earlier image.
            Picasso.get().cancelRequest(imageView);
            imageView.setImageDrawable(null);
            if (image != null && !TextUtils.isEmpty(image.getUrl())) {
                RequestCreator request = Picasso.get().load(image.getUrl());
                request.fit();
                request.centerCrop();
                request.into(imageView);
            }
        }

        @Override
        public void onClick(View v) {
            if (image != null && callback != null) {
                callback.onImageClick(image);
            }
        }
    }
}
