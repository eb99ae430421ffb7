/*
 * Static wrappers over Android platform calls. They turn on Safe Browsing for WebSettings, run a
 * Bundle-based ContentResolver query, and build or look up notification channels. Channels are
 * created at IMPORTANCE_DEFAULT or IMPORTANCE_HIGH. The incoming-calls channel uses one fixed id that
 * getChannel and createIncomingCallsChannel share.
 */
package utils.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;

public abstract class NotificationHelper {

    public static void enableSafeBrowsing(WebSettings settings) {
        settings.setSafeBrowsingEnabled(true);
    }

    public static Cursor queryContent(ContentResolver resolver, Uri uri, String[] projection, Bundle bundle) {
        // Uses the query overload that takes a Bundle of query arguments. The trailing null means
        // no CancellationSignal is given.
        return resolver.query(uri, projection, bundle, null);
    }

    public static void setPublicOnLockscreen(NotificationChannel channel) {
        // VISIBILITY_PUBLIC shows the full content on the lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static NotificationChannel createDefaultChannel(String id, String name) {
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
        return channel;
    }

    public static NotificationChannel createHighPriorityChannel(String id, String name) {
        // IMPORTANCE_HIGH allows heads-up display.
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        return channel;
    }

    public static NotificationChannel getChannel(NotificationManager manager) {
        // Returns null if no channel with this id has been registered yet.
        return manager.getNotificationChannel("incoming_calls_v5");
    }

    public static NotificationChannel createIncomingCallsChannel(String name) {
        // Must keep the same id as getChannel, or lookups will miss this channel.
        NotificationChannel channel = new NotificationChannel("incoming_calls_v5", name, NotificationManager.IMPORTANCE_HIGH);
        return channel;
    }
}
