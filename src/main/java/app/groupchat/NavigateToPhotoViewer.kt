/*
 * Screen action opening a photo with its sender, time and message id; attachmentId may be null.
 */
package app.groupchat

data class NavigateToPhotoViewer(
        val imagePath: String,
        val senderName: String,
        val messageTime: String,
        val messageId: String,
        val attachmentId: String?,
        val startInAlbumStack: Boolean,
        val wholeAlbumActions: Boolean
) : GroupChatEffect
