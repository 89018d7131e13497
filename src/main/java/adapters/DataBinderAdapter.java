package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import delegates.AdapterDelegate;

import java.util.HashMap;
import java.util.Map;

/**
 * A list adapter whose rows come from registered binders, one binder per row type. Subclasses tell
 * the row type of each position through getRowType; the binder of that type creates and binds the
 * row, and the number of rows is the sum of the binders' counts. The load-more footer and the
 * custom header of the recycler view stay with the base adapter.
 */
public abstract class DataBinderAdapter extends UltimateViewAdapter<RecyclerView.ViewHolder> {

    /**
     * View types of binder rows start here, above the base adapter's own view types.
     */
    public static final int BINDER_VIEW_TYPE_BASE = 100;

    public final Map<Enum<?>, AdapterDelegate> binders = new HashMap<>();
    public final Map<Integer, AdapterDelegate> bindersByViewType = new HashMap<>();

    /**
     * Registers the binder of a row type. A second binder for the same type replaces the first.
     */
    public final void registerBinder(Enum<?> type, AdapterDelegate binder) {
        binders.put(type, binder);
        bindersByViewType.put(BINDER_VIEW_TYPE_BASE + type.ordinal(), binder);
    }

    /**
     * The binder registered for the type, or null.
     */
    public final AdapterDelegate binderFor(Enum<?> type) {
        return binders.get(type);
    }

    /**
     * The number of binder rows: the sum of the counts of all registered binders.
     */
    public final int d() {
        int count = 0;
        for (AdapterDelegate binder : binders.values()) {
            count += binder.getItemCount();
        }
        return count;
    }

    /**
     * Row type of a position among the binder rows (the custom header not counted).
     */
    public abstract Enum<?> getRowType(int position);

    /**
     * Creates the holder of a plain row, used when a position has no binder.
     */
    public abstract RecyclerView.ViewHolder u(ViewGroup parent);

    /**
     * Creates the holder of a sticky section header.
     */
    public abstract RecyclerView.ViewHolder b(ViewGroup parent);

    /**
     * Binds a sticky section header.
     */
    public abstract void c(RecyclerView.ViewHolder holder, int position);

    /**
     * Id of the sticky section a position belongs to.
     */
    public abstract long e(int position);

    /**
     * Stable id of the row at a position.
     */
    public abstract long q(int position);

    /**
     * Number of rows the adapter shows, without the footer and the custom header.
     */
    public abstract int r();

    /**
     * Called when the adapter is attached to a recycler view.
     */
    public void t() {
    }

    /**
     * Called when the adapter is detached from its recycler view.
     */
    public void s() {
    }

    /**
     * Whether the recycler view loads more at the end of the list: its reenableLoadmore puts the
     * bottom progress bar in as this adapter's footer, disableLoadmore an empty one.
     */
    public final boolean isLoadMoreEnabled() {
        return isLoadMoreEnabled(this);
    }

    /**
     * Whether the recycler view of the adapter loads more at the end of the list (see above).
     */
    public static boolean isLoadMoreEnabled(UltimateViewAdapter<?> adapter) {
        View footer = adapter.getCustomLoadMoreView();
        return footer != null
                && footer.findViewById(com.marshalchen.ultimaterecyclerview.R.id.bottom_progress_bar) != null;
    }

    public final int headerOffset() {
        return customHeaderView != null ? 1 : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        // Footer and custom header keep the base adapter's types.
        if (viewType != 0) {
            return viewType;
        }
        Enum<?> type = getRowType(position - headerOffset());
        if (type != null && binders.containsKey(type)) {
            return BINDER_VIEW_TYPE_BASE + type.ordinal();
        }
        return viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterDelegate binder = bindersByViewType.get(viewType);
        if (binder != null) {
            return binder.onCreateViewHolder(parent);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdapterDelegate binder = bindersByViewType.get(getItemViewType(position));
        // Footer and header rows are filled by the base adapter when they are created.
        if (binder != null) {
            binder.onBindViewHolder((viewholders.BaseViewHolder) holder, position - headerOffset());
        }
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return u(parent);
    }

    @Override
    public final int getAdapterItemCount() {
        return r();
    }

    @Override
    public final long generateHeaderId(int position) {
        return e(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return b(parent);
    }

    @Override
    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        c(holder, position);
    }

    @Override
    public final long getItemId(int position) {
        return q(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        t();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        s();
    }
}
