/*
 * Supplies the per-index content for the page list, pairing each page with a loaded callback built
 * from its index and the current-page state.
 */
package pdfrender

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.callbacks.IndexedLambda

internal class PageItemContent(
    private val pages: PdfDocumentSession,
    private val mode: Int,
    private val currentPage: State<Int>,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Keyed on index and currentPage, so the callback object is rebuilt only when either one
        // changes.
        val onLoaded = remember(index, currentPage) { IndexedLambda(index, currentPage, 3) }
        PdfPageItem(pages, index, mode, onLoaded)
    }
}
