/*
 * ChatEvent for an image tap, with album options and an optional attachment id.
 */
package app.chat4

import dataModel.Message

data class OnImageMessageClick(
    val imagePath: String,
    val message: Message,
    val attachmentId: String?,
    val startInAlbumStack: Boolean,
    val wholeAlbumActions: Boolean
) : ChatEvent
