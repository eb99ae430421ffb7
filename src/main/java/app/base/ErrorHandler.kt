/*
 * Acts as the coroutine exception handler for a view model's launched work. It ignores
 * cancellation, logs every other failure at error level when the default logger allows it, and
 * reports it to the network monitor. The report is tagged with the view model's class name.
 */
package app.base

import app.config.LogLevel2
import app.config.LogRegistry
import app.telemetry.MonitorContext
import app.telemetry.NetworkMonitor
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler

class ErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: BaseViewModel
) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    /**
     * For a view model class named LoginPageVM, the report gets screen "Login" and operation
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
        NetworkMonitor.getMonitor().report(
            exception,
            MonitorContext(
                screen = viewModel::class.simpleName?.removeSuffix("PageVM")?.removeSuffix("VM") ?: "",
                operation = viewModel::class.simpleName ?: "",
                extras = null
            )
        )
    }
}
