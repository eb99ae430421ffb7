/*
 * Passes its snapshot flags and onClose to NewChatTopBarActions. The second argument is true while
 * searching or selecting, so isSelectionMode true with isUserSearching false still sends true.
 */
package view.newChat

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal class NewChatTopBarLambda(
    private val isSyncingTime: Boolean,
    private val isSelectionMode: Boolean,
    private val isUserSearching: Boolean,
    private val onClose: () -> Unit
) {
    // Top bar actions are hidden while the time sync is running.
    @Composable
    public fun BoxScope.Content() {
        if (!this@NewChatTopBarLambda.isSyncingTime) {
            val isUserSearching = this@NewChatTopBarLambda.isUserSearching
            val isSelectionMode = this@NewChatTopBarLambda.isSelectionMode
            NewChatTopBarActions(isSelectionMode, isUserSearching || isSelectionMode, onClose)
        }
    }
}
