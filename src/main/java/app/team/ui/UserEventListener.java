/*
 * Lifecycle presenter for a TeamMembersView that also receives dog id keys and dog holders through
 * main-thread event methods.
 */
package app.team.ui;

import app.dao.keys.DogHolder;
import app.dao.keys.DogIdKey;
import app.mvp.LifecyclePresenter;

public interface UserEventListener extends LifecyclePresenter<TeamMembersView> {

    void onEventMainThread(DogIdKey event);

    void onEventMainThread(DogHolder event);
}
