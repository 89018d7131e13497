package app.gamecamera;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span size lookup: items of view type 1 take one column, all other items take the whole row.
 */
public final class ColumnSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    /**
     * The Fragment.
     */
    public final GameCameraDialogFragment fragment;

    /**
     * The Column count.
     */
    public final int columnCount;

    /**
     * Instantiates a new Column span size lookup.
     *
     * @param fragment    the fragment
     * @param columnCount the column count
     */
    public ColumnSpanSizeLookup(final GameCameraDialogFragment fragment, final int columnCount) {
        this.fragment = fragment;
        // Expected to equal the GridLayoutManager span count, and the fragment passes the same
        // value to both.
        this.columnCount = columnCount;
    }

    /**
     * Returns span size for corresponding adapter position
     *
     * @param position adapter view position
     * @return span size
     */
    @Override
    public final int getSpanSize(final int position) {
        // View type 1 fills one cell and any other type spans every column, so with columnCount 3
        // a non-type-1 item takes the whole row.
        switch (this.fragment.imagesAdapter.getItemViewType(position)) {
            case 1:
                return 1;
            default:
                return this.columnCount;
        }
    }
}
