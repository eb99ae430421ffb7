/*
 * Shows a LockedChatsBar inside an animated-visibility block, passing it the count and the current
 * expanded flag. Toggles go through StateToggleAction, which receives both the onToggle callback
 * and the shared MutableState. Reading expanded.value here makes this content recompose whenever
 * that state changes.
 */
package view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.chat.StateToggleAction
import app.compose.providers.LocalDimens

class HomeExpandableContent(
    private val count: Int,
    private val onToggle: (Boolean) -> Unit,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        LockedChatsBar(
            count = count,
            isExpanded = expanded.value,
            onToggle = StateToggleAction(4, onToggle, expanded),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = LocalDimens.current.spacingSmall,
                    vertical = LocalDimens.current.spacingXs,
                ),
        )
    }
}
