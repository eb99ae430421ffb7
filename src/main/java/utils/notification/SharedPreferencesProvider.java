/*
 * Supplies the "notification_prefs" SharedPreferences of NotificationUtils' context each time it
 * is invoked, so it can be handed on as a lazy provider.
 */
package utils.notification;

public final class SharedPreferencesProvider implements kotlin.jvm.functions.Function0 {
    public final NotificationUtils $tmp0;

    public SharedPreferencesProvider(NotificationUtils notificationUtils) {
        this.$tmp0 = notificationUtils;
    }

    @Override
    public final Object invoke() {
        // Mode 0 is Context.MODE_PRIVATE. Android caches the instance by name, so repeated calls
        // return the same object.
        return this.$tmp0.context.getSharedPreferences("notification_prefs", 0);
    }
}
