/*
 * The chat page's events: what the page, its dialogs and its composer send to ChatPageViewModel
 * through onEvent. Each one is an AppEvent, so the view model's one handler takes them all.
 */
package app.chat

import dataModel.Message
import view.AppEvent

interface ChatEvent : AppEvent

data class UpdateDraftText(val text: String) : ChatEvent
data object SendMessage : ChatEvent
data object NavigateBack : ChatEvent
data object MarkMessagesRead : ChatEvent

// Message options
data class CopyMessage(val message: Message) : ChatEvent
data class ForwardMessage(val message: Message) : ChatEvent
data class TogglePinMessage(val message: Message) : ChatEvent
data class DeleteMessage(val message: Message) : ChatEvent
data class AddNoteToMessage(val message: Message) : ChatEvent
data class SetMessageTimer(val message: Message) : ChatEvent
data class SelectMessage(val message: Message) : ChatEvent
data class ViewMessageDetails(val message: Message) : ChatEvent
data class EditMessage(val message: Message) : ChatEvent
data class DeleteSelectedMessages(val forEveryone: Boolean) : ChatEvent
// The top bar's delete of the selection, and its menu's clear history and delete chat: each asks first
data object DeleteSelectionRequested : ChatEvent
data object ClearChatRequested : ChatEvent
data object DeleteChatRequested : ChatEvent
data object ClearSelection : ChatEvent
data object ForwardSelectedMessages : ChatEvent
// The top bar's search opens the chat search page
data object OpenChatSearch : ChatEvent
// The top bar's title opens the partner's profile; its menu's add to contacts the new contact page
data object ViewContact : ChatEvent
data object AddContact : ChatEvent

// Chat-wide confirmations
data object ClearChatConfirmed : ChatEvent
data object DeleteChatConfirmed : ChatEvent
data class ReplaceOldestPin(val state: PinLimitState) : ChatEvent
data object ReplaceOldestPinConfirmed : ChatEvent
data object DismissReplacePinDialog : ChatEvent
data object BlockUserConfirmed : ChatEvent
data object DismissBlockUserDialog : ChatEvent
data class ReportUser(val alsoBlock: Boolean) : ChatEvent
data object DismissReportUserDialog : ChatEvent
data object UnblockUserConfirmed : ChatEvent
data object DismissUnblockDialog : ChatEvent
data object DismissContactPicker : ChatEvent
data object CloseAttachmentViewer : ChatEvent
data object DismissFeedbackPrompt : ChatEvent

// Calls
data object StartVoiceCall : ChatEvent
data object StartVideoCall : ChatEvent
data object ConfirmCall : ChatEvent
data object DismissCallTypeDialog : ChatEvent
data class ToggleCallOption(val enabled: Boolean) : ChatEvent
data object DismissCallSetup : ChatEvent
data object OpenCallSettings : ChatEvent

// Media and voice
data class SendImages(val uris: List<String>, val chatId: String?) : ChatEvent
data class SendMediaFiles(val uris: List<String>, val chatId: String?) : ChatEvent
data class SendDocuments(val uris: List<String>) : ChatEvent
data class SendCapturedMedia(val uri: String) : ChatEvent
data class SendMediaMessages(val uris: List<String>, val chatId: String?, val sendOriginalQuality: Boolean) : ChatEvent
data object CancelMediaPreview : ChatEvent
data object SendMediaPreview : ChatEvent
data object StartVoiceRecording : ChatEvent
data object SendVoiceRecording : ChatEvent
// The attachment sheet's location: opens the location picker
data object NavigationBean : ChatEvent

// The list reached its oldest loaded message: one page of older history
data object OnLoadMoreMessages : ChatEvent

// A tap on a message row (its voice plays, its file opens)
data class OpenMessage(val message: Message) : ChatEvent
data object CloseEmojiPicker : ChatEvent
