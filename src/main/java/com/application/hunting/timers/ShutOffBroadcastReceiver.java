/*
 * Posts a ShutOffEvent on the app event bus for every broadcast received, ignoring the intent's
 * contents.
 */
package com.application.hunting.timers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.application.hunting.EasyhuntApp;

public class ShutOffBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        EasyhuntApp.eventBus.post(new ShutOffEvent());
    }
}
