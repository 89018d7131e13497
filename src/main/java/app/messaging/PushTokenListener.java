package app.messaging;

import s8.c_2;
import s8.g_2;

/**
 * The class {@link PushTokenListener} receives the result of a push token task and hands the token on for registration.
 */
public final class PushTokenListener implements c_2<String> {

    @Override
    public void a(g_2<String> task) {
        // When n() is false no token is registered; i() is called and its result is discarded.
        if (task.n()) {
            String pushToken = task.j();
            com.application.hunting.firebase.messaging.FcmTokenRegistrar.registerFcmToken(pushToken);
        } else {
            task.i();
        }
    }
}
