/*
 * Two four-argument click callbacks for image messages: one packs the image path, optional paths,
 * ownership and text flags with the bound message into an OnImageMessageClick for the handler, the
 * other passes on only the message.
 */
package view.component.messageViews

import chat2.MessageActionEvent
import chat2.OnImageMessageClick
import dataModel.Message

/**
 * Implementing Function4 lets an instance be passed wherever a (String, String?, Boolean, Boolean)
 * -> Unit callback is expected.
 */
class ImageSelectionHandler(
    val message: Message,
    val handleSelection: (MessageActionEvent) -> Unit
) : Function4<String, String?, Boolean, Boolean, Unit> {
    override fun invoke(
        imagePath: String,
        imagePaths: String?,
        isOwnMessage: Boolean,
        hasText: Boolean
    ) {
        handleSelection(
            OnImageMessageClick(
                message,
                imagePath,
                imagePaths,
                isOwnMessage,
                hasText
            )
        )
    }
}

// Ignores the image details and reports only the message
class ImageMessageClickForwarder(
    val message: Message,
    val onClick: (Message) -> Unit
) : Function4<String, String?, Boolean, Boolean, Unit> {
    override fun invoke(
        imagePath: String,
        imagePaths: String?,
        isOwnMessage: Boolean,
        hasText: Boolean
    ) {
        onClick(message)
    }
}
