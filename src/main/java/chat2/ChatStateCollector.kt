/*
 * Collects the view model's effect flow and hands each effect to one of the UI callbacks passed in
 * by the host. Some effects carry data, which is unpacked into callback arguments or wrapped in
 * MessageOptionsTarget or AlreadySavedPrompt. Other effects just trigger a callback. The collector
 * keeps no state of its own, and run suspends for as long as the flow is being collected.
 */
package chat2

import app.chat.ChatPageViewModel
import co.touchlab.kermit.Logger
import kotlinx.coroutines.flow.collectLatest
import view.component.AlreadySavedPrompt
import view.component.messageViews.MessageOptionsTarget

class ChatStateCollector(
    private val viewModel: ChatPageViewModel,
    private val onNavigateBack: () -> Unit,
    private val onOpenMessageOptions: (MessageOptionsTarget) -> Unit,
    private val onAttachmentPicked: () -> Unit,
    private val onScrollToBottom: (String) -> Unit,
    private val onClearFocus: () -> Unit,
    private val onRequestLocation: () -> Unit,
    private val onScrollToPinned: () -> Unit,
    private val onPlayErrorTone: () -> Unit,
    private val onOpenSearch: () -> Unit,
    private val onReplyTo: (AlreadySavedPrompt) -> Unit,
    private val onSendLocation: () -> Unit,
    private val onNavigateToMap: (Double, Double) -> Unit,
    private val onNavigateToTransfer: (String, String, String, String, String, Boolean) -> Unit,
    private val onNavigateToReport: (String, String, String, String, String, Boolean, Boolean) -> Unit,
) {
    /**
     * The transfer and report callbacks take bare positional values, so the order passed below
     * must match the receiver's parameters. Transfer gets messageId, senderId, messageText,
     * senderName, createdAt, isVoice. Report gets chatId, senderId, time, messageId, messageText,
     * isGif, isVoice.
     */
    suspend fun run() {
        // The handler body never suspends, so each callback runs to completion even though
        // collectLatest would cancel a slower handler.
        viewModel.effects.collectLatest { effect ->
            when (effect) {
                is ChatEffect.NavigateToMediaSender -> onAttachmentPicked()
                ChatEffect.ClearFocus -> onClearFocus()
                // SendLocation requests the location, while NavigateToSendLocationScreen below
                // calls onSendLocation.
                ChatEffect.SendLocation -> onRequestLocation()
                ChatEffect.ScrollToPinned -> onScrollToPinned()
                is ChatEffect.NavigateToTransferMessage -> onNavigateToTransfer(
                    effect.messageId,
                    effect.senderId,
                    effect.messageText,
                    effect.senderName,
                    effect.createdAt,
                    effect.isVoice
                )
                is ChatEffect.NavigateToReportMessage -> onNavigateToReport(
                    effect.chatId,
                    effect.senderId,
                    effect.time,
                    effect.messageId,
                    effect.messageText,
                    effect.isGif,
                    effect.isVoice
                )
                is ShowMultiSelectDialog -> onOpenMessageOptions(
                    MessageOptionsTarget(effect.message, effect.anchorBoundsInWindow, effect.isOwnMessage)
                )
                is NavigateToLocationViewerScreen -> onNavigateToMap(effect.latitude, effect.longitude)
                ChatEffect.NavigateToSendLocationScreen -> {
                    onSendLocation()
                    // Logs at error level every time this effect is handled.
                    Logger.e("=============ChatEffect.NavigateToSendLocationScreen=============")
                }
                ChatEffect.PlayErrorTone -> onPlayErrorTone()
                // A parent action click is routed to opening search.
                ChatEffect.OnParentActionClick -> onOpenSearch()
                is ShowAlreadySavedConfirm -> onReplyTo(
                    AlreadySavedPrompt(effect.displayLocation, effect.message, effect.destination)
                )
            }
        }
    }
}
