package com.application.hunting.firebase.messaging;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.ui.NotificationHelper;
import util.BaseFeatureLayer;

/**
 * Receives this device's push messages and new push tokens. Each message shows as a notification
 * carrying the extras that {@link FcmNotificationManager#cancelNotifications} matches, so the
 * screens that read it clear it.
 */
public class EasyhuntMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        FcmNotificationManager.registerFcmToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // The data keys are the names of the payload's fields.
        Map<String, String> data = message.getData();
        String teamId = data.get("teamId");
        String conversationId = data.get("conversationId");
        CloudMessageData messageData = new CloudMessageData(Long.valueOf(data.get("userId")),
                teamId != null ? Integer.valueOf(teamId) : null,
                conversationId != null ? Long.valueOf(conversationId) : null,
                BaseFeatureLayer.fromName(CloudMessageData.Category.class, data.get("category"), null),
                data.get("title"), data.get("body"));

        Notification notification = NotificationHelper.buildNotification(this, messageData.title, messageData.body);
        // A message can be swiped away and goes once tapped, unlike the ongoing location notification.
        notification.flags = notification.flags & ~(Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR)
                | Notification.FLAG_AUTO_CANCEL;
        if (messageData.category != null) {
            notification.extras.putString("easyhunt.category", messageData.category.name());
        }
        if (messageData.teamId != null) {
            notification.extras.putInt("easyhunt.teamId", messageData.teamId);
        }
        if (messageData.conversationId != null) {
            notification.extras.putLong("easyhunt.conversationId", messageData.conversationId);
        }
        // Tapping it opens the app as the launcher does.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        notification.contentIntent = PendingIntent.getActivity(this, 0, launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = NotificationHelper.getNotificationManager();
        if (manager != null) {
            // One notification per category, team and conversation; a newer message replaces it.
            manager.notify(String.format("%s/%s/%s", messageData.category, teamId, conversationId).hashCode(), notification);
        }
    }
}
