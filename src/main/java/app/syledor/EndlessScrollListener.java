/*
 * Base listener that asks the subclass for another page through onLoadMore when the end of a list
 * with a full last page is visible. It calls onScrollIdle for a drag that starts before any
 * scrolling has happened. The loading flag blocks further requests until the item count grows.
 */
package app.syledor;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public Integer pageSize;

    public LinearLayoutManager layoutManager;

    public int previousTotal = 0;
    public boolean loading = true;
    public Integer headersCount;
    public boolean idle;
    /**
     * -1 means onScrolled has not been called yet.
     */
    public int totalDy = -1;

    public EndlessScrollListener(LinearLayoutManager layoutManager, Integer pageSize,
                                 Integer headersCount) {
        this.idle = true;
        this.layoutManager = layoutManager;
        this.pageSize = pageSize;
        this.headersCount = headersCount;
    }


    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
            idle = true;
        // A drag that starts before anything has scrolled: report idle if it is still so 30 ms later.
        if (totalDy == 0 && newState == RecyclerView.SCROLL_STATE_DRAGGING)
            recyclerView.postDelayed(new Runnable() {@Override
                public final void run() { if (idle && totalDy == 0) onScrollIdle(); }}, 30);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (totalDy == -1) totalDy = 0;
        else idle = false;
        totalDy += dy;

        int lastVisItem = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();

        // When the list shrinks, the baseline drops to the new count, and an empty list re-arms
        // loading for the next growth.
        if (totalItemCount < previousTotal) {
            this.previousTotal = totalItemCount;
            if (totalItemCount == 0) loading = true;
        }

        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // Loads more only when the last item shows and the non-header count fills whole pages. For
        // example, with pageSize 20, headersCount 1 and 41 items, 40 % 20 == 0, so it loads. A
        // partial page such as 35 items stops paging.
        if (!loading && lastVisItem == totalItemCount - 1 &&
                (totalItemCount - headersCount) % pageSize == 0) {
            onLoadMore();
            loading = true;
        }
    }

    public abstract void onLoadMore();

    public abstract void onScrollIdle();
}
