/*
 * A Handler bound to a given looper, optionally with a Callback; dispatchMessage is final and
 * forwards to the standard Handler dispatch.
 */
package app.signin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CallbackHandler extends Handler {
    public CallbackHandler(Looper looper) {
        super(looper);
    }


    public CallbackHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }


    @Override
    public final void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }
}
