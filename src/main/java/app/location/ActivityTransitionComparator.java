package app.location;

import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

public final class ActivityTransitionComparator implements Comparator {

    @Override
    public final int compare(Object o, Object o2) {
        ActivityTransition activityTransition = (ActivityTransition) o;
        ActivityTransition activityTransition2 = (ActivityTransition) o2;
        int i = activityTransition.b;
        int i2 = activityTransition2.b;
        if (i != i2) {
            if (i < i2) {
                return -1;
            }
            return 1;
        } else if (activityTransition.c == activityTransition2.c) {
            return 0;
        } else {
            return activityTransition.c < activityTransition2.c ? -1 : 1;
        }
    }
}
