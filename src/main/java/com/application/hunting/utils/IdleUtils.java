/*
 * Classifies a seconds timestamp by age: offline past the dog or general limit, otherwise active
 * up to activeIdleLimit, else inactive.
 */
package com.application.hunting.utils;

import com.application.hunting.EasyhuntApp;

import java.util.Calendar;

public final class IdleUtils {
    public static IdleState getIdleState(long timestamp, boolean isDog) {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();

        long idleForMillis = now - timestamp * 1000L;

        long idleOfflineLimit = isDog ? EasyhuntApp.dogOfflineIdleLimit : EasyhuntApp.offlineIdleLimit;

        return idleForMillis > idleOfflineLimit ? IdleState.OFFLINE :
                idleForMillis <= EasyhuntApp.activeIdleLimit ? IdleState.ACTIVE : IdleState.INACTIVE;
    }

    public enum IdleState {
        ACTIVE, INACTIVE, OFFLINE
    }

}
