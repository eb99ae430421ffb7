/*
 * Two three-argument click callbacks for video messages: one packs the video path, optional
 * thumbnail path and ownership flag with the bound message into an OnVideoMessageClick for the
 * handler, the other passes on only the message.
 */
package view.component.messageViews

import chat2.MessageActionEvent
import chat2.OnVideoMessageClick
import dataModel.Message

/**
 * Extending the function type lets an instance be handed over directly as the click callback.
 */
class VideoSelectionHandler(
    val message: Message,
    val handleSelection: (MessageActionEvent) -> Unit
) : (String, String?, Boolean) -> Unit {
    override fun invoke(videoPath: String, thumbnailPath: String?, isOwnMessage: Boolean) {
        handleSelection(
            OnVideoMessageClick(
                message,
                videoPath,
                thumbnailPath,
                isOwnMessage
            )
        )
    }
}

// Ignores the video details and reports only the message
class VideoMessageClickForwarder(
    val message: Message,
    val onClick: (Message) -> Unit
) : (String, String?, Boolean) -> Unit {
    override fun invoke(videoPath: String, thumbnailPath: String?, isOwnMessage: Boolean) {
        onClick(message)
    }
}
