/*
 * Opens the video player from the photo viewer. When called with a video path, its message and its
 * attachment, it builds a VideoPlayerDestination and hands it to the navigator. The sender name
 * and message time come from the photo viewer destination given at construction, and the ids come
 * from the message and attachment.
 */
package app.navigation.transitions

import dataModel.Attachment
import dataModel.Message
import navigation.destinations.ChatGraphDestinations

class VideoPlayerLauncher(
    private val navigator: (Any) -> Any,
    private val destination: ChatGraphDestinations.PhotoViewerDestination,
    private val kind: Int,
) : (String, Message, Attachment) -> Unit {
    override operator fun invoke(videoPath: String, videoMessage: Message, attachment: Attachment) {
        // Both branches build the same destination, so kind does not change the result.
        // wholeAlbumActions is always false.
        when (kind) {
            0 -> {
                val videoDest = ChatGraphDestinations.VideoPlayerDestination(
                    videoPath = videoPath,
                    senderName = destination.senderName,
                    messageTime = destination.messageTime,
                    messageId = videoMessage.id,
                    attachmentId = attachment.id,
                    wholeAlbumActions = false,
                )
                navigator(videoDest)
            }
            else -> {
                navigator(
                    ChatGraphDestinations.VideoPlayerDestination(
                        videoPath = videoPath,
                        senderName = destination.senderName,
                        messageTime = destination.messageTime,
                        messageId = videoMessage.id,
                        attachmentId = attachment.id,
                        wholeAlbumActions = false,
                    ),
                )
            }
        }
    }
}
