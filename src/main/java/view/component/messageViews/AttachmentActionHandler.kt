/*
 * Binds one message, attachment, callback pair and navigator into a callable that takes only an
 * action type. This lets it be handed to code that expects a plain (String) -> Unit.
 */
package view.component.messageViews

import dataModel.Attachment
import dataModel.Message
import navigation.Navigator

private class AttachmentActionHandler(
    private val message: Message,
    private val attachment: Attachment,
    private val onResult: (String) -> Unit,
    private val onError: (String, String) -> Unit,
    private val navigator: Navigator
) : (String) -> Unit {
    /**
     * Handle an action type for the current attachment.
     *
     * @param actionType Action identifier.
     */
    override fun invoke(actionType: String) {
        // Each call forwards the same stored values with isSending fixed to false, so one instance
        // serves any number of action types for its attachment.
        handleAttachmentAction(
            actionType = actionType,
            message = message,
            attachment = attachment,
            isSending = false,
            onResult = onResult,
            onError = onError,
            navigator = navigator,
            messageId = message.id
        )
    }
}
