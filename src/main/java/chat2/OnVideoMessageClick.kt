/*
 * Chat action bundling a video path, its message, optional attachment id and album flag.
 */
package chat2

import dataModel.Message

data class OnVideoMessageClick(
    val videoPath: String,
    val message: Message,
    val attachmentId: String?,
    val wholeAlbumActions: Boolean
) : ChatAction
