/*
 * Turns each received broadcast into a SendIamAliveEvent, which SendPositionToServerService
 * handles, then calls TimerManager.scheduleSendIamAlive.
 */
package com.application.hunting.timers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.application.hunting.EasyhuntApp;

import s3.SendIamAliveEvent;

public class SendIamAliveBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        EasyhuntApp.eventBus.post(new SendIamAliveEvent());
        TimerManager.scheduleSendIamAlive();
    }
}
