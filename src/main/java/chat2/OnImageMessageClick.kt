/*
 * Action carrying a clicked image path, its message, attachment id and album flags.
 */
package chat2

import dataModel.Message

internal data class OnImageMessageClick(
    val imagePath: String,
    val message: Message,
    val attachmentId: String?,
    val startInAlbumStack: Boolean,
    val wholeAlbumActions: Boolean,
) : ChatAction
