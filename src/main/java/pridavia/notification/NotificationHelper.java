/*
 * Builds an auto-cancelling notification with the given title and text and posts it under a fresh
 * id, using a channel on Android 8.0 and later.
 */
package pridavia.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.alvalin.tws.phoneside.wallet.R;

/**
 * Shows a pushed message as a notification.
 */
public class NotificationHelper {
    private static final String CHANNEL = "wallet_push";
    private static int lastId = 0;

    public static void showNotification(String title, String content, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel on every call is harmless, because an existing channel with
            // this id is not duplicated.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.door), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.ic_entrance_card).setContentTitle(title).setContentText(content)
                .setAutoCancel(true);
        // Each call takes the next id, starting at 1, so notifications stack instead of replacing
        // each other.
        manager.notify(++lastId, builder.build());
    }
}
