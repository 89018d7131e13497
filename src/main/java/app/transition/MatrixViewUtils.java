/*
 * Calls the hidden View matrix transforms through reflection, looking each method up once and
 * caching it in static fields. The setAnimationMatrix pair is declared here but filled by
 * ViewUtils.setAnimationMatrix, so all callers share one cache. A failed lookup leaves the method
 * null, and the call then does nothing and leaves the matrix unchanged.
 */
package app.transition;

import android.graphics.Matrix;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MatrixViewUtils extends TransitionAlphaViewUtils {

    public static Method setAnimationMatrixMethod;
    public static boolean setAnimationMatrixLookedUp;
    public static Method transformMatrixToGlobalMethod;
    public static boolean transformMatrixToGlobalLookedUp;
    public static Method transformMatrixToLocalMethod;
    public static boolean transformMatrixToLocalLookedUp;

    public final void transformMatrixToGlobal(View view, Matrix matrix) {
        if (!transformMatrixToGlobalLookedUp) {
            try {
                transformMatrixToGlobalMethod = View.class
                        .getDeclaredMethod("transformMatrixToGlobal", Matrix.class);
                transformMatrixToGlobalMethod.setAccessible(true);
            } catch (NoSuchMethodException ignored) {
            }
            // Set even when the lookup failed, so a missing method is searched for only once.
            transformMatrixToGlobalLookedUp = true;
        }
        if (transformMatrixToGlobalMethod != null) {
            try {
                transformMatrixToGlobalMethod.invoke(view, matrix);
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException e) {
                // An exception thrown inside the View method is unwrapped from
                // InvocationTargetException and rethrown in a RuntimeException, while an access
                // failure is ignored.
                throw new RuntimeException(e.getCause());
            }
        }
    }

    public final void transformMatrixToLocal(View view, Matrix matrix) {
        if (!transformMatrixToLocalLookedUp) {
            try {
                transformMatrixToLocalMethod = View.class
                        .getDeclaredMethod("transformMatrixToLocal", Matrix.class);
                transformMatrixToLocalMethod.setAccessible(true);
            } catch (NoSuchMethodException ignored) {
            }
            transformMatrixToLocalLookedUp = true;
        }
        if (transformMatrixToLocalMethod != null) {
            try {
                transformMatrixToLocalMethod.invoke(view, matrix);
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

}
