/*
 * Chat event that carries what the photo viewer needs to open one image, plus two album flags.
 */
package chat2

internal data class NavigateToPhotoViewer(

    val imagePath: String,

    val senderName: String?,

    val messageTime: String,

    val messageId: String,

    val attachmentId: String?,

    val startInAlbumStack: Boolean,

    val wholeAlbumActions: Boolean

) : ChatEvent
