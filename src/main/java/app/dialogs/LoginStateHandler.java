/*
 * Serves two unrelated callbacks, depending on what value holds. As an Rx Consumer over an
 * EHLoginManager it stores the network state from LoginData and emits it on the manager's subject.
 * As a Function over a String query it tests whether a map object's title contains that query.
 */
package app.dialogs;

import android.net.NetworkInfo;

import com.application.hunting.login.EHLoginManager;

import app.zalvotor.ui.MapObjectAdapter;
import app.model.LoginData;
import functions.Function;
import io.reactivex.functions.Consumer;

public final class LoginStateHandler implements Function, Consumer {

    public final Object value;

    public LoginStateHandler(Object value) {
        this.value = value;
    }

    @Override
    public final void accept(Object state) {
        final EHLoginManager loginManager = (EHLoginManager) value;
        final LoginData loginData = (LoginData) state;

        // The state is stored before it is emitted, so subscribers that read
        // loginManager.networkState see the new value.
        NetworkInfo.State networkState = loginManager.networkState = loginData.state;
        loginManager.networkStateSubject.onNext(networkState);
    }

    @Override
    public final Object apply(Object mapObject) {
        final String query = (String) value;
        final MapObjectAdapter.MapObjectItem queryInfo = (MapObjectAdapter.MapObjectItem) mapObject;

        final String title = queryInfo.title;
        // Only the title is lowercased, so the query must already be lowercase to match. A null
        // title never matches.
        return (title != null && title.toLowerCase().contains(query));
    }
}
