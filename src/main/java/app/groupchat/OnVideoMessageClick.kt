/*
 * Chat action for tapping a video message, optionally targeting one album attachment.
 */
package app.groupchat

import dataModel.Message

data class OnVideoMessageClick(
        val videoPath: String,
        val message: Message,
        val attachmentId: String?,
        val wholeAlbumActions: Boolean
) : GroupChatEvent
