/*
 * Gives transitions access to hidden View state: the animation matrix, frame bounds, transition
 * alpha and visibility flags, plus Property objects that animators can drive. Each reflective
 * member is looked up once, with its LookedUp flag set even on failure, and cached in public
 * static fields shared with MatrixViewUtils, LayoutViewUtils and TransitionAlphaViewUtils.
 * Transition alpha is read through the shared viewUtils instance and written here directly.
 */
package app.transition;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Helpers that reach hidden {@link View} methods and fields through reflection.
 */
public final class ViewUtils {
    /**
     * Routes get and set under the name translationAlpha to getTransitionAlpha and
     * setTransitionAlpha below, so an ObjectAnimator can animate transition alpha.
     */
    public static final Property<View, Float> translationAlphaProperty = new TranslationAlphaProperty();
    public static final Property<View, Rect> clipBoundsProperty = new ClipBoundsProperty();

    private static class TranslationAlphaProperty extends Property<View, Float> {

        TranslationAlphaProperty() {
            super(Float.class, "translationAlpha");
        }

        @Override
        public Float get(View object) {
            return getTransitionAlpha(object);
        }

        @Override
        public void set(View object, Float value) {
            setTransitionAlpha(object, value);
        }
    }

    private static class ClipBoundsProperty extends Property<View, Rect> {

        ClipBoundsProperty() {
            super(Rect.class, "clipBounds");
        }

        @Override
        public Rect get(View object) {
            return ViewCompat.getClipBounds(object);
        }

        @Override
        public void set(View object, Rect value) {
            ViewCompat.setClipBounds(object, value);
        }
    }

    /**
     * Single instance whose getTransitionAlpha resolves to the TransitionAlphaViewUtils override
     * and its ViewUtilsBase fallback.
     */
    public static final LayoutViewUtils viewUtils = new LayoutViewUtils();

    /**
     * Calls the hidden View#setAnimationMatrix through reflection.
     */
    public static void setAnimationMatrix(View view, Matrix matrix) {
        // The cache lives in MatrixViewUtils, so a lookup done here is also seen through that
        // class; when the method is missing, the call is silently skipped.
        if (!MatrixViewUtils.setAnimationMatrixLookedUp) {
            try {
                MatrixViewUtils.setAnimationMatrixMethod = View.class.getDeclaredMethod("setAnimationMatrix",
                        new Class[] {Matrix.class});
                MatrixViewUtils.setAnimationMatrixMethod.setAccessible(true);
            } catch (NoSuchMethodException ignored) {
            }
            MatrixViewUtils.setAnimationMatrixLookedUp = true;
        }
        // Read into a local once, so the null check and the invoke use the same reference.
        Method setAnimationMatrixMethod = MatrixViewUtils.setAnimationMatrixMethod;
        if (setAnimationMatrixMethod != null) {
            try {
                setAnimationMatrixMethod.invoke(view, matrix);
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    /**
     * Calls the hidden View#setLeftTopRightBottom through reflection.
     */
    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        // Same lookup-once pattern, cached in LayoutViewUtils; the four ints are boxed into the
        // invoke arguments, and the frame is left unchanged when the method is missing.
        if (!LayoutViewUtils.setLeftTopRightBottomLookedUp) {
            try {
                LayoutViewUtils.setLeftTopRightBottomMethod = View.class.getDeclaredMethod("setLeftTopRightBottom",
                        new Class[]{int.class, int.class, int.class, int.class});
                LayoutViewUtils.setLeftTopRightBottomMethod.setAccessible(true);
            } catch (NoSuchMethodException ignored) {
            }
            LayoutViewUtils.setLeftTopRightBottomLookedUp = true;
        }
        Method setLeftTopRightBottomMethod = LayoutViewUtils.setLeftTopRightBottomMethod;
        if (setLeftTopRightBottomMethod != null) {
            try {
                setLeftTopRightBottomMethod.invoke(view, left, top, right, bottom);
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    /**
     * Calls the hidden View#setTransitionAlpha through reflection, or sets the plain alpha
     * when that method is not available.
     */
    public static void setTransitionAlpha(View view, float alpha) {
        if (!TransitionAlphaViewUtils.setTransitionAlphaLookedUp) {
            try {
                TransitionAlphaViewUtils.setTransitionAlphaMethod = View.class.getDeclaredMethod("setTransitionAlpha",
                        new Class[]{float.class});
                TransitionAlphaViewUtils.setTransitionAlphaMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // Failed to retrieve the setTransitionAlpha method
            }
            TransitionAlphaViewUtils.setTransitionAlphaLookedUp = true;
        }
        Method setTransitionAlphaMethod = TransitionAlphaViewUtils.setTransitionAlphaMethod;
        if (setTransitionAlphaMethod != null) {
            try {
                setTransitionAlphaMethod.invoke(view, alpha);
            } catch (IllegalAccessException e) {
                // Do nothing
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        } else {
            // Reached only when the lookup failed; an IllegalAccessException on invoke does not
            // fall back and leaves alpha unchanged.
            view.setAlpha(alpha);
        }
    }

    /**
     * Delegates to the shared instance, so reads use the reflective getter or, when it is
     * unavailable, the saved-alpha division in ViewUtilsBase.
     */
    public static float getTransitionAlpha(View view) {
        return viewUtils.getTransitionAlpha(view);
    }

    /**
     * Cache for the hidden mViewFlags field, filled on the first setVisibilityFlags call.
     */
    public static Field viewFlagsField;
    public static boolean viewFlagsFieldLookedUp;

    /**
     * Writes the visibility straight into the flag field instead of calling setVisibility; the
     * argument is ORed in as given, so it should hold only visibility bits.
     */
    public static void setVisibilityFlags(View view, int visibility) {
        if (!viewFlagsFieldLookedUp) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                // Do nothing
            }
            viewFlagsFieldLookedUp = true;
        }
        if (viewFlagsField != null) {
            try {
                // Read-modify-write keeps every bit outside the mask. Example: flags 0x24 holding
                // INVISIBLE (4) with View.GONE (8) give (0x24 & ~0xC) | 8 = 0x28.
                int viewFlags = viewFlagsField.getInt(view);
                // 0xC masks the visibility bits of mViewFlags
                int newVisibility = (viewFlags & ~0xC) | visibility;
                viewFlagsField.setInt(view, newVisibility);
            } catch (IllegalAccessException e) {
                // Do nothing
            }
        }
    }
}
