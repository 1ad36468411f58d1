// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.StatusBarNotification;

/**
 * Push notifications: one per message, tagged "popinfo" with the message id as its id, on the
 * SDK's own channel, with sound, vibration and heads-up priority as the settings (manager.j) say.
 */
public final class d {

    public static final String CHANNEL_ID = "popinfo";
    private static final String TAG = "popinfo";

    private d() {
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static void channel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager(context).createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getPackageManager().getApplicationLabel(context.getApplicationInfo()),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Posts the notification of a received message; tapping it opens the message view.
     */
    @SuppressWarnings("deprecation")
    public static void notify(Context context, long messageId, String text) {
        channel(context);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID)
                : new Notification.Builder(context);
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getPackageManager()
                        .getApplicationLabel(context.getApplicationInfo()))
                .setContentText(text)
                .setAutoCancel(true)
                .setPriority(j.e(context)
                        ? Notification.PRIORITY_HIGH : Notification.PRIORITY_DEFAULT)
                .setDefaults((j.j(context) ? Notification.DEFAULT_SOUND : 0)
                        | (j.k(context) ? Notification.DEFAULT_VIBRATE : 0));
        Intent open = k.messageViewIntent(context, messageId);
        if (open != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, (int) messageId, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager(context).notify(TAG, (int) messageId, builder.build());
    }

    /**
     * Cancels every popinfo notification.
     */
    public static void a(Context context) {
        NotificationManager manager = manager(context);
        for (StatusBarNotification notification : manager.getActiveNotifications()) {
            if (TAG.equals(notification.getTag())) {
                manager.cancel(TAG, notification.getId());
            }
        }
    }

    /**
     * Cancels the notification of one message.
     */
    public static void a(Context context, long messageId) {
        manager(context).cancel(TAG, (int) messageId);
    }
}
