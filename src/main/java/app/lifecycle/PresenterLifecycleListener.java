package app.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.mvp.LifecyclePresenter;

/**
 * Starts and stops a presenter with its screen: onStart and onStop of the screen are passed on to
 * the presenter (the feed presenters register on the event bus there and leave it again).
 */
public final class PresenterLifecycleListener implements LifecycleListener {
    public final LifecyclePresenter<?> presenter;

    public PresenterLifecycleListener(LifecyclePresenter<?> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        presenter.onStart();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        presenter.onStop();
    }
}
