/*
 * Chat action for a tapped image: path, message, optional attachment id and two album flags.
 */
package app.groupchat

import dataModel.Message

data class OnImageMessageClick(
    val imagePath: String,
    val message: Message,
    val attachmentId: String?,
    val startInAlbumStack: Boolean,
    val wholeAlbumActions: Boolean
) : GroupChatEvent
