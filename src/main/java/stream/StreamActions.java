package stream;

import app.mvp.LifecyclePresenter;

import model.Identifiable;

/**
 * What the view of a paged list asks of its presenter, which it attaches together with its
 * lifecycle.
 */
public interface StreamActions<E extends Identifiable> extends LifecyclePresenter<StreamView<E>> {

    /**
     * Loads the page after the last entry held.
     */
    void loadMore();

    /**
     * Reloads the list from its start.
     */
    void refresh();
}
