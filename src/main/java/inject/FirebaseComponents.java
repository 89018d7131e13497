/*
 * Gathers unrelated static helpers together with two ready-made instances that act as a flag
 * supplier and as a Firebase component factory. The helpers cover styleable attribute id arrays
 * for floating action buttons and their menus, shared empty arrays, and a view lookup among a
 * root's descendants. Others do sorted-array binary search with insertion-point results and the
 * matching capacity sizing, build a single-thread background executor, and sort HTTP status codes
 * into two groups.
 */
package inject;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.application.hunting.R;
import com.google.android.gms.internal.measurement.k1_2;

import measurement.MeasurementFlags;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import flags.FlagSupplier;
import suppliers.MapQueries;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

public final class FirebaseComponents implements FlagSupplier, ComponentFactory {
    public static final int[] FAB_ATTRIBUTES = {R.attr.backgroundTint, R.attr.backgroundTintMode, R.attr.borderWidth, R.attr.elevation, R.attr.fabCustomSize, R.attr.fabSize, R.attr.fab_colorDisabled, R.attr.fab_colorNormal, R.attr.fab_colorPressed, R.attr.fab_colorRipple, R.attr.fab_elevationCompat, R.attr.fab_hideAnimation, R.attr.fab_label, R.attr.fab_progress, R.attr.fab_progress_backgroundColor, R.attr.fab_progress_color, R.attr.fab_progress_indeterminate, R.attr.fab_progress_max, R.attr.fab_progress_showBackground, R.attr.fab_shadowColor, R.attr.fab_shadowRadius, R.attr.fab_shadowXOffset, R.attr.fab_shadowYOffset, R.attr.fab_showAnimation, R.attr.fab_showShadow, R.attr.fab_size, R.attr.hideMotionSpec, R.attr.hoveredFocusedTranslationZ, R.attr.maxImageSize, R.attr.pressedTranslationZ, R.attr.rippleColor, R.attr.showMotionSpec, R.attr.useCompatPadding};
    public static final int[] MENU_ATTRIBUTES = {R.attr.menu_animationDelayPerItem, R.attr.menu_backgroundColor, R.attr.menu_buttonSpacing, R.attr.menu_buttonToggleAnimation, R.attr.menu_colorNormal, R.attr.menu_colorPressed, R.attr.menu_colorRipple, R.attr.menu_fab_hide_animation, R.attr.menu_fab_label, R.attr.menu_fab_show_animation, R.attr.menu_fab_size, R.attr.menu_icon, R.attr.menu_labels_colorNormal, R.attr.menu_labels_colorPressed, R.attr.menu_labels_colorRipple, R.attr.menu_labels_cornerRadius, R.attr.menu_labels_customFont, R.attr.menu_labels_ellipsize, R.attr.menu_labels_hideAnimation, R.attr.menu_labels_margin, R.attr.menu_labels_maxLines, R.attr.menu_labels_padding, R.attr.menu_labels_paddingBottom, R.attr.menu_labels_paddingLeft, R.attr.menu_labels_paddingRight, R.attr.menu_labels_paddingTop, R.attr.menu_labels_position, R.attr.menu_labels_showAnimation, R.attr.menu_labels_showShadow, R.attr.menu_labels_singleLine, R.attr.menu_labels_style, R.attr.menu_labels_textColor, R.attr.menu_labels_textSize, R.attr.menu_openDirection, R.attr.menu_shadowColor, R.attr.menu_shadowRadius, R.attr.menu_shadowXOffset, R.attr.menu_shadowYOffset, R.attr.menu_showShadow};

    public static final FirebaseComponents REGISTRAR = new FirebaseComponents();
    /**
     * Zero-length arrays can hold no elements, so one shared instance of each can serve wherever
     * an empty int or Object array is needed.
     */
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public static final FirebaseComponents SECONDARY_REGISTRAR = new FirebaseComponents();

    /**
     * Searches only below root: each child's findViewById covers that child and its descendants,
     * children are tried in index order and the first hit wins, so root itself is never returned.
     * A root that is not a ViewGroup, or that has no matching descendant, yields null.
     */
    public static View findChildViewById(View root, int id) {

        if (!(root instanceof ViewGroup)) {
            return null;
        }

        ViewGroup parent = (ViewGroup) root;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            View found = child.findViewById(id);
            if (found == null) {
                continue;
            }
            return found;
        }

        return null;

    }

    @Override
    public Object supply() {
        List entries = MapQueries.ALL;
        return ((MeasurementFlags) k1_2.c.get()).read();
    }

    // Returns the index of value, or the bitwise complement of its insertion point.
    public static int binarySearchInts(int[] a, int size, int value) {
        // Only the first size entries are searched, and they must be sorted ascending. Example:
        // for a = {2, 5, 9}, size 3 and value 6, mid 1 holds 5 so lo becomes 2, then mid 2 holds 9
        // so hi becomes 1; the loop ends and ~2 = -3 is returned. Size 0 returns -1. With
        // duplicates, any matching index may come back.
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even when lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int midVal = a[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal <= value) {
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        return ~lo;
    }

    // Returns the index of value, or the bitwise complement of its insertion point.
    public static int binarySearchLongs(long[] a, int size, long value) {
        // Same search over longs. Example: for a = {10, 20}, size 2 and value 20, mid 0 moves lo
        // to 1, then mid 1 matches and 1 is returned.
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long midVal = a[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal <= value) {
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        return ~lo;
    }

    public static boolean objectEquals(Object a, Object b) {
        // Null-tolerant equality: two nulls are equal, a null a never equals a non-null b, and
        // otherwise a.equals(b) decides.
        return a == b || (a != null && a.equals(b));
    }

    public static int idealIntArraySize(int need) {
        // Converts the count to bytes at 4 per int and rounds up to the smallest 2^i - 12 for i
        // from 4 to 31. Example: need 10 gives 40 bytes; 4 and 20 are too small and 52 fits, so 52
        // / 4 = 13 elements. need 0 gives 1.
        int size = need * 4;
        for (int i = 4; i < 32; i++) {
            int cap = (1 << i) - 12;
            if (size <= cap) {
                size = cap;
                break;
            }
        }
        return size / 4;
    }

    public static int idealLongArraySize(int need) {
        // Same rounding at 8 bytes per long. Example: need 10 gives 80 bytes, the first bound that
        // fits is 116, and 116 / 8 truncates to 14.
        int size = need * 8;
        for (int i = 4; i < 32; i++) {
            int cap = (1 << i) - 12;
            if (size <= cap) {
                size = cap;
                break;
            }
        }
        return size / 8;
    }

    public static ExecutorService createFirebaseExecutor() {
        // With core size 0, maximum 1 and an unbounded queue, at most one thread exists and tasks
        // run one at a time in submission order. The thread exits after 30 idle seconds, and the
        // next task starts a new one.
        return new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory("firebase-iid-executor"));
    }

    public static int classifyHttpStatus(int i) {
        // Sorts status codes into two groups: 2xx and 4xx give 0, while 3xx, 5xx and anything
        // below 200 or above 499 give 1. Example: 404 gives 0, 503 gives 1 and 150 gives 1.
        if (i >= 200 && i <= 299) {
            return 0;
        }
        if (i >= 300 && i <= 399) {
            return 1;
        }
        if (i < 400 || i > 499) {
            return 1;
        }
        return 0;
    }


    @Override
    public Object create(ComponentContainer container) {
        // The heart-beat info's own factory builds it from the container's Context and its
        // heart-beat consumers.
        return DefaultHeartBeatInfo.component().getFactory().create(container);
    }

}
