/*
 * Looks up a dependency from Koin for an IncomingCallActivity: kind 0 yields the
 * NotificationMarker, any other kind the AppReadinessCoordinator, returned untyped as Any?.
 */
package app.startup

import app.startup2.AppReadinessCoordinator
import com.sky.app.IncomingCallActivity
import org.koin.android.ext.android.get
import utils.notification.NotificationMarker

internal class ServiceProviderLambda(
    private val activity: IncomingCallActivity,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> activity.get<NotificationMarker>(null, null)
            else -> activity.get<AppReadinessCoordinator>(null, null)
        }
}
