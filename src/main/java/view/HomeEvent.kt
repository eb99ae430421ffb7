/*
 * Events the home page sends to HomePageViewModel.onEvent; each is handled in its own coroutine.
 */
package view

import app.files.IncomingShare

sealed interface HomeEvent {
    data class IncomingShareReceived(val share: IncomingShare) : HomeEvent
    data object ShareToSelectedChats : HomeEvent
    data object CheckSelectedGroupMembership : HomeEvent
    data object SubmitLockedChatsSecretCode : HomeEvent
    data object SubmitTwoFactorReminderPin : HomeEvent
    data object UnlockAndClearLockedChats : HomeEvent
    data class AddChatsToCurrentList(val chatIds: Set<String>) : HomeEvent
    data object ArchiveSelectedChats : HomeEvent
    data object LockSelectedChats : HomeEvent
    data object PinSelectedChats : HomeEvent
    data class OpenChat(val chatId: String) : HomeEvent
    data object Resume : HomeEvent
    data object OpenAddToListSheet : HomeEvent
    data object SaveListMembership : HomeEvent
    data class DeleteSelectedChats(val preferAdminExit: Boolean) : HomeEvent
    /** Back in selection mode: leaves it. */
    data object Back : HomeEvent
    /** Undo on the delete snackbar: the queued chats stay. */
    data object UndoDelete : HomeEvent
    /** Closes the share banner and drops the pending share. */
    data object DismissShare : HomeEvent
    /** The menu's invite: opens the invite sheet with the server's invite text. */
    data object InviteUsers : HomeEvent
    /** The app (package name) picked in the invite sheet to send the text with. */
    data class ShareTargetSelected(val target: String) : HomeEvent
    /** Closes the invite sheet. */
    data object DismissShareSheet : HomeEvent
    /** The locked-chats entry opens the secret-code sheet (true); its dismiss or forgot closes it (false). */
    data class ShowSecretCodeUnlockSheet(val show: Boolean) : HomeEvent
    /** The code typed in the secret-code sheet. */
    data class SecretCodeUnlockChanged(val value: String) : HomeEvent
    /** Shows or hides the typed secret code. */
    data object ToggleSecretCodeUnlockVisible : HomeEvent
    /** New list (list tabs, add-to-list sheet): the members page without a list (as the lists page's create), or the limit dialog once the lists are full. */
    data object NewChatList : HomeEvent
    data object DismissFolderLimitDialog : HomeEvent
    /** A list tab's rename: opens the rename dialog for the list (null closes it). */
    data class ShowRenameChatList(val listId: String?) : HomeEvent
    data object ConfirmRenameChatList : HomeEvent
    data object ConfirmDeleteChatList : HomeEvent
    data object DismissDeleteChatList : HomeEvent
    data class ShowChatListReorderSheet(val show: Boolean) : HomeEvent
    data object DismissAddToListSheet : HomeEvent
}
