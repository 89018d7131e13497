/*
 * Wraps a JobScheduler next to two methods found by reflection once at class load,
 * JobScheduler.scheduleAsPackage and UserHandle.myUserId.
 */
package analytics.internal;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.os.Build;
import android.os.UserHandle;

import java.lang.reflect.Method;

@TargetApi(24)
public final class JobSchedulerCompat {
  public static final Method scheduleAsPackageMethod;
  public static final Method myUserIdMethod;
  static {
    Method method = null;
    Method method2 = null;
    // Both lookups run only on API 24 and up; on older releases, or when a method is not found,
    // its field stays null, so callers must check it before invoking.
    if (Build.VERSION.SDK_INT >= 24) {
      try {
        Method found = JobScheduler.class.getDeclaredMethod("scheduleAsPackage", JobInfo.class, String.class, int.class, String.class);
        if (found != null) {
          method2 = found;
        }
      } catch (NoSuchMethodException unused) {
      }
    }
    scheduleAsPackageMethod = method2;
    if (Build.VERSION.SDK_INT >= 24) {
      try {
        Method found = UserHandle.class.getDeclaredMethod("myUserId");
        if (found != null) {
          method = found;
        }
      }
      catch (NoSuchMethodException ignored) {
      }
    }
    myUserIdMethod = method;
  }

  public final JobScheduler jobScheduler;

  public JobSchedulerCompat(JobScheduler jobScheduler) {
    this.jobScheduler = jobScheduler;
  }
}
