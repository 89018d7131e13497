/*
 * Groups static formatting, animation and card-background helpers behind shared singleton
 * instances. logMessage and formatDuration build fixed-width log text from a task, its group and a
 * nanosecond count. playTogetherWithSpacer stretches an AnimatorSet to cover its latest-ending
 * child. The card methods cast a CardDelegate to CardView$a and keep its ShadowDrawable's radius
 * and two flags in step with the card, then recompute padding from radius and elevation.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import androidx.cardview.widget.CardView$a;

import card.CardDelegate;
import card.ShadowDrawable;
import card.ShadowPadding;

import com.application.hunting.R;
import com.google.android.gms.internal.measurement.n1_2;

import flags.FlagChanges;
import flags.FlagState;
import flags.LimitFlags;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import scheduling.ScheduledTask;
import scheduling.TaskGroup;
import scheduling.TaskScheduler;

import suppliers.MapQueries;
import analytics.internal.ValueSupplier;

/**
 * Helper class for cardviews
 */
public final class CardViewHelper implements ValueSupplier {
    
    public static final FlagState CARD_FLAG_STATE_A = new FlagState();
    
    public static final FlagChanges CARD_FLAG_STATE_B = new FlagChanges();
    
    public static final CardViewHelper INSTANCE = new CardViewHelper();
    
    public static final CardViewHelper IMPL = new CardViewHelper();
    
    /**
     * Writes the group name, then the tag left-justified to 22 characters, then the task name, so
     * that columns line up; the line is logged only when the logger allows FINE.
     */
    public static final void logMessage(ScheduledTask msg, TaskGroup wifiPeer, String tag) {
        Logger logger = TaskScheduler.logger;
        String name = wifiPeer.name;
        Object[] objArr = { tag };
        String s = String.format("%-22s", Arrays.copyOf(objArr, objArr.length));
        logger.fine(name + " " + s + ": " + msg.name);
    }
    
    
    /**
     * Treats j as nanoseconds and rounds half away from zero to whole s, ms or µs; the
     * 999500-style cutoffs move values that would round to 1000 of a unit into the next unit. For
     * example, 1,500,000 gives (1,500,000+500,000)/1,000,000 = 2, so "2 ms" right-aligned to six
     * characters, and -1,500,000 gives "-2 ms".
     */
    public static final String formatDuration(long j) {
        String s;
        if (j <= -999500000) {
            s = ((j - 500000000) / 1000000000) + " s ";
        } else if (j <= -999500) {
            s = ((j - 500000) / 1000000) + " ms";
        } else if (j <= 0) {
            s = ((j - 500) / 1000) + " µs";
        } else if (j < 999500) {
            s = ((j + 500) / 1000) + " µs";
        } else if (j < 999500000) {
            s = ((j + 500000) / 1000000) + " ms";
        } else {
            s = ((j + 500000000) / 1000000000) + " s ";
        }
        Object[] objArr = { s };
        String m = String.format("%6s", Arrays.copyOf(objArr, objArr.length));
        return m;
    }
    /**
     * The list must accept add at index 0. The zero-valued spacer lasts as long as the largest
     * start delay plus duration among the children: delays 100 and 0 with durations 200 and 250
     * give 300, and an empty list gives a spacer of 0.
     */
    public static final void playTogetherWithSpacer(AnimatorSet animatorSet, List animators) {
        long maxFullDuration = 0L;
        int i = 0;
        for (int size = animators.size(); i < size; i++) {
            Animator animator = (Animator) animators.get(i);
            Animator it = animator;
            maxFullDuration = Math.max(maxFullDuration, it.getStartDelay() + it.getDuration());
        }
        ValueAnimator spacerAnimator = ValueAnimator.ofInt(0, 0);
        spacerAnimator.setDuration(maxFullDuration);
        animators.add(0, spacerAnimator);
        animatorSet.playTogether(animators);
    }
    
    
    
    public static final int[] keylineAttrs;
    public static final int[] layoutAttrs;
    
    static {
        // @formatter:off
        keylineAttrs = new int[] { R.attr.keylines, R.attr.statusBarBackground };
        layoutAttrs = new int[] { android.R.attr.layout_gravity, R.attr.layout_anchor,
                  R.attr.layout_anchorGravity, R.attr.layout_behavior,
                  R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge,
                  R.attr.layout_keyline };
        // @formatter:on
    }
    
    
    //    cardview
    public ShadowDrawable getCardBackground(CardDelegate a) {
        // Any other delegate type fails here with ClassCastException.
        CardView$a it = (CardView$a) a;
        return (ShadowDrawable) it.a;
    }
    
    public float getRadius(CardDelegate a) {
        return getCardBackground(a).radius;
    }
    
    public float getElevation(CardDelegate a) {
        return getCardBackground(a).elevation;
    }
    
    public void setRadius(CardDelegate a, float f) {
        ShadowDrawable cardBackground = getCardBackground(a);
        CardView$a it = (CardView$a) a;
        final boolean useCompatPadding = it.this$0.getUseCompatPadding();
        final boolean preventOverlap = it.a();
        // Only a change in radius or in either flag rewrites the drawable, recomputes its bounds
        // and requests a redraw; padding is refreshed on every call regardless.
        if (f != cardBackground.radius ||
              cardBackground.useCompatPadding != useCompatPadding ||
              cardBackground.preventOverlap != preventOverlap) {
            
            cardBackground.radius = f;
            cardBackground.useCompatPadding = useCompatPadding;
            cardBackground.preventOverlap = preventOverlap;
            cardBackground.updateBounds(null);
            cardBackground.invalidateSelf();
        }
        updatePadding(a);
    }
    
    public void updatePadding(CardDelegate a) {
        CardView$a it = (CardView$a) a;
        if (!it.this$0.getUseCompatPadding()) {
            it.b(0, 0, 0, 0);
            return;
        }
        float radius = getRadius(a);
        float elevation = getElevation(a);
        // Both results are rounded up, so 2.1 becomes 3, and each value is passed twice.
        int horizontalPadding = (int) Math.ceil(ShadowPadding.calculateHorizontalPadding(radius, elevation, it.a()));
        int verticalPadding = (int) Math.ceil(ShadowPadding.calculateVerticalPadding(radius, elevation, it.a()));
        it.b(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding); }
    
    @Override
    public Object get() {
        List unused = MapQueries.ALL;
        // The limit is narrowed to int before it is boxed as the supplied value.
        return (int) ((LimitFlags) n1_2.c.zza()).getLimit();
    }
}
