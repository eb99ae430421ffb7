/*
 * Shows an album viewer in a lazy list item with a title, subtitle and cover. Tapping it reports
 * the item's message through onMessageClick.
 */
package view.component.messageViews

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import dataModel.Message

@Composable
private fun LazyItemScope.AlbumStackItem(
    title: String,
    subtitle: String,
    coverPath: String,
    message: Message,
    onMessageClick: (Message) -> Unit,
    onMessageAction: (String, Message) -> Unit
) {
    // The click lambda is remembered against the message and both callbacks, so a new one is
    // created only when one of them changes.
    AlbumViewer(
        title,
        subtitle,
        coverPath,
        remember(message, onMessageClick, onMessageAction) {
            { onMessageClick(message) }
        },
        null
    )
}
