/*
 * Handles uncaught exceptions from ViewModel coroutines. It logs the exception as an error and
 * records it in analytics, tagged with a screen name taken from the ViewModel's class name. If
 * Koin has no Analytics, a no-op logger is used.
 */
package app.screen

import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import logging.AppLog
import app.config.LogLevel2 as LogSeverity
import monitor.Analytics
import monitor.MonitorContext
import monitor.NoOpLogger
import org.koin.core.context.GlobalContext

/**
 * Обработчик необработанных исключений корутин ViewModel:
 * пишет ошибку в лог и передает ее в аналитику.
 * */
class CoroutineErrorHandler(
    private val viewModel: BaseViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Cancellation is normal coroutine shutdown, so it is neither logged nor reported.
        if (exception !is CancellationException) {
            val message = "exception $exception"
            val logger = AppLog.default
            // Logs only when the configured minimum severity lets Error through.
            if (logger.config.minSeverity <= LogSeverity.Error) {
                logger.log(LogSeverity.Error, message)
            }
            val currentScreen = viewModel::class.simpleName ?: ""
            // Если аналитика не зарегистрирована в Koin, используется заглушка
            val analytics = runCatching { GlobalContext.get().get<Analytics>() }.getOrDefault(NoOpLogger)
            // Strips one suffix, trying "PageVM" first: "ProfilePageVM" gives "Profile" and
            // "SettingsVM" gives "Settings". An anonymous class gives an empty name.
            val screenName = currentScreen.removeSuffix("PageVM").removeSuffix("VM")
            analytics.recordException(
                exception,
                MonitorContext(9, screenName, currentScreen, null),
            )
        }
    }
}
