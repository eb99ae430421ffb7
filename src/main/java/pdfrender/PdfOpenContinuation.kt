/*
 * Opens a PDF file off the main thread and publishes the resulting session into shared Compose
 * state, closing any earlier session first. Callers watch the loading and failed flags and get
 * error text through onError. A session with no pages, or one that arrives after the scope was
 * cancelled, is closed instead of kept.
 */
package pdfrender

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.config.LogLevel2
import app.config.LogRegistry
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.ensureActive

/** Opens a PDF on IO and stores the [PdfDocumentSession] in [pagesHolder]. */
internal class PdfOpenContinuation(
    private val loading: MutableState<Boolean>,
    private val failed: MutableState<Boolean>,
    private val pagesHolder: MutableState<PdfDocumentSession?>,
    private val path: String,
    private val onError: State<(String) -> Unit>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        loading.value = true
        failed.value = false
        // Closing the previous session before clearing the holder keeps a reopen from leaking the
        // old document.
        pagesHolder.value?.close()
        pagesHolder.value = null

        withContext(Dispatchers.IO) {
            runCatching { ChatLockEventBack(path) }
        }.onSuccess { session ->
            try {
                // If the scope was cancelled during the IO work, this throws, and the catch below
                // closes the freshly opened session before rethrowing.
                scope.ensureActive()
                if (session.pageCount <= 0) {
                    session.close()
                    loading.value = false
                    onError.value("empty")
                    return
                }
                pagesHolder.value = session
                loading.value = false
            } catch (ce: CancellationException) {
                // The session was opened but is no longer wanted
                session.close()
                throw ce
            }
        }.onFailure { t ->
            val message = "PdfDocumentViewer: failed to open PDF: " + t.message
            val logger = LogRegistry.DEFAULT
            if (logger.settings.minLevel <= LogLevel2.Error) {
                logger.log(LogLevel2.Error, message)
            }
            loading.value = false
            failed.value = true
            // A null exception message falls back to "open_failed", so the callback always gets a
            // string.
            onError.value(t.message ?: "open_failed")
        }
    }
}
