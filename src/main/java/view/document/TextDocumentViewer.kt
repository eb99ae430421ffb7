/*
 * Reads a text file off the main thread, prepares it as a capped list of display lines, and shows
 * it in a lazily composed, selectable column. The composable keeps its loading flag and prepared
 * document in state keyed on the path. A launched effect resets that state, reads and splits the
 * file on the IO dispatcher, then either publishes the result or reports the error message through
 * onError. Rendering shows a loading indicator until the flag clears, then hands the lines to
 * LazyTextDocumentBody.
 */
package view.document

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.config.LogLevel2 as LogLevel
import app.config.LogRegistry
import app.core.FileUtils
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject
import androidx.compose.material3.CircularProgressIndicator as LoadingIndicator

/** Loads text off the main thread and renders it lazily. */
@Composable
fun TextDocumentViewer(
    modifier: Modifier,
    filePath: String,
    onError: (String) -> Unit,
) {
    val fileUtils = koinInject<FileUtils>()
    // Wrapping the callback lets the running effect always call the latest onError without
    // restarting the load when the caller passes a new lambda.
    val onErr = rememberUpdatedState(onError)
    // Keyed on filePath, so switching to another file starts from a fresh null document instead of
    // showing the previous one.
    val doc = remember(filePath) { mutableStateOf<PreparedTextDocument?>(null) }
    val loading = remember(filePath) { mutableStateOf(true) }

    // Restarts whenever filePath changes; the state is reset first so the old content never shows
    // while the new file loads.
    LaunchedEffect(filePath) {
        loading.value = true
        doc.value = null
        val t0 = System.currentTimeMillis()
        val logger = LogRegistry.logger
        val startMessage = "TextDocumentViewer: load_start path=$filePath"
        if (logger.config.minLevel <= LogLevel.Info) {
            logger.log(LogLevel.Info, startMessage)
        }
        // Both the read and the split run inside runCatching, so any failure in either ends up as
        // a failed Result instead of escaping the effect.
        val loadResult = withContext(Dispatchers.IO) {
            runCatching {
                val raw = fileUtils.readText(filePath) ?: throw FileNotFoundException("File does not exist: $filePath")
                splitIntoChunks(raw)
            }
        }
        val ioMs = System.currentTimeMillis() - t0
        // Exactly one of this block and the failure block below runs, because a Result holds
        // either a value or an exception.
        loadResult.getOrNull()?.let { prepared ->
            val readyMessage = "TextDocumentViewer: load_ready ioMs=$ioMs chars=${prepared.charCount} " +
                "lines=${prepared.lines.size} truncated=${prepared.truncated}"
            if (logger.config.minLevel <= LogLevel.Info) {
                logger.log(LogLevel.Info, readyMessage)
            }
            doc.value = prepared
            loading.value = false
            val shownMessage = "TextDocumentViewer: first_content_shown totalMs=${System.currentTimeMillis() - t0}"
            if (logger.config.minLevel <= LogLevel.Info) {
                logger.log(LogLevel.Info, shownMessage)
            }
        }
        loadResult.exceptionOrNull()?.let { e ->
            val failedMessage = "TextDocumentViewer: load_failed ioMs=$ioMs error=${e.message}"
            if (logger.config.minLevel <= LogLevel.Error) {
                logger.log(LogLevel.Error, failedMessage)
            }
            loading.value = false
            // Falls back to "open_failed" when the exception carries no message.
            onErr.value(e.message ?: "open_failed")
        }
    }

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        when {
            loading.value -> LoadingIndicator(Modifier.fillMaxSize())
            else -> {
                val document = doc.value
                // After a failed load, loading is false and doc stays null, so the box is left
                // empty and the error is shown only through onError.
                if (document != null) {
                    LazyTextDocumentBody(
                        lines = document.lines,
                        truncated = document.truncated,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}

/**
 * charCount is the length of the whole raw text, including any part dropped by the line cap.
 */
data class PreparedTextDocument(
    val charCount: Int,
    val lines: ArrayList<String>,
    val truncated: Boolean,
)

/** Splits text into at most 8000 lines, cutting lines longer than 2000 chars into pieces. */
fun splitIntoChunks(raw: String): PreparedTextDocument {
    /**
     * minOf(8000, 1024) is always 1024, so this only sets the initial capacity and does not limit
     * the list.
     */
    val lines = ArrayList<String>(minOf(8000, 1024))
    var truncated = false
    for (line in raw.lineSequence()) {
        if (lines.size >= 8_000) {
            truncated = true
            break
        }
        // A 4500-char line fails this test and is cut into pieces 0–2000, 2000–4000 and 4000–4500,
        // adding three entries.
        if (line.length <= 2_000) {
            lines.add(line)
        } else {
            var i = 0
            while (i < line.length) {
                // The cap is also checked per piece, so a long line can be cut off partway, and
                // its remaining pieces are dropped.
                if (lines.size >= 8_000) {
                    truncated = true
                    break
                }
                val end = minOf(i + 2_000, line.length)
                lines.add(line.substring(i, end))
                i = end
            }
        }
        // The inner break only leaves the while loop; this one stops reading further lines.
        if (truncated) break
    }
    return PreparedTextDocument(charCount = raw.length, lines = lines, truncated = truncated)
}

@Composable
fun LazyTextDocumentBody(
    lines: ArrayList<String>,
    truncated: Boolean,
    modifier: Modifier,
) {
    SelectionContainer(modifier = modifier) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(lines) { line ->
                BasicText(text = line)
            }
            // Adds one extra row after the last line as a marker that the text was cut short.
            if (truncated) {
                item { BasicText(text = "…") }
            }
        }
    }
}
