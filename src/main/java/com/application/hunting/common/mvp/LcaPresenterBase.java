/*
 * Base presenter that ties attach and detach to an androidx Lifecycle. attach stores the view and
 * registers the presenter as an observer. After that, resume calls onAttach, pause calls onDetach,
 * and destroy unregisters the presenter, detaches the view and releases resources.
 */
package com.application.hunting.common.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.mvp.BasePresenter;
import app.mvp.LifecyclePresenter;
import app.mvp.MvpView;

public abstract class LcaPresenterBase<T extends MvpView> extends BasePresenter<T> implements LifecyclePresenter<T>, LifecycleObserver {

    public Lifecycle lifecycle;

    @Override
    public final void attach(T view, Lifecycle lifecycle) {
        this.view = view;
        this.lifecycle = lifecycle;
        // If the lifecycle is already resumed, the registry replays the missed events on
        // registration, so onAttach runs at once.
        this.lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onViewResumed() {
        onAttach();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onViewPaused() {
        onDetach();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onViewDestroyed() {
        // Unregister before the field is nulled, because this call still reads it; after destroy,
        // attach must run again with a lifecycle before the presenter is reused.
        lifecycle.removeObserver(this);
        lifecycle = null;
        detachView();
        releaseResources();
    }
}
