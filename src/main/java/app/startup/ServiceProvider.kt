/*
 * Hands out one of four Koin-managed services by index, so a Function0 can resolve the service
 * lazily when it is invoked.
 */
package app.startup

import datasource.UserLocalDataSource
import app.startup2.AppReadinessCoordinator
import com.sky.app.CallActivity
import org.koin.android.ext.android.get
import repository.CallRepository
import utils.notification.NotificationMarker

// Resolves the dependency selected by the index from the activity's Koin scope.
internal class ServiceProvider(private val activity: CallActivity, private val defaultValue: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        // Every index other than 0, 1 and 2 resolves UserLocalDataSource, and a missing Koin
        // definition makes get throw.
        return when (defaultValue) {
            0 -> activity.get<NotificationMarker>()
            1 -> activity.get<AppReadinessCoordinator>()
            2 -> activity.get<CallRepository>()
            else -> activity.get<UserLocalDataSource>()
        }
    }
}
