/*
 * Loads the avatar for a key, circle-crops it and hands it to showIncomingCall. The text value is
 * matched against activeCallRooms as the room.
 */
package utils.notification

import android.app.NotificationManager

class NotificationPostTask(
    private val utils: NotificationUtils,
    private val key: String,
    private val text: String,
    private val manager: NotificationManager,
    private val title: String,
    private val subtitle: String,
    private val channelId: String,
    private val showBadge: Boolean,
    private val isOngoing: Boolean
) {
    suspend operator fun invoke() {
        val bitmap = NotificationUtils.Companion.loadAvatarBitmap(utils, key)
        // Nothing is shown when the avatar fails to load, even if the room has an active call.
        if (bitmap != null && NotificationUtils.Companion.activeCallRooms.contains(text)) {
            utils.showIncomingCall(
                manager,
                text,
                key,
                title,
                subtitle,
                channelId,
                showBadge,
                NotificationUtils.Companion.circleCrop(bitmap),
                isOngoing
            )
        }
    }
}
