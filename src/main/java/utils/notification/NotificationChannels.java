/*
 * Static helpers that create and adjust Android notification channels. There are high-importance
 * constructors, a default-importance constructor, and setters for bypassing Do Not Disturb, badges
 * and lights. There is also a helper that deletes a retired channel id. Android applies importance
 * and these settings only when the channel is first registered. After that, the user controls
 * them, so setters must run before createNotificationChannel.
 */
package utils.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public abstract class NotificationChannels {
    /**
     * Fixed id "incoming_calls_v4" with IMPORTANCE_HIGH, higher than the IMPORTANCE_DEFAULT used by
     * createLowPriorityChannel.
     */
    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel("incoming_calls_v4", name, NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * Same high importance as createChannel, but takes the id from the caller instead of a fixed
     * one.
     */
    public static NotificationChannel createChannelWithId(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * Android honours this only when the app is also allowed to change Do Not Disturb policy.
     */
    public static void enableBypassDnd(NotificationChannel notificationChannel) {
        notificationChannel.setBypassDnd(true);
    }

    public static void deleteOldChannel(NotificationManager notificationManager) {
        // Removes a channel under an earlier id; deleting an id that does not exist has no effect.
        notificationManager.deleteNotificationChannel("incoming_calls_v1");
    }

    public static NotificationChannel createLowPriorityChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void enableBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(true);
    }

    public static void setLightColor(NotificationChannel notificationChannel) {
        // The color has no visible effect unless enableLights is also called on the same channel.
        notificationChannel.setLightColor(-12877066);
    }

    public static void enableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }
}
