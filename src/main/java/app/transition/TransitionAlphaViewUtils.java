/*
 * Reads a view's transition alpha through the hidden getTransitionAlpha, which is looked up once
 * by reflection and cached. The set fields here are filled by ViewUtils.setTransitionAlpha. When
 * the getter is missing or not accessible, ViewUtilsBase divides the current alpha by any alpha
 * saved under the save_non_transition_alpha tag.
 */
package app.transition;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TransitionAlphaViewUtils extends ViewUtilsBase {

    public static Method getTransitionAlphaMethod;
    public static boolean getTransitionAlphaLookedUp;
    public static Method setTransitionAlphaMethod;
    public static boolean setTransitionAlphaLookedUp;

    @Override
    public final float getTransitionAlpha(View view) {
        if (!getTransitionAlphaLookedUp) {
            try {
                getTransitionAlphaMethod = View.class.getDeclaredMethod("getTransitionAlpha");
                getTransitionAlphaMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // Failed to retrieve the getTransitionAlpha method
            }
            getTransitionAlphaLookedUp = true;
        }
        if (getTransitionAlphaMethod != null) {
            try {
                return (Float) getTransitionAlphaMethod.invoke(view);
            } catch (IllegalAccessException e) {
                // Do nothing
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
        // Example fallback: alpha 0.3 with a saved 0.6 gives 0.5; with no tag, the plain 0.3 is
        // returned.
        return super.getTransitionAlpha(view);
    }
}
