package compat;

import android.app.AppOpsManager;
import android.content.Context;

/**
 * App-op calls through the framework AppOpsManager.
 */
public final class AppOpsHelper {

    /**
     * @return the app op of the permission, or null when it has none.
     */
    public static String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }

    /**
     * Notes the op on behalf of packageName and returns its mode; never throws for a denied op.
     */
    public static int checkOp(AppOpsManager appOpsManager, String op, String packageName) {
        if (appOpsManager == null) {
            return AppOpsManager.MODE_IGNORED;
        }
        return appOpsManager.noteProxyOpNoThrow(op, packageName);
    }

    private AppOpsHelper() {
    }
}
