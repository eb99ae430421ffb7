/*
 * Emits a lazy list of messages, each keyed by its id and drawn by CallListItemContent with the
 * shared selection state and callbacks, then an optional trailing encryption notice item.
 */
package view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import dataModel.Message

internal class MessageListContent(
    private val messages: List<Message>,
    private val hideEncryptionNotice: Boolean,
    private val selectedIds: Set<String>,
    private val selectionEnabled: Boolean,
    private val anchorId: Long,
    private val onLongClick: (Message) -> Unit,
    private val onClick: (Message) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Keys by message id so items keep their state across reorders. Compose requires these ids
        // to be unique, and they must not equal the notice key.
        scope.items(messages, key = { it.id }) { message ->
            CallListItemContent(
                message = message,
                selectedIds = selectedIds,
                selectionEnabled = selectionEnabled,
                anchorId = anchorId,
                onLongClick = onLongClick,
                onClick = onClick,
            )
        }
        if (!hideEncryptionNotice) {
            scope.item(key = "e2e_encryption_notice") {
                EncryptionNotice()
            }
        }
    }
}
