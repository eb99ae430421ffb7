/*
 * Reads a .docx file's text through WordDocumentLoader when the path changes and prepares it as
 * lines. While that runs it shows a loading indicator, then a lazy text body.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.CircularProgressIndicator as LoadingIndicator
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
    val loading = remember(filePath) { mutableStateOf(true) }
    val loaded = remember(filePath) { mutableStateOf<PreparedTextDocument?>(null) }
    val isLoading by loading
    val document by loaded

    // The load (checks, word/document.xml text, line split, error codes) is WordDocumentLoader's.
    LaunchedEffect(filePath) {
        WordDocumentLoader(filePath, loading, loaded, latestOnError).load()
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
