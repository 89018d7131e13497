/*
 * Backs a grid of picked attachments, each stored as a Uri in a mutable list. getView inflates a
 * cell only once and caches its image view and remove button as view tags keyed by their ids, then
 * shows a thumbnail from LocationProvider.getThumbnail. Tapping a cell's remove button drops that
 * entry from the list and calls notifyDataSetChanged so the grid redraws. Entries are added to
 * attachments from outside, and the grid shows them once it is notified.
 */
package app.syledor.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.application.hunting.R;
import media.LocationProvider;

import java.util.ArrayList;

public final class AttachmentGridAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    /**
     * Raw list whose elements getView casts to Uri, so any other element type fails there with a
     * ClassCastException.
     */
    public ArrayList attachments;

    public AttachmentGridAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.attachments = new ArrayList<>();
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // Only a brand-new view is inflated. A recycled view already carries both children in its
        // tags, so findViewById runs once per cell rather than on every bind.
        if (view == null) {
            view = this.inflater.inflate(R.layout.syledor_attachment_grid_item, parent, false);
            view.setTag(
                    R.id.attachment_image_view,
                    view.findViewById(
                            R.id.attachment_image_view
                    )
            );
            view.setTag(
                    R.id.remove_added_attachment_button,
                    view.findViewById(
                            R.id.remove_added_attachment_button
                    )
            );
        }

        ((ImageView) view.getTag(R.id.attachment_image_view)).setImageBitmap(
                LocationProvider.getThumbnail(
                        (Uri) this.attachments.get(position))
        );
        ((ImageButton) view.getTag(R.id.remove_added_attachment_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Removes by the position captured when this cell was bound. The notify that
                // follows rebinds the cells, so the remaining ones pick up their shifted
                // positions.
                AttachmentGridAdapter.this.attachments.remove(position);
                AttachmentGridAdapter.this.notifyDataSetChanged();
            }
        });
        return view;
    }

    @Override
    public final int getCount() {
        return this.attachments.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.attachments.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The id is simply the position, so it changes whenever an earlier entry is removed.
        return (long) i;
    }
}
