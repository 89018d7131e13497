/*
 * Orders ActivityTransition objects by activity type, then by transition type, both ascending; any
 * argument that is not an ActivityTransition makes the casts throw.
 */
package app.location;

import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

public final class ActivityTransitionComparator implements Comparator {

    @Override
    public final int compare(Object o, Object o2) {
        ActivityTransition activityTransition = (ActivityTransition) o;
        ActivityTransition activityTransition2 = (ActivityTransition) o2;
        int i = activityTransition.getActivityType();
        int i2 = activityTransition2.getActivityType();
        // Explicit comparisons rather than subtraction avoid int overflow; for example, types 3
        // and 7 return -1 without the transition types being looked at.
        if (i != i2) {
            if (i < i2) {
                return -1;
            }
            return 1;
        } else if (activityTransition.getTransitionType() == activityTransition2.getTransitionType()) {
            return 0;
        } else {
            return activityTransition.getTransitionType() < activityTransition2.getTransitionType() ? -1 : 1;
        }
    }
}
