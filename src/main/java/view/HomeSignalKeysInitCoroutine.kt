/*
 * Makes sure Signal keys exist and are fresh. When the signal manager reports it is not
 * initialized, it builds client device info, uploads keys through the use case and logs success or
 * failure. Then, in every case, it runs the refresh use case and logs only a failed refresh.
 */
package view

import app.util.getClientDeviceInfo
import entity.ResultState
import app.logging.Log2
import app.config.LogLevel2

/**
 * Coroutine that initializes and uploads the Signal keys when they are not
 * initialized yet, then refreshes them, logging the results.
 */
class HomeSignalKeysInitCoroutine(
    private val viewModel: HomePageViewModel,
) {
    suspend operator fun invoke() {
        if (!viewModel.signalManager.isInitialized()) {
            val logger = Log2.logger
            // Info messages are written only when the configured minimum level is Info or lower.
            if (logger.config.minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "HomePageVM: Signal keys not initialized, initializing now...")
            }

            val deviceInfo = getClientDeviceInfo(viewModel.deviceUtils)
            val uploadResult = viewModel
                .uploadSignalKeysUseCase(deviceInfo)

            // A result that is neither Success nor Error is ignored, and a failed upload does not
            // stop the refresh below.
            when (uploadResult) {
                is ResultState.Success -> {
                    val successLogger = Log2.logger
                    if (successLogger.config.minLevel <= LogLevel2.Info) {
                        successLogger.log(
                            LogLevel2.Info,
                            "HomePageVM: Signal keys initialized and uploaded successfully"
                        )
                    }
                }

                is ResultState.Error -> {
                    val message =
                        "HomePageVM: Failed to initialize Signal keys: ${uploadResult.error.errorDetailsOrMessage}"
                    val errorLogger = Log2.logger
                    if (errorLogger.config.minLevel <= LogLevel2.Error) {
                        errorLogger.log(LogLevel2.Error, message)
                    }
                }

                else -> Unit
            }
        }

        // This runs even right after a successful upload, whatever the upload outcome was.
        val refreshResult = viewModel.refreshSignalKeysUseCase()
        if (refreshResult is ResultState.Error) {
            val message = "HomePageVM: Refresh Signal keys failed: ${refreshResult.error.errorDetailsOrMessage}"
            val logger = Log2.logger
            if (logger.config.minLevel <= LogLevel2.Error) {
                logger.log(LogLevel2.Error, message)
            }
        }
    }
}
