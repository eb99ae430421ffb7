/*
 * Picks the top bar for the archived chats screen. While selection mode is on, it shows a
 * selection bar wired to the delete-all, unarchive-all and back callbacks; otherwise it shows a
 * titled bar whose back action calls onBack.
 */
package view.archivedChats

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import view.component.CustomTopAppBar
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.archived_chats

class ArchivedChatsTopBarContent(
    private val mode: Int,
    private val onDeleteAll: () -> Unit,
    private val onUnarchiveAll: () -> Unit,
    private val onBack: () -> Unit,
    private val onRetry: () -> Unit
) {
    @Composable
    operator fun AnimatedContentScope.invoke(isSelectionMode: Boolean) {
        if (isSelectionMode) {
            selectionArchivedAppBar(
                mode = mode,
                onDeleteAll = onDeleteAll,
                onUnarchiveAll = onUnarchiveAll,
                onBack = onBack
            )
        } else {
            CustomTopAppBar(
                title = stringResource(Res.string.archived_chats),
                onBack = onBack
            )
        }
    }
}
