/*
 * Posts a FeedPlaceholderE event, then reschedules itself every 120000 ms on
 * TimerManager.pingHandler; stopPing ends the cycle by clearing that handler.
 */
package com.application.hunting.timers;

import android.os.Handler;

import com.application.hunting.EasyhuntApp;

import app.feed.holder.FeedPlaceholderE;

public final class PeriodicSender implements Runnable {
    @Override
    public void run() {
        EasyhuntApp.eventBus.post(new FeedPlaceholderE());
        Handler handler = TimerManager.pingHandler;
        if (handler != null) {
            handler.postDelayed(this, 120000L);
        }
    }
}
