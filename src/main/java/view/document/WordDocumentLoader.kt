/*
 * Loads a .docx archive through the same steps as the plain-text viewer. It checks the file, opens
 * it as a zip, reads the word/document.xml entry with readDocumentXmlText, and prepares the text
 * with splitIntoChunks. Results go into MutableState objects the caller owns, so the caller's UI
 * sees loading and document change. Failures go to onError, whose message is the short code thrown
 * here or the underlying exception's message.
 */
package view.document

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.config.LogLevel2 as LogLevel
import app.config.LogRegistry
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal class WordDocumentLoader(
    private val path: String,
    private val loading: MutableState<Boolean>,
    private val document: MutableState<PreparedTextDocument?>,
    private val onError: State<(String) -> Unit>,
) {
    /**
     * Must be called from a coroutine. It clears the document and sets loading before doing any
     * IO.
     */
    suspend fun load() {
        loading.value = true
        document.value = null
        val t0 = System.currentTimeMillis()
        val logger = LogRegistry.logger
        val startMessage = "WordDocumentViewer: load_start path=$path"
        if (logger.config.minLevel <= LogLevel.Info) {
            logger.log(LogLevel.Info, startMessage)
        }

        val result = withContext(Dispatchers.IO) {
            val text = runCatching {
                val file = File(path)
                // Each check throws with a short code. That code becomes e.message and is passed
                // to onError below.
                if (!file.exists() || !file.isFile) {
                    throw IllegalArgumentException("missing")
                }
                if (file.length() <= 0L) {
                    throw IllegalArgumentException("empty")
                }
                // 25 MiB upper bound for the .docx archive
                if (file.length() > 25L * 1024 * 1024) {
                    throw IllegalArgumentException("too_large")
                }
                ZipFile(file).use { zip ->
                    val entry = zip.getEntry("word/document.xml") ?: throw IllegalStateException("corrupt")
                    zip.getInputStream(entry).use { input -> readDocumentXmlText(input) }
                }
            }
            // Extraction failures are logged here under the extractor tag and then again below as
            // load_failed.
            text.exceptionOrNull()?.let { e ->
                val extractMessage = "DocxTextExtractor: ${e.message}"
                if (logger.config.minLevel <= LogLevel.Error) {
                    logger.log(LogLevel.Error, extractMessage)
                }
            }
            // A failure from extraction passes through unchanged. An exception thrown while
            // splitting becomes a failed Result too.
            text.mapCatching { raw ->
                ensureActive()
                splitIntoChunks(raw)
            }
        }
        val ioMs = System.currentTimeMillis() - t0
        result.getOrNull()?.let { prepared ->
            val readyMessage = "WordDocumentViewer: load_ready ioMs=$ioMs chars=${prepared.charCount} " +
                "lines=${prepared.lines.size} truncated=${prepared.truncated}"
            if (logger.config.minLevel <= LogLevel.Info) {
                logger.log(LogLevel.Info, readyMessage)
            }
            document.value = prepared
            loading.value = false
            val shownMessage = "WordDocumentViewer: first_content_shown totalMs=${System.currentTimeMillis() - t0}"
            if (logger.config.minLevel <= LogLevel.Info) {
                logger.log(LogLevel.Info, shownMessage)
            }
        }
        result.exceptionOrNull()?.let { e ->
            val failedMessage = "WordDocumentViewer: load_failed ioMs=$ioMs error=${e.message}"
            if (logger.config.minLevel <= LogLevel.Error) {
                logger.log(LogLevel.Error, failedMessage)
            }
            loading.value = false
            // Falls back to "open_failed" when the exception has no message.
            onError.value(e.message ?: "open_failed")
        }
    }
}
