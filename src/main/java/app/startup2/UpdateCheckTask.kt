/*
 * Asks the check-update use case about the installed version code and returns the update entity
 * only when one is available; any non-cancellation failure is logged and yields null.
 */
package app.startup2

import app.core.AppVersionProvider
import app.logging.Log2
import app.config.LogLevel2
import entity.ResultState
import entity.response.UpdateEntity
import java.util.concurrent.CancellationException

/**
 * UpdateCheckTask
 * Checks whether an app update is available.
 */
class UpdateCheckTask(private val coordinator: AppReadinessCoordinator) {

    suspend fun check(): UpdateEntity? {
        try {
            // A failed cast of deviceUtils throws, which the generic handler below turns into
            // null.
            val river = (coordinator.deviceUtils as AppVersionProvider).getVersionCode()
            // Null data, updateAvailable false or null, and any non-Success state all give null.
            return when(val st = coordinator.checkUpdateUseCase(river)) {
                is ResultState.Success<UpdateEntity?> if st.data?.updateAvailable == true -> st.data!!
                else -> null
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation still reaches the caller.
            throw e
        } catch (e: Exception) {
            val logger = Log2.logger
            if (logger.config.minSeverity <= LogLevel2.Error) {
                logger.log(LogLevel2.Error, "AppReadinessCoordinator: Update check failed - ${e.message}")
            }
        }
        return null
    }
}
