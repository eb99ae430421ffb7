/*
 * Builds a request carrying only the push notification flag and sends it on a fresh stub; it does
 * not go through the data source's retry, logging or telemetry path, so any gRPC failure is thrown
 * to the caller.
 */
package app.coroutine

import com.sky.messenger.useraccount.UpdateNotificationSettingsRequest

internal suspend fun updateNotificationSettings(
    pushNotificationsEnabled: Boolean,
    grpc: UserAccountGrpc,
) {
    val request =
        UpdateNotificationSettingsRequest
            .newBuilder()
            .setPushNotificationsEnabled(pushNotificationsEnabled)
            .build()
    UserAccountGrpc.createStub(grpc).updateNotificationSettings(request)
}
