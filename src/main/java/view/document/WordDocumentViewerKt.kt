/*
 * Reads a .docx or .doc file's text when the path changes and prepares it as lines. While that
 * runs it shows a loading indicator, then a lazy text body.
 */
package view.document

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import java.io.File
import ui.contacts.LoadingIndicator
import view.document.LazyTextDocumentBody

@Composable
fun WordDocumentViewer(
    modifier: Modifier,
    filePath: String,
    onError: (String) -> Unit,
) {
    // Holds the newest onError without restarting the effect, so a new lambda on each
    // recomposition does not reload the file.
    val latestOnError = rememberUpdatedState(onError)
    // Both states are keyed on filePath, so a new path starts again from loading with no document.
    var isLoading by remember(filePath) { mutableStateOf(true) }
    var document by remember(filePath) { mutableStateOf<PreparedTextDocument?>(null) }

    LaunchedEffect(filePath) {
        isLoading = true
        val file = File(filePath)
        document = try {
            // Other extensions give null, and orEmpty turns that into empty text, so such a file
            // shows an empty body, not an error.
            val text = when (file.extension.lowercase()) {
                "docx" -> readDocxText(file)
                "doc" -> readDocText(file)
                else -> null
            }.orEmpty()
            val (lines, truncated) = prepareTextLines(text)
            PreparedTextDocument(lines, truncated)
        } catch (error: Throwable) {
            // If the exception has no message, the file name is used; document stays null, so
            // nothing is shown once loading ends.
            latestOnError.value("无法打开 Word 文件: ${error.message ?: file.name}")
            null
        }
        isLoading = false
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        when {
            isLoading -> LoadingIndicator(modifier = Modifier.fillMaxSize())
            document != null -> {
                val ready = document!!
                LazyTextDocumentBody(
                    lines = ready.lines,
                    truncated = ready.truncated,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}
