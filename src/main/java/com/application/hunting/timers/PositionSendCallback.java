/*
 * Handles a failed position upload by raising PositionSyncManager's sentPending flag, so a later
 * KeepAliveTask run schedules a sync; only errors are handled here.
 */
package com.application.hunting.timers;

import com.application.hunting.network.error.EHAPIError;

import retrofit.client.Response;

import location.tracking.PositionSyncManager;

import api.callback.EasyhuntRepository;

public final class PositionSendCallback extends EasyhuntRepository.CancelableCallback<Response> {
    @Override
    public final void onError(final EHAPIError e) {
        PositionSyncManager.getInstance().sentPending.set(true);
    }
}
