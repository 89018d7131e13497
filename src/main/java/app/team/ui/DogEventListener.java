/*
 * Edit-user contract that also receives UserIdKey events through the main-thread event method.
 */
package app.team.ui;

import app.dao.keys.UserIdKey;
import app.ui.common.EditUserContract;

public interface DogEventListener extends EditUserContract {

    void onEventMainThread(UserIdKey event);

}
