/*
 * Turns the view model's one-off effects into calls on the callbacks given at construction, so the
 * page owns navigation and dialogs while the view model only emits. Each effect type maps to
 * exactly one callback, and the effect's fields are passed straight through. Effect types that
 * have no branch are ignored.
 */
package app.chat

import app.config.LogLevel2
import app.config.LogRegistry
import view.component.ChatComponentArgs
import view.component.messageViews.MultiSelectDialogArgs
import kotlinx.coroutines.flow.collectLatest

class ChatEffectCollector(
    private val viewModel: ChatPageViewModel,
    private val onRetry: () -> Unit,
    private val onShowOptions: (MultiSelectDialogArgs) -> Unit,
    private val onClose: () -> Unit,
    private val onPickMedia: (() -> Unit) -> Unit,
    private val onPickFile: () -> Unit,
    private val onPickAudio: () -> Unit,
    private val onPickVideo: () -> Unit,
    private val onRecord: () -> Unit,
    private val onLocation: () -> Unit,
    private val onContact: (ChatComponentArgs) -> Unit,
    private val onPoll: () -> Unit,
    private val onEffect: (Double, Double) -> Unit,
    private val onMediaEffect: SendMessageEffectHandler,
    private val onDocumentEffect: (String, String, PhotoViewerMessageTime?, String, String, Boolean, () -> Unit) -> Unit,
    private val onChatEffect: (String, String, DocumentType) -> Unit
) {
    /**
     * Suspends for as long as the messages flow is collected; cancelling the calling coroutine is
     * what stops it.
     */
    suspend operator fun invoke() {
        // collectLatest would cancel a previous handler at a suspension point when a newer effect
        // arrives, but every callback here is a plain function, so each one finishes before the
        // next effect is taken.
        viewModel.messages.collectLatest { effect ->
            when (effect) {
                is ShowMultiSelectDialog -> onShowOptions(
                    MultiSelectDialogArgs(effect.message, effect.anchorBoundsInWindow, effect.isOwnMessage)
                )
                is ScrollToBottom -> onClose()
                is NavigateToFilePicker -> onPickFile()
                is NavigateToAudioPicker -> onPickAudio()
                is NavigateToVideoPicker -> onPickVideo()
                is NavigateToRecorder -> onRecord()
                is NavigateToSendLocationScreen -> onLocation()
                is NavigateToSendContactScreen -> onContact(
                    ChatComponentArgs(effect.senderClientId, effect.chatId, effect.conversationId)
                )
                is NavigateToCreatePoll -> {
                    onPoll()
                    val logger = LogRegistry.DEFAULT
                    // The message is built and logged only when the default logger's configured
                    // level is at or below Error, so a stricter setting skips it.
                    if (logger.settings.level <= LogLevel2.Error) {
                        logger.log(LogLevel2.Error, "=============ChatEffect.NavigateToSendLocationScreen=============")
                    }
                }
                is OpenLocationPreview -> onEffect(effect.latitude, effect.longitude)
                is PopulateSnapshotRequest -> onMediaEffect(
                    effect.senderClientId, effect.chatId, effect.chatName, effect.messageId, effect.chatLockPin, effect.botId
                )
                is MessageEdited -> onDocumentEffect(
                    effect.imagePath, effect.chatId, effect.senderName, effect.messageTime, effect.messageId, effect.videoPath, effect.onError
                )
                is PeerLeftGroup -> onChatEffect(effect.videoPath, effect.folderName, effect.document)
            }
        }
    }
}
