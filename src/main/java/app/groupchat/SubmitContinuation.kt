/*
 * Refreshes the view model with a RefreshAction built from position, a fixed 1, chatId, the
 * attachments and the album flag.
 */
package app.groupchat

import app.chat.RefreshAction

suspend fun GroupChatViewModel.submitContinuation(
    wholeAlbum: Boolean,
    chatId: String,
    position: Int,
    items: List<ImageAttachment>
) {
    this.refresh(
        RefreshAction(position, 1, chatId, items, wholeAlbum)
    )
}
