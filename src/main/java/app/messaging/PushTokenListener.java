package app.messaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The class {@link PushTokenListener} receives the result of a push token task and hands the token on for registration.
 */
public final class PushTokenListener implements OnCompleteListener<String> {

    @Override
    public void onComplete(Task<String> task) {
        // When the task failed no token is registered; its exception is read and discarded.
        if (task.isSuccessful()) {
            String pushToken = task.getResult();
            com.application.hunting.firebase.messaging.FcmNotificationManager.registerFcmToken(pushToken);
        } else {
            task.getException();
        }
    }
}
