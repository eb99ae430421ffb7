package app.navigation.transitions

import navigation.destinations.ChatGraphDestinations

/** Opens the video player for a tapped video through the chat navigator; the six arguments are the destination's. */
class Action(
    private val navigationHandler: (Any) -> Any,
    private val variant: Int
) : (String, String, String, String, String?, Boolean) -> Unit {

    override fun invoke(
        videoPath: String,
        senderName: String,
        messageTime: String,
        messageId: String,
        attachmentId: String?,
        wholeAlbumActions: Boolean
    ) {
        navigationHandler(
            ChatGraphDestinations.VideoPlayerDestination(
                videoPath,
                senderName,
                messageTime,
                messageId,
                attachmentId,
                wholeAlbumActions
            )
        )
    }
}
