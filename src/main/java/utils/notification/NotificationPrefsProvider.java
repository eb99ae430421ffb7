/*
 * A no-argument provider that returns the private notification_prefs SharedPreferences from the
 * owner's context.
 */
package utils.notification;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;

public final class NotificationPrefsProvider implements Function0 {

    public final NotificationUtilsImpl owner;

    public NotificationPrefsProvider(NotificationUtilsImpl notificationUtilsImpl) {
        this.owner = notificationUtilsImpl;
    }

    @Override
    public Object invoke() {
        NotificationUtilsImpl notificationUtilsImpl = this.owner;
        // MODE_PRIVATE limits the file to this app. Each call asks the context again rather than
        // keeping the result.
        SharedPreferences pref = notificationUtilsImpl.context.
                getSharedPreferences("notification_prefs", Context.MODE_PRIVATE);
        return pref;
    }
}
