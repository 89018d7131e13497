/*
 * Presenter contract that also receives an androidx Lifecycle together with the view.
 */
package app.mvp;

import androidx.lifecycle.Lifecycle;

public interface LifecyclePresenter<V extends MvpView> extends MvpPresenter<V> {
    void attach(V view, Lifecycle lifecycle);
}
