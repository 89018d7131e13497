package app.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;

import androidx.core.util.ObjectsCompat;

import com.google.android.gms.internal.measurement.u0_2;

import compat.AppOpsHelper;
import compat.AppOpsHelper29;

import java.util.List;

import suppliers.MapQueries;
import analytics.internal.NumericFlagValue;
import analytics.internal.ValueSupplier;

/**
 * Helper class for common utility methods
 */
public final class CommonUtils implements ValueSupplier {
    
    public static final CommonUtils INSTANCE = new CommonUtils();
    
    /**
     * Checks both the given permission and its corresponding app op.
     *
     * @param context    The context for accessing resources.
     * @param permission The Manifest.permission to check.
     * @return {@code 0} if the permission has been granted and the app op
     * is not set to deny, {@code -2} if the app op is set to deny,
     * and {@code -1} otherwise.
     */
    public static int checkPermissionAppOp(Context context, String permission) {
        final int pid = android.os.Process.myPid();
        final int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        
        int permissionCheck = context.checkPermission(permission, pid, uid);
        // A denied permission returns at once, without checking the app op.
        if (permissionCheck == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }
        final String op = AppOpsHelper.permissionToOp(permission);
        // A permission with no app op counts as granted once the permission check passes.
        if (op == null) {
            return PackageManager.PERMISSION_GRANTED;
        }
        
        // Without a package name, the first package for this uid is used. If there is none, the
        // result is denied.
        if (packageName == null) {
            String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packageNames[0];
        }
        
        int mode;
        // uid came from myUid(), so the first test always holds and the branch depends only on the
        // package name matching.
        if (android.os.Process.myUid() == uid && ObjectsCompat.equals(context.getPackageName(), packageName)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppOpsManager appOpsManager = AppOpsHelper29.getAppOpsManager(context);
                // From Q on, the calling uid is checked first. Only if that is allowed is this
                // app's own uid checked, so both must allow the op.
                mode = AppOpsHelper29.checkOp(appOpsManager, op, Binder.getCallingUid(), packageName);
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    mode = AppOpsHelper29.checkOp(appOpsManager, op, uid, AppOpsHelper29.getOpPackageName(context));
                }
            }
            else mode = AppOpsHelper.checkOp(AppOpsHelper.getSystemService(context, AppOpsManager.class), op, packageName);
        } else {
            mode = AppOpsHelper.checkOp(AppOpsHelper.getSystemService(context, AppOpsManager.class), op, packageName);
        }
        // -2: the app op is set to deny
        return mode == AppOpsManager.MODE_ALLOWED? PackageManager.PERMISSION_GRANTED : -2;
        
    }
    
    /**
     * Check whether the given <var>element</var> is present in the array.
     * Note that the elements are compared using {@link Equality#areEqual(Object, Object)}.
     *
     * @param <T>      the type of the elements.
     * @param elements the elements.
     * @param element  the element to find in the array.
     * @return {@code true} if the element is present;
     * {@code false} if it is absent.
     */
    public static <T> boolean containsElement(T[] elements, T element) {
        // A null array is treated as empty and yields false.
        final int elementCount = elements != null ? elements.length : 0;
        int i = 0;
        for (; i < elementCount; ++i) {
            if (ObjectsCompat.equals(elements[i], element)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Rethrows {@code t} if it is a fatal error.
     *
     * @param t the throwable to rethrow
     */
    public static void rethrowIfFatal(Throwable t) {
        // Non-fatal throwables return normally so that the caller can go on handling them.
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
    
    /**
     * Appends the string forms of the given elements, separated by commas, to the given {@link StringBuilder}.
     *
     * @param sb the {@link StringBuilder}
     * @param elements the elements to append
     */
    public static void appendArray(StringBuilder sb, Object[] elements) {
        boolean firstRun = true;
        // A comma goes only between elements: 1, 2, 3 gives "1,2,3". A null array or null element
        // throws NullPointerException.
        for (Object e : elements) {
            if (!firstRun) {
                sb.append( "," );
            } else {
                firstRun = false;
            }
            sb.append( e.toString() );
        }
    }
    
    /**
     * Converts a boolean to a byte.
     *
     * @param value the boolean value
     * @return {@code 1} if {@code true}, {@code 0} if {@code false}, or {@code -1} if {@code null}.
     */
    public static byte booleanToByte(Boolean value) {
        if (value == null) {
            // -1 marks null, so the byte can carry three states.
            return (byte) -1;
        } else if (value) {
            return (byte) 1;
        } else {
            return (byte) 0;
        }
    }

    /**
     * Converts a byte to a boolean.
     *
     * @param value the byte value
     * @return {@code true} if {@code 1}, {@code false} if {@code 0}, or {@code null}.
     */
    public static Boolean byteToBoolean(byte value) {
        if (value == 0) {
            return Boolean.FALSE;
        } else if (value == 1) {
            return Boolean.TRUE;
        } else {
            // Any byte other than 0 or 1, including -1, gives null, which keeps the round trip
            // with booleanToByte.
            return null;
        }
    }
    
    @Override
    public Object get() {
        List unused = MapQueries.ALL;
        return ((NumericFlagValue) u0_2.c.get()).numberValue();
    }
    
}
