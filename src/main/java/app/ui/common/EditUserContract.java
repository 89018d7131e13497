package app.ui.common;

import app.mvp.LifecyclePresenter;

/**
 * Presenter contract bound to a DetailsView that keeps a selected index.
 */
public interface EditUserContract extends LifecyclePresenter<DetailsView> {
    /**
     * Sets selected index
     *
     * @param selectedIndex - the index to select
     */
    void setSelectedIndex(int selectedIndex);

    int getSelectedIndex();
}
