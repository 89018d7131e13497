/*
 * Holds the lazily filled reflection cache that ViewUtils.setLeftTopRightBottom reads and writes.
 */
package app.transition;

import java.lang.reflect.Method;

public final class LayoutViewUtils extends MatrixViewUtils {

    public static Method setLeftTopRightBottomMethod;
    public static boolean setLeftTopRightBottomLookedUp;
}
