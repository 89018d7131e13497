/*
 * Builds the location-sending notification on EH_DEFAULT_NOTIFICATION_CHANNEL and shows it. It
 * also creates channels on API 26 and above, checks whether a channel is enabled, and cancels
 * notifications by id. Every manager comes from EasyhuntApp.appContext. The location notification
 * is posted under id 100 only when isChannelEnabled allows it, so cancelNotification(100) removes
 * it.
 */
package app.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.utils.EHDateUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import resources.ResourceProvider;

public final class NotificationHelper {

    /**
     * Only supported in Android API 26 and above.
     */
    public static void createChannel(String id, CharSequence name, int importance) {
        // Below API 26 there are no channels, so nothing is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = getNotificationManager();
            if (nm != null) {
                // Check if this channel already exists
                NotificationChannel existChannel = nm.getNotificationChannel(id);
                // An existing channel is left as it is, so repeated calls with a new name or
                // importance do not change it.
                if (existChannel == null) {
                    // Create a new channel
                    NotificationChannel newChannel = new NotificationChannel(id, name, importance);
                    nm.createNotificationChannel(newChannel);
                }
            }
        }
    }

    public static Notification buildNotification(Context context, String title, String text) {
        // Setup the Notification Builder
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, "EH_DEFAULT_NOTIFICATION_CHANNEL");
        // This priority matters only below API 26. From API 26 the channel importance decides.
        builder.setPriority(Notification.PRIORITY_LOW);
        builder.setSmallIcon(R.drawable.notification_small_icon);
        builder.setContentTitle(title);
        builder.setContentText(text);

        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        builder.setLargeIcon(bm);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(text);
        builder.setStyle(style);

        Notification notification = builder.build();

        // Keep the notification ongoing and not clearable
        notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        return notification;
    }

    public static void cancelNotification(int id) {
        NotificationManager notificationManager = getNotificationManager();
        if (notificationManager != null) {
            notificationManager.cancel(id);
        }
    }

    public static NotificationManager getNotificationManager() {
        // Callers check this for null before using it.
        return (NotificationManager) EasyhuntApp.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat getCompatManager() {
        Context context = EasyhuntApp.appContext;
        return NotificationManagerCompat.from(context);
    }


    public static Notification buildLocationNotification(String text) {
        String sendLocationText = ResourceProvider.getInstance().getString(R.string.notification_text_send_location);
        DateTimeZone timeZone = EHDateUtils.getDefaultTimeZone();
        // The title is the translated prefix, a colon, and the current time formatted with
        // timeFormatter in the default locale.
        String title = String.format("%s: %s",
                sendLocationText,
                EHDateUtils.formatDateTime(DateTime.now(), EHDateUtils.timeFormatter.withLocale(java.util.Locale.getDefault())));
        return buildNotification(EasyhuntApp.appContext, title, text);
    }


    public static boolean isChannelEnabled(String id) {
        boolean result = false;
        NotificationManagerCompat compatManager = getCompatManager();
        // If notifications are off for the app, the result is false. Below API 26 it is true. From
        // API 26 it needs a non-empty id naming an existing channel whose importance is not
        // IMPORTANCE_NONE.
        if (compatManager.areNotificationsEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!android.text.TextUtils.isEmpty(id)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel channel = compatManager.getNotificationChannel(id);
                        result = channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
                    } else {
                        result = false;
                    }
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    public static void showLocationNotification(String text) {
        // isChannelEnabled returns false until a channel with this id exists on API 26 and above,
        // so nothing is posted before createChannel has made it.
        if (isChannelEnabled("EH_DEFAULT_NOTIFICATION_CHANNEL")) {
            final Notification notification = buildLocationNotification(text);
            final NotificationManager manager = getNotificationManager();
            if (manager != null) {
                // The fixed id 100 means each call replaces the earlier location notification
                // instead of adding another.
                manager.notify(100, notification);
            }
        }
    }
}
