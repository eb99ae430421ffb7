/*
 * Static one-line wrappers around Android platform calls for notification channels, foreground
 * services, receiver registration and StrictMode. Every API used here needs API level 26 or newer,
 * so callers must check the platform version before calling any of them.
 */
package com.google.android.gms.internal.base;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.StrictMode;

public abstract class Api26Calls {
    public static void clearSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static NotificationChannel newActiveCallChannel() {
        return new NotificationChannel("active_call_guard_v3", "Active call", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel getFcmFallbackChannel(NotificationManager manager) {
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    /**
     * Uses the same id that getFcmFallbackChannel reads back, so getFcmFallbackChannel returns null
     * until a channel made here has been created with the manager.
     */
    public static NotificationChannel newFcmFallbackChannel(String name) {
        return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void doNothing() {
    }

    public static void setActiveCallDescription(NotificationChannel channel) {
        channel.setDescription("Shows the ongoing call and keeps it alive in the background");
    }

    /**
     * Deletes the channel whose id ends in _v2, which differs from the _v3 id that
     * newActiveCallChannel builds.
     */
    public static void deleteOldActiveCallChannel(NotificationManager manager) {
        manager.deleteNotificationChannel("active_call_guard_v2");
    }

    public static void startForegroundService(Context context, Intent intent) {
        // A service started this way must call startForeground promptly, or the system stops it.
        context.startForegroundService(intent);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        // Passes RECEIVER_EXPORTED to the three-argument registerReceiver overload.
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static NotificationChannel newUploadChannel() {
        return new NotificationChannel("upload_channel", "File Uploads", NotificationManager.IMPORTANCE_LOW);
    }

    public static void hideBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
}
