/*
 * Screen action opening the video player with the message's path, sender, time and ids.
 */
package app.groupchat

data class NavigateToVideoPlayerScreen(
        val videoPath: String,
        val senderName: String,
        val messageTime: String,
        val messageId: String,
        val attachmentId: String?,
        val wholeAlbumActions: Boolean
) : GroupChatEffect
