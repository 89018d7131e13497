package app.transition;

import android.app.PendingIntent;
import android.view.View;

import com.application.hunting.R;
import com.google.android.gms.internal.location.zzbe;

public class ViewUtilsBase implements o7.l_2 {
    /**
     * pendingIntent is read only by a, which casts it to PendingIntent.
     */
    public ViewUtilsBase(Object pendingIntent) {
        this.pendingIntent = pendingIntent;
    }


    public Object pendingIntent;

    /**
     * Sends a request for the stored pending intent to the connected location service.
     */
    @Override
    public final void a(Object client, Object taskSource) {
        try {
            PendingIntent intent = (PendingIntent) this.pendingIntent;
            f8.n locationClient = (f8.n) client;
            s8.h_2 completionSource = (s8.h_2) taskSource;
            j8.a_2.d_2 callback = new j8.a_2.d_2(completionSource);
            f8.h_2 clientHelper = locationClient.B;
            clientHelper.a.a();
            ((f8.f_2) clientHelper.a.b()).H(new zzbe(2, null, null, intent, null, callback));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public ViewUtilsBase() {}

    /**
     * Undoes a saved non-transition alpha. Example: alpha 0.3 with a saved 0.6 gives 0.5. Without
     * the tag, the plain alpha is returned.
     */
    public float getTransitionAlpha(View view) {
        Float savedAlpha = (Float) view.getTag(R.id.save_non_transition_alpha);
        if (savedAlpha != null) {
            return view.getAlpha() / savedAlpha;
        }
        return view.getAlpha();
    }

    // Rethrows any exception from the service call unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
