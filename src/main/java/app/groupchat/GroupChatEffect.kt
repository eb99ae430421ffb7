/*
 * One-shot effects of the group chat view model, sent through BaseViewModel.sendEffect and turned
 * into callbacks by GroupChatEffectHandler.
 */
package app.groupchat

import app.screen.NavigationRequest
import dataModel.Message
import view.component.ConfirmationRequest
import view.message.SelectedMessage

/**
 * Each effect is also a NavigationRequest, so any of them can go wherever a NavigationRequest is
 * taken. Data objects carry nothing, and data classes compare by their fields.
 */
sealed interface GroupChatEffect : NavigationRequest {
    data class ShowMessageActions(val selection: SelectedMessage) : GroupChatEffect
    data object ShowClearChatDialog : GroupChatEffect
    /**
     * The view model sends this for a ShowMessageInfo event, with that event's message.
     */
    data class ShowMessageDetails(val message: Message) : GroupChatEffect
    /**
     * The view model sends this when MediaPermissionResult arrives with granted true.
     */
    data object OpenCamera : GroupChatEffect
    data object RequestMicPermission : GroupChatEffect
    data object ShowMediaPermission : GroupChatEffect
    data object NavigateToSendLocation : GroupChatEffect
    data class NavigateToLocationViewer(val latitude: Double, val longitude: Double) : GroupChatEffect
    data class NavigateToVideoPlayer(
        val url: String,
        val senderName: String?,
        val caption: String?,
        val thumbnailUrl: String?,
        val timestamp: Long,
        val isOwnMessage: Boolean,
    ) : GroupChatEffect
    data class NavigateToPhotoViewer(
        val urls: List<String>,
        val startIndex: Int,
        val senderName: String?,
        val caption: String?,
        val messageId: String?,
        val timestamp: Long,
        val isOwnMessage: Boolean,
    ) : GroupChatEffect
    data class NavigateToDocumentViewer(val url: String, val fileName: String, val mimeType: String?) : GroupChatEffect
    /**
     * Wraps a ConfirmationRequest; GroupChatEvent.Confirm carries the same type back to the view
     * model.
     */
    data class ShowConfirmation(val request: ConfirmationRequest) : GroupChatEffect
    data object CloseAttachmentMenu : GroupChatEffect
}
