package app.ui;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

/**
 * Finds the activity behind a context, unwrapping context wrappers (e.g. a dialog's themed
 * context).
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /**
     * @return the ComponentActivity behind the context, or null if there is none
     */
    public static ComponentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * @return the FragmentActivity behind the context, or null if there is none
     */
    public static FragmentActivity findFragmentActivity(Context context) {
        ComponentActivity activity = findActivity(context);
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }
}
