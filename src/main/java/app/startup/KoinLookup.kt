/*
 * Zero-argument lookup through the activity's Koin get, chosen by index: 0 gives the readiness
 * coordinator, 1 the notification marker, and any other value the chat-resolving use case.
 */
package app.startup

import app.startup2.AppReadinessCoordinator
import com.sky.app.MainActivity
import org.koin.android.ext.android.get
import useCase.ResolveQuantumContactChatUseCase
import utils.notification.NotificationMarker

class KoinLookup(
    val activity: MainActivity,
    val index: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> activity.get<AppReadinessCoordinator>()
        1 -> activity.get<NotificationMarker>()
        else -> activity.get<ResolveQuantumContactChatUseCase>()
    }
}
