package compat;

import android.app.AppOpsManager;
import android.content.Context;

/**
 * App-op calls available from Android 10 (API 29).
 */
public final class AppOpsHelper29 {

    public static AppOpsManager getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    /**
     * Checks the op for uid and packageName without noting it; never throws for a denied op.
     */
    public static int checkOp(AppOpsManager appOpsManager, String op, int uid, String packageName) {
        if (appOpsManager == null) {
            return AppOpsManager.MODE_IGNORED;
        }
        return appOpsManager.checkOpNoThrow(op, uid, packageName);
    }

    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }

    private AppOpsHelper29() {
    }
}
