/*
 * On each run, chooses between triggering an immediate position upload and a plain keep-alive call
 * to the server, reading flags shared through PositionSyncManager.
 */
package com.application.hunting.timers;

import app.model.IamAliveRequest;

import com.application.hunting.EasyhuntApp;

import utils.StringUtils;

import app.prefs.Prefs;

import app.hunting.query.HuntingQueries;
import app.hunting.query.RecentDataCheck;

import location.tracking.PositionSyncManager;

import api.callback.EasyhuntRepository;
import api.callback.ServiceStartCallback;

/**
 * Runs the position sync when there is data to sync, otherwise sends an "I am alive" request.
 */
public final class KeepAliveTask implements Runnable {
    public static final KeepAliveTask instance = new KeepAliveTask();

    @Override
    public final void run() {
        final PositionSyncManager mgr = PositionSyncManager.getInstance();
        final String username = Prefs.getUsername();

        boolean recentDataSent;

        // Without a stored username, the keep-alive call is sent.
        if (StringUtils.isNotEmpty(username)) {
            final boolean pending = mgr.pendingSend.get();
            recentDataSent = true;

            // With a pending send, the database check decides, and if it throws the result stays
            // true. Without one, the keep-alive call is sent only when neither sentPending nor
            // loggedIn is set.
            if (pending) {
                try {
                    recentDataSent = HuntingQueries.openSession().callInTx(new RecentDataCheck(username)).booleanValue();
                } catch (final Exception ignored) { }
            } else if (!mgr.sentPending.get() && !mgr.loggedIn.get()) {
                recentDataSent = false;
            }
        } else {
            recentDataSent = false;
        }

        if (recentDataSent) {
            final PositionSyncManager syncManager = PositionSyncManager.getInstance();
            // When recent data exists but the user is not premium or a sync is busy, nothing is
            // sent on this run.
            if (Prefs.isUserPremium() && !syncManager.busy.get()) {
                syncManager.cancelSubscription();
                syncManager.reset();
                syncManager.scheduleUpload(0L);
            }
        } else {
            final EasyhuntRepository repository = EasyhuntApp.repository;
            final ServiceStartCallback callback = new ServiceStartCallback(repository);
            repository.api.sendIamAlive(new IamAliveRequest(), callback);
        }
    }
}
