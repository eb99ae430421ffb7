/*
 * Handles chat actions by passing every one to the view model. For a forward action it also asks
 * AttachmentUtils whether the current user may download the message before leaving the chat for
 * the forward destination.
 */
package app.chat.navigation

import app.core.FileUtils
import app.navigation.NavActions
import app.navigation.NavGraphSetup
import chat2.ChatAction
import app.chat.ChatPageViewModel
import chat2.ChatState
import chat2.OnMessageForward
import view.component.messageViews.AttachmentUtils
import view.component.messageViews.buildForwardDestination

class ChatEventHandler(
    private val viewModel: ChatPageViewModel,
    private val chatState: ChatState,
    private val displayPolicy: FileUtils,
    private val onForwardDone: NavActions,
    private val onNavigate: NavGraphSetup,
    private val index: Int,
) : Function1<ChatAction, Unit> {

    override operator fun invoke(event: ChatAction) {
        // Dispatch comes first and always runs, so the view model sees forward actions even when
        // forwarding is then refused.
        viewModel.dispatchEvent(event)
        if (event is OnMessageForward) {
            val canForward = AttachmentUtils.isMessageDownloadable(
                message = event.message,
                attachmentId = event.targetAttachmentId,
                userId = chatState.myUserId,
                fileUtils = displayPolicy
            )
            if (canForward) {
                // If the check fails, nothing happens beyond the dispatch above. If it passes,
                // onForwardDone runs before the destination is built and navigated to.
                onForwardDone()
                val destination = buildForwardDestination(
                    message = event.message,
                    targetAttachmentId = event.targetAttachmentId
                )
                onNavigate(destination)
            }
        }
    }
}
