/*
 * What the group chat screen sends its GroupChatViewModel: user actions from the screen, its
 * dialogs, sheets, pickers and permission handlers. Message actions carry the message they act on.
 */
package app.groupchat

import dataModel.Message
import view.component.ConfirmationRequest

/**
 * GroupChatViewModel.onEvent matches these in one when whose else branch does nothing, so a member
 * with no branch of its own is accepted and ignored; a new event that must act needs its own
 * branch there.
 */
sealed interface GroupChatEvent {
    // Screen and input
    data object ScreenResumed : GroupChatEvent
    /**
     * With isSelectionMode true the view model only empties selectedMessages; with false it
     * navigates back.
     */
    data class Back(val isSelectionMode: Boolean) : GroupChatEvent
    data class InputChanged(val text: String) : GroupChatEvent
    /**
     * An empty mediaUris sends text as a text message; otherwise the uris go as an album with text
     * as its caption, and a blank caption becomes none.
     */
    data class SendMessage(val text: String, val mediaUris: List<String>) : GroupChatEvent
    data class SendImages(val uris: List<String>, val caption: String) : GroupChatEvent
    /**
     * Goes as an album with no caption.
     */
    data class SendMedia(val uris: List<String>, val replyTo: Message?) : GroupChatEvent
    data class SendDocuments(val uris: List<String>) : GroupChatEvent
    /**
     * Appended to the pending media preview, not sent; a later media send empties that preview.
     */
    data class MediaCaptured(val uri: String) : GroupChatEvent
    /**
     * A denial changes nothing; a grant makes the view model send OpenCamera.
     */
    data class MediaPermissionResult(val granted: Boolean) : GroupChatEvent
    data class OpenLink(val link: String) : GroupChatEvent
    data class SendLocation(val latitude: Double, val longitude: Double) : GroupChatEvent
    data object StartVoiceRecording : GroupChatEvent
    data object CancelRecording : GroupChatEvent
    data object ClearSelection : GroupChatEvent
    data object CloseEmojiPicker : GroupChatEvent
    data object ClearChat : GroupChatEvent
    data object SnackbarShown : GroupChatEvent
    data object DismissNoticeDialog : GroupChatEvent
    data object DismissDownloadPrompt : GroupChatEvent
    data class Confirm(val request: ConfirmationRequest) : GroupChatEvent

    // Message actions
    data class CopyMessage(val message: Message) : GroupChatEvent
    data class ForwardMessage(val message: Message) : GroupChatEvent
    data class StarMessage(val message: Message) : GroupChatEvent
    data class PinMessage(val message: Message) : GroupChatEvent
    data class UnpinMessage(val message: Message) : GroupChatEvent
    data class DeleteMessage(val message: Message) : GroupChatEvent
    data class EditMessage(val message: Message) : GroupChatEvent
    data class ShowMessageInfo(val message: Message) : GroupChatEvent
    data class SaveAttachment(val message: Message) : GroupChatEvent
    data class ShareAttachment(val message: Message) : GroupChatEvent
    data class ReportMessage(val message: Message) : GroupChatEvent

    // Who may send
    data object AllowEveryoneToSend : GroupChatEvent
    /**
     * Turns the group's sendNewMessages setting off; the view model's canSendMessages changes only
     * through the settings update it observes.
     */
    data object AllowOnlyAdminsToSend : GroupChatEvent
    data object DismissSendPermissionDialog : GroupChatEvent

    // Calls
    data object DismissCallPermissionDenied : GroupChatEvent
    data class CallPermissionDeniedAction(val action: String) : GroupChatEvent
    data class CallStatusAction(val action: String) : GroupChatEvent
    data object JoinCall : GroupChatEvent
    data object DismissCallStatus : GroupChatEvent
    /**
     * Uses the selected member and the call type stored by AudioCallMember or VideoCallMember;
     * with either missing it only closes the confirmation.
     */
    data object ConfirmCall : GroupChatEvent
    data object DismissCallConfirmation : GroupChatEvent

    // Member profile and member sheet
    data class ProfileAction(val action: String) : GroupChatEvent
    data object OpenProfileChat : GroupChatEvent
    data object ProfileAudioCall : GroupChatEvent
    data object ProfileVideoCall : GroupChatEvent
    data object DismissProfile : GroupChatEvent
    data object ViewMemberProfile : GroupChatEvent
    data object MessageMember : GroupChatEvent
    data object MakeMemberAdmin : GroupChatEvent
    data object DismissMemberAdmin : GroupChatEvent
    /**
     * Only opens the removal confirmation; ConfirmRemoveMember does the removal and
     * DismissRemoveMember closes it.
     */
    data object RemoveMember : GroupChatEvent
    /**
     * Only stores the audio type and asks for confirmation; the call starts on ConfirmCall.
     */
    data object AudioCallMember : GroupChatEvent
    data object VideoCallMember : GroupChatEvent
    data object DismissMemberSheet : GroupChatEvent
    data object ConfirmRemoveMember : GroupChatEvent
    data object DismissRemoveMember : GroupChatEvent
    /**
     * Makes the selected member an admin and closes the member sheet; does nothing when no member
     * is selected.
     */
    data object ConfirmMakeAdmin : GroupChatEvent
    data object DismissMakeAdmin : GroupChatEvent
}
