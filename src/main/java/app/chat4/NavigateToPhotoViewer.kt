/*
 * A MapLocation holding image path, sender, time and message id, plus an optional attachment id
 * and two album flags.
 */
package app.chat4

data class NavigateToPhotoViewer(
    val imagePath: String,
    val senderName: String,
    val messageTime: String,
    val messageId: String,
    val attachmentId: String?,
    val startInAlbumStack: Boolean,
    val wholeAlbumActions: Boolean,
) : MapLocation
