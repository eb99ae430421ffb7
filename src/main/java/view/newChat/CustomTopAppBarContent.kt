/*
 * Shows the WantDone action inside the top bar's box unless showAttrs is set. The action stays
 * enabled while loading or after a failed load.
 */
package view.newChat

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

@Composable
internal fun BoxScope.CustomTopAppBarContent(
    showAttrs: Boolean,
    isLoading: Boolean,
    loadFailed: Boolean,
    onNavigateBack: () -> Unit
) {
    if (showAttrs) return
    WantDone(
        isLoading = isLoading,
        isEnabled = loadFailed || isLoading,
        onNavigateBack = onNavigateBack
    )
}
