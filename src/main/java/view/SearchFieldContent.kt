/*
 * Single-line, full-width search input whose shown text always comes from HomeState.inputText.
 * Typed characters therefore appear only once a new state carries the updated text.
 */
package view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import forwarders.EventForwarder

internal class SearchFieldContent(
    private val uiState: HomeState,
    private val onSearch: (Any?) -> Unit
) {
    @Composable
    fun `invoke`() {
        OutlinedTextField(
            uiState.inputText,
            remember(onSearch) { EventForwarder(onSearch, 18) },
            Modifier.fillMaxWidth(),
            placeholder = CHAT_ROW_ALT_LAMBDA,
            singleLine = true
        )
    }
}
