/*
 * MapLocation holding a video's path, sender, time, message id and nullable attachment id.
 */
package app.chat4

data class NavigateToVideoPlayerScreen(
    val videoPath: String,
    val senderName: String,
    val messageTime: String,
    val messageId: String,
    val attachmentId: String?,
    val wholeAlbumActions: Boolean
) : MapLocation
