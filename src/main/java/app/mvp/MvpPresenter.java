/*
 * Minimal presenter contract: attachment query plus start, stop and destroy hooks.
 */
package app.mvp;

public interface MvpPresenter<V extends MvpView> {
    boolean isViewAttached();

    void onStart();

    void onStop();

    void onDestroy();
}
