// Stand-in for Helpshift's notification helper (the Helpshift SDK is not served): posts a plain notification that
// a support conversation has new messages.
package com.helpshift.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class NotifyHelper {
    public static final String TAG = "HelpShiftDebug";

    public static void showNotification(Context context, String conversationId, int notificationId, int messageCount,
            String source, String appName) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        ApplicationInfo info = context.getApplicationInfo();
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(info.icon != 0 ? info.icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(appName)
                .setContentText(messageCount + " new message(s) from support")
                .setAutoCancel(true)
                .build();
        manager.notify(conversationId, notificationId, notification);
    }

    public static String getAppName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }
}
