package alerts;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.application.hunting.activities.MapActivity;

import java.util.Arrays;
import java.util.List;

import app.permission.BackgroundLocationPermission;

/**
 * Keeps track of the location permission dialog the map screen shows, so that the screen can save
 * its tag, close it once the permission is granted and bring it back after the screen resumes.
 */
public final class DialogManager {

    /**
     * Tags of the dialogs that ask for the location permissions.
     */
    public static final List<String> PERMISSION_DIALOG_TAGS = Arrays.asList(
            "LOCATION_PERMISSIONS_EXPLANATION_DIALOG_TAG",
            "LOCATION_PERMISSIONS_REQUIRED_DIALOG_TAG",
            BackgroundLocationPermission.explanationDialogTag,
            BackgroundLocationPermission.requiredDialogTag);

    public final MapActivity activity;

    /**
     * Tag of the permission dialog shown now, or null. Saved by the activity and handed back on
     * recreation.
     */
    public String shownDialogTag;

    public DialogManager(MapActivity activity, String shownDialogTag) {
        this.activity = activity;
        this.shownDialogTag = shownDialogTag;
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new DialogTracker(), false);
    }

    /**
     * The location permission is granted: the permission dialog still open is no longer needed.
     */
    public void onPermissionGranted() {
        FragmentManager manager = activity.getSupportFragmentManager();
        if (shownDialogTag != null) {
            Fragment dialog = manager.findFragmentByTag(shownDialogTag);
            if (dialog instanceof DialogFragment) {
                ((DialogFragment) dialog).dismissAllowingStateLoss();
            }
        }
        shownDialogTag = null;
    }

    /**
     * Brings back the permission dialog that was shown but is gone now (for example closed while
     * the system settings were open): the location permission flow runs again and shows the
     * dialog that still fits, or reports the permission as granted.
     */
    public void restore() {
        if (shownDialogTag != null
                && activity.getSupportFragmentManager().findFragmentByTag(shownDialogTag) == null) {
            activity.locationPermissionHelper.requestPermissionFlow();
        }
    }

    /**
     * Follows the permission dialogs of the activity's fragment manager: a resumed one becomes the
     * shown dialog, and one closed by the user (not by a configuration change) is forgotten.
     */
    public final class DialogTracker extends FragmentManager.FragmentLifecycleCallbacks {

        @Override
        public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            if (PERMISSION_DIALOG_TAGS.contains(f.getTag())) {
                shownDialogTag = f.getTag();
            }
        }

        @Override
        public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            if (f.getTag() != null && f.getTag().equals(shownDialogTag)
                    && !f.requireActivity().isChangingConfigurations()) {
                shownDialogTag = null;
            }
        }
    }
}
