package app.transition;

import android.view.View;

import androidx.transition.TransitionPropagation;
import androidx.transition.TransitionValues;

/**
 * Captures a view's visibility and its center location on screen.
 */
public abstract class VisibilityPropagation extends TransitionPropagation {

    /**
     * Name of View's visibility in captured values. Contains an Integer value for View's
     * visibility.
     */
    static final String PROPNAME_VISIBILITY = "android:visibilityPropagation:visibility";

    /**
     * Name of the View's center in captured values. Contains an int[2] with the x and y
     * location on screen of the center of the View, adjusted by the View's translation values.
     */
    static final String PROPNAME_VIEW_CENTER = "android:visibilityPropagation:center";

    /**
     * Both keys this class writes in c.
     */
    public static final String[] VISIBILITY_PROPAGATION_VALUES = {PROPNAME_VISIBILITY,
            PROPNAME_VIEW_CENTER};

    /**
     * Returns the captured center coordinate at the given index (0 for x, 1 for y),
     * or -1 when no center was captured.
     */
    public static int getViewCoordinate(TransitionValues transitionValues, int index) {
        if (transitionValues == null) {
            return -1;
        }
        int[] center = (int[]) transitionValues.values.get(PROPNAME_VIEW_CENTER);
        if (center == null) {
            return -1;
        }
        return center[index];
    }

    /**
     * Captures the View's visibility and its center location on screen. The
     * center location is adjusted by the View's translation values.
     */
    @Override
    public final void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        // A visibility already captured under android:visibility:visibility wins over the view's
        // current visibility.
        Integer visibility = (Integer) transitionValues.values.get("android:visibility:visibility");
        if (visibility == null) {
            visibility = view.getVisibility();
        }
        transitionValues.values.put(PROPNAME_VISIBILITY, visibility);
        int[] center = new int[2];
        // Example: screen location x 100, translationX 10.4 and width 51 give x = 100 + 10 + 25 =
        // 135. Odd sizes round down when halved.
        view.getLocationOnScreen(center);
        center[0] += Math.round(view.getTranslationX());
        center[0] += view.getWidth() / 2;
        center[1] += Math.round(view.getTranslationY());
        center[1] += view.getHeight() / 2;
        transitionValues.values.put(PROPNAME_VIEW_CENTER, center);
    }

    /**
     * Returns the captured visibility, or {@link View#GONE} when none was captured.
     *
     * @param transitionValues The TransitionValues object that holds the captured values
     */
    public final int getVisibility(TransitionValues transitionValues) {
        if (transitionValues == null) {
            return View.GONE;
        }
        Integer visibility = (Integer) transitionValues.values.get(PROPNAME_VISIBILITY);
        if (visibility == null) {
            return View.GONE;
        }
        return (Integer) visibility;
    }

    @Override
    public final String[] getPropagationProperties() {
        return VISIBILITY_PROPAGATION_VALUES;
    }

}
