/*
 * User and system actions of the home page, each handled once by HomePageActionHandler: chat-list
 * dialogs, the long-press menu, locked-chat unlock, incoming shares and the select-share sheet.
 */
package view

/**
 * A when over this sealed interface can cover every action without an else branch, so adding an
 * action makes each such when name it.
 */
sealed interface HomePageAction {
    data object LoadChatLists : HomePageAction
    data object DismissDialog : HomePageAction
    data object DismissGuide : HomePageAction
    data object CheckAndShowGuide : HomePageAction
    data object NewChatClick : HomePageAction
    /**
     * focusMessageId defaults to null, so a caller that only opens a chat passes just the chat id.
     * A non-null value travels with that chat id.
     */
    data class NavigateToConversation(val chatId: String, val focusMessageId: String? = null) : HomePageAction
    data class OpenLongPressMenu(val chatId: String) : HomePageAction
    data object RequestLockedChatsAuth : HomePageAction
    /**
     * The alsoExitGroup flag is the action's only payload, so a delete that should also leave the
     * group is told apart from a plain delete only by this Boolean.
     */
    data class DeleteChats(val alsoExitGroup: Boolean) : HomePageAction
    data object CancelPendingDeliveries : HomePageAction
    data object NavigateToLockedChatsScreen : HomePageAction
    data object ReplyAction : HomePageAction
    data object EditResponse : HomePageAction
    data object DismissToggleDialog : HomePageAction
    data class ShowToggleDialog(val listId: String) : HomePageAction
    data object ConfirmToggleDialog : HomePageAction
    data object ShowDeleteListDialog : HomePageAction
    data object DismissDeleteListDialog : HomePageAction
    /**
     * Unlike HomeEvent.AddChatsToCurrentList, which takes a Set, this carries a List. Duplicate
     * ids and their order reach the handler exactly as given.
     */
    data class ToggleChatInList(val chatIds: List<String>) : HomePageAction
    data object LoadMoreChats : HomePageAction
    data object SelectChat : HomePageAction
    data object BlockClicked : HomePageAction
    data object MuteClicked : HomePageAction
    data object ExportClicked : HomePageAction
    data object VoiceCallClicked : HomePageAction
    data object VideoCallClicked : HomePageAction
    data object EditClicked : HomePageAction
    data object BackPressed : HomePageAction
    /**
     * fileUri is kept as a plain String, not a parsed Uri. mimeType and caption are nullable, so a
     * handler has to accept a share that carries neither.
     */
    data class IncomingSharePayload(val fileUri: String, val mimeType: String?, val caption: String?) : HomePageAction
    data object SignalProtocolMessageClicked : HomePageAction
    data object SignalProtocolInfoClicked : HomePageAction
    data object SignalProtocolBannerDismissed : HomePageAction
    data object ShowUnlockSheet : HomePageAction
    /**
     * The typed password is the payload to check. The action itself holds no result, so success or
     * failure comes back through state.
     */
    data class VerifyUnlock(val password: String) : HomePageAction
    data object CreateNewList : HomePageAction
    data object DismissListLimitDialog : HomePageAction
    data object NavigateToManageLists : HomePageAction
    data class EditChatListMembers(val listId: String) : HomePageAction
    /**
     * currentName travels with the id, so the handler has the list's present name without looking
     * it up.
     */
    data class ShowRenameDialog(val listId: String, val currentName: String) : HomePageAction
    data object DismissRenameDialog : HomePageAction
    data object ConfirmRename : HomePageAction
    data class ShowDeleteChatListDialog(val listId: String) : HomePageAction
    data object DismissDeleteChatListDialog : HomePageAction
    data object ConfirmDeleteChatList : HomePageAction
    data object ShowManualReorderDialog : HomePageAction
    data object DismissManualReorderDialog : HomePageAction
    /**
     * The order of orderedListIds is the new order itself. The first id is meant to come first,
     * and any id left out of the list is simply absent from the payload.
     */
    data class ConfirmManualReorder(val orderedListIds: List<String>) : HomePageAction
    data object OpenArchivedChats : HomePageAction
    data object OpenLockedChats : HomePageAction
    data object RequestChatLockedAuth : HomePageAction
    data object ShowMimeTypeSheet : HomePageAction
    data object DismissMimeTypeSheet : HomePageAction
    data object DismissSetSecretCodeSheet : HomePageAction
    data object ConfirmSelectShare : HomePageAction
    data object OpenSelectShare : HomePageAction
    data class SelectShareTarget(val chatId: String) : HomePageAction
    data object DismissSelectShare : HomePageAction
    data object RetrySelectShare : HomePageAction
    data object OpenShareSearch : HomePageAction
    data object CloseShareSearch : HomePageAction
    data object ClearShareSearch : HomePageAction
    data object DismissShareError : HomePageAction
    /**
     * Each change carries the whole query text, not a single typed character.
     */
    data class ShareSearchQueryChanged(val query: String) : HomePageAction
    data object SendShare : HomePageAction
    data class ShareCaptionChanged(val caption: String) : HomePageAction
    data object ClearSelectShare : HomePageAction
    /**
     * The mode is a free String rather than an enum, so any value compiles and only the handler
     * decides which values count.
     */
    data class ShareModeChanged(val mode: String) : HomePageAction
    data object ReloadSelectShare : HomePageAction
}
