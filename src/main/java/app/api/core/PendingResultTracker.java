package app.api.core;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tracks calls in progress and cancels them with a provided status.
 */
public final class PendingResultTracker {

  /**
   * Track pending results. Weak hash map allows GC.
   */
  public final Map<BasePendingResult<?>, Boolean> pendingResults =
      Collections.synchronizedMap(new WeakHashMap<BasePendingResult<?>,
          Boolean>());

  /**
   * Track pending tasks. Weak hash map allows GC.
   */
  public final Map<TaskCompletionSource<?>, Boolean> pendingTasks =
      Collections.synchronizedMap(new WeakHashMap<TaskCompletionSource<?>, Boolean>());

  /**
   * Fail uncompleted calls.
   *
   * @param allowWrites Whether to fail every pending call, or only those
   *     flagged true.
   * @param status The status to fail pending calls with.
   */
  public final void cancelPending(boolean allowWrites, Status status) {
    HashMap<BasePendingResult<?>,Boolean> results;
    // Copied under each map's own lock, so calls that complete and remove their entries cannot
    // disturb the loops below.
    synchronized (pendingResults) {
      results = new HashMap<BasePendingResult<?>, Boolean>(pendingResults);
    }
    HashMap<TaskCompletionSource<?>, Boolean> tasks;
    synchronized (pendingTasks) {
      tasks = new HashMap<TaskCompletionSource<?>, Boolean>(pendingTasks);
    }
    for (Map.Entry<BasePendingResult<?>, Boolean> httpFlightEntry :
         results.entrySet()) {
      // With allowWrites false, only entries stored as true are failed. The rest stay pending.
      if (allowWrites || httpFlightEntry.getValue()) {
        BasePendingResult<?> pendingResult = httpFlightEntry.getKey();
        pendingResult.forceFailureUnlessReady(status);
      }
    }
    // Tasks are failed from the copy. The live entry goes when TaskCompletionRemover runs.
    for (Map.Entry<TaskCompletionSource<?>, Boolean> httpFlightEntry :
        tasks.entrySet()) {
      if (allowWrites || httpFlightEntry.getValue()) {
        TaskCompletionSource<?> taskSource = httpFlightEntry.getKey();
        taskSource.trySetException(new ApiException(status));
      }
    }
  }

}
