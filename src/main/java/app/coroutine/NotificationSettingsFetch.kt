/*
 * Loads notification settings with the default request instance and wraps them in a profile
 * entity.
 */
package app.coroutine

import com.sky.messenger.useraccount.GetNotificationSettingsRequest
import entity.response.ProfileEntity

internal suspend fun fetchNotificationSettings(client: UserAccountGrpc): ProfileEntity.NotificationSettings {
    val stub = UserAccountGrpc.createStub(client = client)
    val response = stub.getNotificationSettings(GetNotificationSettingsRequest.getDefaultInstance())
    // Only the push-notifications flag is carried over; the other five constructor slots are
    // always null.
    return ProfileEntity.NotificationSettings(
        response.pushNotificationsEnabled,
        null,
        null,
        null,
        null,
        null
    )
}
