package stream;

import app.mvp.MvpView;

/**
 * The view of a paged list that a StreamPresenter drives.
 */
public interface StreamView<E> extends MvpView {

    /**
     * @param loadMore true while a further page loads, false for the first one
     */
    void showLoading(boolean loadMore);

    /**
     * The first load of the list.
     */
    void onEntriesInitialized(LoadResult<E> result);

    /**
     * A reload or a further page.
     */
    void onEntriesLoaded(LoadResult<E> result);

    /**
     * The connection changed; paging may start again.
     */
    void onConnectionChanged(LoadResult<E> result);
}
