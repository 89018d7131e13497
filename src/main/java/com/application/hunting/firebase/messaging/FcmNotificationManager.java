/*
 * Static helpers for cloud messaging. One clears shown notifications that match a category, with
 * optional team and conversation filters. The other sends a new FCM token through the repository's
 * API. Token registration keeps one shared callback, so each new registration cancels the previous
 * one. A saved-token preference flag is reset to false before each save request.
 */
package com.application.hunting.firebase.messaging;

import android.annotation.SuppressLint;
import android.os.BaseBundle;
import android.service.notification.StatusBarNotification;

import com.application.hunting.network.error.EHAPIError;

import api.callback.EasyhuntRepository;
import api.callback.FcmTokenSavedCallback;
import di.AppComponent;
import di.ServiceLocator;
import app.ui.NotificationHelper;
import platform.DeviceSupport;
import app.prefs.Prefs;
import requests.FcmTokenRequest;
import util.BaseFeatureLayer;

import retrofit.client.Response;

public final class FcmNotificationManager {

    /**
     * Callback of the most recent token save request; a new registration cancels it before
     * replacing it.
     */
    public static EasyhuntRepository.CancelableCallback tokenCallback;

    /**
     * A null category cancels nothing; the team and conversation ids are optional filters, and
     * null means any value.
     */
    @SuppressLint("NewApi")
    public static void cancelNotifications(CloudMessageData.Category category, Integer teamId, Long conversationId) {

        if (category != null) {
            StatusBarNotification[] notifications = NotificationHelper.getNotificationManager().getActiveNotifications();
            for (StatusBarNotification notification : notifications) {

                BaseBundle extras = notification.getNotification().extras;
                CloudMessageData.Category notifCategory = BaseFeatureLayer.fromName(
                        CloudMessageData.Category.class, extras.getString("easyhunt.category"), null);
                // getInt and getLong return 0 when the key is absent, so a notification without
                // these extras is compared as id 0 against a non-null filter.
                Integer notifTeamId = extras.getInt("easyhunt.teamId");
                Long notifConversationId = extras.getLong("easyhunt.conversationId");

                // do not cancel if category does not match
                boolean cancel = category.equals(notifCategory)
                        // do not cancel if team id filter is not empty and it does not match
                        && !(teamId != null && !teamId.equals(notifTeamId))
                        // do not cancel if conversation id filter is not empty and it does not match
                        && !(conversationId != null && !conversationId.equals(notifConversationId));

                // Example: category CHAT, teamId null and conversationId 7 cancel every CHAT
                // notification whose conversation extra is 7, whatever its team.
                if (cancel) {
                    NotificationHelper.cancelNotification(notification.getId());
                    notification.getId();
                }
            }
        }
    }

    public static void registerFcmToken(String fcmToken) {

        if (DeviceSupport.isSupported()) {

            if (tokenCallback != null) {
                tokenCallback.cancel();
            }

            tokenCallback = new EasyhuntRepository.CancelableCallback() {

                @Override
                public final void onError(EHAPIError error) {
                }

                @Override
                public final void onSuccess(Object responseBody) {
                    Response response = (Response) responseBody;
                }
            };

            EasyhuntRepository appRepository = ((AppComponent) ServiceLocator.getComponent()).getRepository();

            // mark the token as not yet saved
            Prefs.preferences.edit().putBoolean("fcmTokenSavedPref", false).apply();
            // FcmTokenSavedCallback wraps tokenCallback together with the repository; the
            // preference was written first, so a save that fails or is still pending leaves it
            // false.
            appRepository.api.saveFcmToken(new FcmTokenRequest(fcmToken),
                    new FcmTokenSavedCallback(appRepository, tokenCallback));
        }
    }
}
