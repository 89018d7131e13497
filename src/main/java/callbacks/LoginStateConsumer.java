package callbacks;

import com.application.hunting.activities.MapActivity;
import com.application.hunting.login.EHLoginManager;

import io.reactivex.functions.Consumer;

/**
 * Brings the map screen up to date when the app enters or leaves offline mode: the offline
 * indicator and the buttons that need the server.
 */
public final class LoginStateConsumer implements Consumer<EHLoginManager.OfflineModeEvent> {

    public final MapActivity activity;

    public LoginStateConsumer(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(EHLoginManager.OfflineModeEvent event) {
        activity.updateOfflineState();
    }
}
