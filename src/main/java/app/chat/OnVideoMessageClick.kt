/*
 * User action for tapping a video message, with an optional attachment id and album flag.
 */
package app.chat

import dataModel.Message

data class OnVideoMessageClick(
    val videoPath: String,
    val message: Message,
    val attachmentId: String?,
    val wholeAlbumActions: Boolean
) : UiAction
