/*
 * Adapts a list of arbitrary objects into a RecyclerView of single-choice rows, each with an
 * optional icon, a title, a check mark and a delimiter. A subclass supplies toRow. The
 * constructor, refreshRows and setItems run it over every item through toRows, so after each
 * rebuild the rows match the items in the same order. The constructor also scans the rows once to
 * decide whether icons and subtitles apply to the whole list. Binding marks the row whose position
 * equals checkedIndex. A click reports that row's index to the listener, either as a new pick or
 * as a reselection of the checked row.
 */
package app.zalvotor.ui;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class CheckableListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public CheckableListener listener;
    public int layoutRes;
    /**
     * Position of the row shown with a check mark. A value matching no position, such as -1,
     * leaves every check mark hidden.
     */
    public int checkedIndex;
    public boolean showDelimiters;
    public boolean hasIcons;
    public boolean hasSubtitles;
    /**
     * Null until the first bind, then set to the text color read from that first bound title view.
     * Rows without their own titleColor are painted with it, so a recycled view that showed a
     * custom color returns to the layout's color.
     */
    public Integer defaultTextColor;
    public List<T> items;
    /**
     * Built from items by toRows and replaced as a whole by refreshRows and setItems; nothing here
     * edits it in place.
     */
    public ArrayList<CheckableRow> rows;

    public CheckableListAdapter(List<T> objects, int checkedIndex, CheckableListener listener) {
        this.listener = null;
        this.layoutRes = R.layout.item_icon_title_checked;
        this.showDelimiters = false;
        this.hasIcons = false;
        this.hasSubtitles = false;
        this.defaultTextColor = null;
        this.items = null;
        this.rows = null;

        // Null input is rejected here, before toRows would fail while iterating it.
        if (objects == null) {
            throw new IllegalArgumentException("Argument 'objects' cannot be null");
        } else {
            this.items = objects;
            this.rows = (ArrayList) this.toRows(objects);
            this.checkedIndex = checkedIndex;
            this.listener = listener;

            // Icons are all-or-nothing. One row with an icon makes the icon view visible on every
            // row so the text lines up, and rows without an icon show an empty image.
            boolean hasIcons = false;
            for (CheckableRow row : this.rows) {
                if (row != null && row.icon != null) {
                    hasIcons = true;
                    break;
                }
            }
            this.hasIcons = hasIcons;

            // Likewise, one row with a subtitle makes onBindViewHolder show every row's subtitle
            // field in place of its title.
            boolean hasSubtitles = false;
            for (CheckableRow row : this.rows) {
                if (row != null && row.subtitle != null) {
                    hasSubtitles = true;
                    break;
                }
            }
            this.hasSubtitles = hasSubtitles;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CheckableViewHolder holder = (CheckableViewHolder) viewHolder;
        CheckableRow row = (CheckableRow) this.rows.get(position);
        holder.row = row;
        if (holder.iconView != null) {
            ((ImageView) holder.iconView).setImageDrawable(row.icon);
            holder.iconView.setVisibility(this.hasIcons ? View.VISIBLE : View.GONE);
        }

        if (holder.titleView != null) {
            if (this.defaultTextColor == null) {
                this.defaultTextColor = ((TextView) holder.titleView).getCurrentTextColor();
            }

            // The list-wide hasSubtitles flag, not this row, picks which field fills the title
            // view, so either all rows show subtitle text or all show title text.
            if (this.hasSubtitles) {
                ((TextView) holder.titleView).setText((CharSequence) row.subtitle);
            } else {
                ((TextView) holder.titleView).setText((CharSequence) row.title);
            }

            ((TextView) holder.titleView).setTextColor(row.titleColor != null ? row.titleColor : this.defaultTextColor);
        }

        if (holder.checkView != null) {
            // indexOf finds the row by identity, since CheckableRow does not override equals. For
            // example, with checkedIndex 2 only the third row shows the mark. INVISIBLE rather
            // than GONE keeps the mark's space so the rows stay aligned.
            holder.checkView.setVisibility(this.rows.indexOf(row) == this.checkedIndex ? View.VISIBLE : View.INVISIBLE);
        }

        if (holder.delimiterView != null) {
            holder.delimiterView.setVisibility(this.showDelimiters ? View.VISIBLE : View.GONE);
        }

        // A disabled row is neither enabled nor clickable, so taps on it do not reach onClick.
        holder.itemView.setEnabled(row.enabled);
        holder.itemView.setClickable(row.enabled);
    }

    /**
     * Converts each object with toRow in iteration order. The loop body fetches the next object
     * and the loop's update clause appends its row. An empty list yields an empty row list, and
     * duplicate objects give one row each.
     */
    public final List<CheckableListAdapter.CheckableRow> toRows(List<T> objects) {
        ArrayList<CheckableRow> list = new ArrayList<CheckableRow>();

        T object;
        for (Iterator<T> iterator = objects.iterator(); iterator.hasNext();
            list.add(this.toRow(object))) {
            object = iterator.next();
        }

        return list;
    }

    /**
     * Called once per item on every rebuild. It must not return null, because onBindViewHolder
     * reads row fields without a null check.
     */
    public abstract CheckableRow toRow(T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout comes from layoutRes, which can be changed before views are created. Any of
        // the holder's ids missing from it is simply skipped during binding.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new CheckableViewHolder(view);
    }

    public final void refreshRows() {
        this.rows = (ArrayList) this.toRows(this.items);
        // Every row is redrawn because the whole list was rebuilt. checkedIndex is left as it is
        // and is not adjusted to the new rows.
        this.notifyDataSetChanged();
    }

    public final void setItems(List<T> items) {
        this.items = items;
        this.refreshRows();
    }

    @Override
    public final int getItemCount() {
        return this.rows != null ? this.rows.size() : 0;
    }

    public static final class CheckableRow {

        public String title;
        public SpannableStringBuilder subtitle;
        public Integer titleColor;
        public Drawable icon;
        public boolean enabled;

        /**
         * Subtitle-only row: title and icon stay null, and the row starts enabled.
         */
        public CheckableRow(SpannableStringBuilder subtitle, Integer titleColor) {
            this.enabled = true;
            this.subtitle = subtitle;
            this.icon = null;
            this.title = null;
            this.titleColor = titleColor;
        }

        public CheckableRow(String title) {
            // Plain enabled row with no color override and no icon.
            this(title, null, null, true);
        }

        public CheckableRow(String title, Integer titleColor, Drawable icon, boolean enabled) {
            this.title = title;
            this.titleColor = titleColor;
            this.icon = icon;
            this.subtitle = null;
            this.enabled = enabled;
        }
    }

    public interface CheckableListener {
        void onItemReselected(int index);

        void onItemPicked(int index);
    }

    public final class CheckableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView iconView;
        public TextView titleView;
        public ImageView checkView;
        public View delimiterView;
        public CheckableRow row;

        /**
         * Each lookup yields null when the layout lacks that id, and binding skips null views.
         */
        public CheckableViewHolder(View itemView) {
            super(itemView);
            this.iconView = (ImageView) itemView.findViewById(R.id.icon_image_view);
            this.titleView = (TextView) itemView.findViewById(R.id.title_text_view);
            this.checkView = (ImageView) itemView.findViewById(R.id.check_mark_image_view);
            this.delimiterView = itemView.findViewById(R.id.delimiter_view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The index comes from the current rows list rather than the adapter position.
            // Comparing it with checkedIndex picks the callback: the checked row reports a
            // reselection, any other row a pick. Nothing happens when no listener is set.
            int index = rows.indexOf(this.row);
            CheckableListener callbacks = listener;
            if (callbacks != null) {
                if (index != checkedIndex) {
                    callbacks.onItemPicked(index);
                } else {
                    callbacks.onItemReselected(index);
                }
            }
        }
    }
}
