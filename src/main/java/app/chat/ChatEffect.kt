/*
 * One-shot effects of the chat page: ChatPageViewModel sends them through sendEffect, and the
 * page's effect handler turns each into a UI flag or a navigation callback.
 */
package app.chat

import app.screen.NavigationRequest
import dataModel.Message
import view.message.SelectedMessage

sealed interface ChatEffect : NavigationRequest {
    data object NavigateBack : ChatEffect
    data class ShowMessageOptions(val target: SelectedMessage) : ChatEffect
    data object OpenCamera : ChatEffect
    data class ShowPinLimit(val state: PinLimitState) : ChatEffect
    data object ConfirmDeleteMessages : ChatEffect
    data object ConfirmClearChat : ChatEffect
    data object ConfirmDeleteChat : ChatEffect
    data object RequestAudioPermission : ChatEffect
    data object ShowAttachmentMenu : ChatEffect
    data class ShowMessageDetails(val message: Message) : ChatEffect
    data object OpenSendLocation : ChatEffect
    data class OpenLocation(val latitude: Double, val longitude: Double) : ChatEffect
    data class OpenVideo(val url: String, val title: String, val thumbnailUrl: String, val messageId: String) : ChatEffect
    data class OpenPhoto(
        val url: String,
        val title: String,
        val messageId: String,
        val senderName: String,
        val chatId: String,
    ) : ChatEffect
    data class OpenDocument(val url: String, val fileName: String, val mimeType: String) : ChatEffect
}

/** The messages waiting to be pinned while four are pinned already; details names them for the dialog. */
data class PinLimitState(val messageIds: List<String>, val details: String)
