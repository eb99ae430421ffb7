/*
 * Acts as the coroutine exception handler for a view model's launched work. It ignores
 * cancellation, logs every other failure at error level when the default logger allows it, and
 * reports it to Analytics. The report is tagged with the view model's class name.
 */
package app.base

import app.config.LogLevel2
import app.config.LogRegistry
import monitor.Analytics
import monitor.MonitorContext
import monitor.NoOpLogger
import org.koin.core.context.GlobalContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler

class ErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: BaseViewModel<*>
) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    /**
     * For a view model class named LoginPageVM, the report gets screen "Login" and view model
     * "LoginPageVM".
     */
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        // Cancellation is how coroutines normally stop, for example when viewModelScope is
        // cleared, so it is neither logged nor reported.
        if (exception is CancellationException) {
            return
        }
        val msg = "exception $exception"
        val logger = LogRegistry.DEFAULT
        // The message is written only when the configured threshold is Error or a lower level.
        if (logger.settings.level <= LogLevel2.Error) {
            logger.log(LogLevel2.Error, msg)
        }

        // Screen name is the view model's class name without its "PageVM"/"VM" suffix
        // Falls back to NoOpLogger when Analytics is not registered in Koin.
        val analytics = runCatching { GlobalContext.get().get<Analytics>() }.getOrDefault(NoOpLogger)
        val screen = viewModel::class.simpleName?.removeSuffix("PageVM")?.removeSuffix("VM") ?: ""
        analytics.recordException(
            exception,
            MonitorContext(screen = screen, feature = screen, viewModel = viewModel::class.simpleName ?: "")
        )
    }
}
