/*
 * Wraps text lines in a full-size, padded lazy list, returned as a composable lambda that callers
 * can place later.
 */
package view.document

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun LazyTextBody(
    lines: ArrayList<String>,
    wrapText: Boolean
): @Composable () -> Unit {
    return {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // Line items and wrapping behaviour come from textDocumentItems, driven by wrapText.
            textDocumentItems(lines, wrapText)
        }
    }
}
