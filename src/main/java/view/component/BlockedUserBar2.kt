/*
 * Shows BlockedUserBar in a full-width crossfade when blocked is true, passing content as its
 * unblock action and extraContent as its delete action.
 */
package view.component

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun BlockedUserBar2(
    blocked: Boolean,
    content: () -> Unit,
    extraContent: () -> Unit,
) {
    // The fixed 52 dp height stays reserved even when unblocked and nothing is drawn.
    Crossfade(
        targetState = blocked,
        modifier = Modifier.fillMaxWidth().height(52.dp),
    ) { isBlocked ->
        if (isBlocked) {
            BlockedUserBar(onUnblock = content, onDelete = extraContent)
        }
    }
}
