/*
 * Lets callers unregister a LocationResultListener through the client built on LocationServices.b,
 * and supplies the callback types used when registrations are made and torn down. removeListener
 * does not do the removal itself: it builds a key, posts a message to the API manager's handler
 * and returns a task derived from a fresh taskSource. ListenerStatusCallback turns a zzac reply
 * into a call on its taskSource. ListenerCallback adds a v that runs the notifyComplete chain of
 * its ChainedTransitionListener.
 */
package app.location;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzac;
import com.google.android.gms.location.LocationServices;

import java.util.Objects;

import app.api.core.l0_2;

public final class ActivityRecognitionClient extends n7.b_2<n7.a_2.c_2.c_3> {

    public ActivityRecognitionClient(Context context) {
        super(context, LocationServices.b, new androidx.activity.o_2());
    }

    public final s8.g_2<Void> removeListener(LocationResultListener listener) {
        String simpleName = LocationResultListener.class.getSimpleName();
        q7.i_2.i(listener, "Listener must not be null");
        q7.i_2.f(simpleName, "Listener type must not be empty");
        // The key uses the fixed simple name of LocationResultListener, not listener's runtime
        // class, so a subclass instance gets the same type name as the base class.
        o7.h_2.a_2 key = new o7.h_2.a_2<>(listener, simpleName);
        o7.d_2 apiManager = this.h;
        Objects.requireNonNull(apiManager);
        s8.h_2 taskSource = new s8.h_2<>();
        l0_2 removalCall = new l0_2(key, taskSource);
        Handler handler = apiManager.k;
        // The work runs only when the handler processes the message, which carries
        // apiManager.g.get() and this client along with the removal call.
        handler.sendMessage(handler.obtainMessage(13, new o7.x_2(removalCall, apiManager.g.get(), this)));
        // The caller gets the task produced by taskSource.a.g with a new o7.i0_2, not taskSource's
        // own task.
        return taskSource.a.g(new o7.i0_2());
    }

    public abstract static class ResultCallback implements o7.l_2<f8.n, s8.h_2<Boolean>> {
        /**
         * Starts true; ChainedTransitionListener.notifyComplete sets it false, after which
         * RegistrationOperation.a does nothing.
         */
        public boolean active = true;
    }

    public static class ListenerStatusCallback extends f8.c_2 {
        public final s8.h_2<Void> taskSource;

        public ListenerStatusCallback(s8.h_2<Void> taskSource) {
            this.taskSource = taskSource;
        }

        @Override
        public void v() {
        }

        @Override
        public final void y(zzac zzacVar) {
            Status status = zzacVar.b;
            s8.h_2<Void> taskSource = this.taskSource;
            // Any c of zero or below passes null to taskSource.b; any positive c is wrapped in an
            // ApiException and passed to taskSource.a.
            if ((status.c <= 0 ? 1 : 0) != 0) {
                taskSource.b(null);
            } else {
                taskSource.a(new ApiException(status));
            }
        }
    }

    public static final class ListenerCallback extends ListenerStatusCallback {
        public final TransitionListener listener;

        public ListenerCallback(s8.h_2<Void> taskSource, TransitionListener transitionListener) {
            super(taskSource);
            this.listener = transitionListener;
        }

        /**
         * Overrides the empty base v; listener must be a ChainedTransitionListener, or this cast
         * throws ClassCastException.
         */
        @Override
        public final void v() {
            ((ChainedTransitionListener) this.listener).notifyComplete();
        }
    }

    public interface TransitionListener {
    }
}
