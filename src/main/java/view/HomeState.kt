/*
 * Holds every value the home chat-list screen renders as one immutable data class that satisfies
 * UiState. The defaults describe the first frame: loading, no search, the ALL filter, empty lists
 * and sets, ErrorStatus for the socket and NetworkType.None for the network. Changes come from
 * copy calls that produce a new instance, so two snapshots are equal only when every property
 * matches. Besides the chat list it carries chat-folder editing, multi-select, chat lock and
 * secret-code unlock, the two-factor reminder, incoming share and call permission state, each as
 * plain flags, ids, texts or sets.
 */
package view

import app.base.UiState
import app.chat.status.ConnectionStatus
import app.chat.status.ErrorStatus
import app.files.BandwidthClass
import app.files.IncomingShare
import app.files.NetworkType
import app.incomingcall.AccessIssue
import dataModel.Chat
import dataModel.ChatList
import dataModel.TypingStatus

/**
 * Every property has a default, so HomeState() alone is a valid starting state. Ids that may be
 * absent are nullable, while collections start empty rather than null, so readers can iterate
 * without null checks. Selections and pending work are kept as Set<String> of ids, so adding the
 * same chat twice leaves one entry. The draft and baseline list-id sets are separate fields, so
 * both values travel together in each snapshot.
 */
data class HomeState(
    val isLoading: Boolean = true,
    val searchText: String? = null,
    val isSearchActive: Boolean = false,
    val selectedFilter: ChatFilter = ChatFilter.ALL,
    val selectedChatListId: String? = null,
    val chatLists: kotlin.collections.List<ChatList> = emptyList(),
    val selectedListChatIds: Set<String> = emptySet(),
    val renameChatListId: String? = null,
    val renameChatListName: String = "",
    val deleteChatListId: String? = null,
    val showChatListReorderSheet: Boolean = false,
    val showAddToListSheet: Boolean = false,
    val addToListDraftListIds: Set<String> = emptySet(),
    val addToListBaselineListIds: Set<String> = emptySet(),
    val showAddChatsToCurrentListSheet: Boolean = false,
    val showFolderLimitDialog: Boolean = false,
    val chatList: kotlin.collections.List<Chat> = emptyList(),
    val typingState: kotlin.collections.Map<String, TypingStatus> = emptyMap(),
    val socketConnectionStatus: ConnectionStatus = ErrorStatus,
    val networkType: NetworkType = NetworkType.None,
    val bandwidthClass: BandwidthClass? = null,
    val isSelectionMode: Boolean = false,
    val selectedChatIds: Set<String> = emptySet(),
    val archivedChatsCount: Int = 0,
    val lockedChatsCount: Int = 0,
    val hideLockedChats: Boolean = false,
    val showChatLockIntro: Boolean = false,
    val showNoDeviceLockDialog: Boolean = false,
    val showUnlockAndClearConfirmDialog: Boolean = false,
    val showSecretCodeUnlockSheet: Boolean = false,
    val secretCodeUnlockInput: String = "",
    val secretCodeUnlockVisible: Boolean = false,
    val secretCodeUnlockIncorrect: Boolean = false,
    val secretCodeUnlockSubmitting: Boolean = false,
    val showForgotSecretCodeInfoDialog: Boolean = false,
    val showForgotSecretCodeFinalDialog: Boolean = false,
    val pendingLockAuth: Boolean = false,
    val pendingDeleteChatIds: Set<String> = emptySet(),
    val showDeleteConfirmationDialog: Boolean = false,
    val isTwoFactorReminderVisible: Boolean = false,
    val twoFactorReminderPin: String = "",
    val twoFactorReminderPinLockRemainingMillis: Long = 0,
    val twoFactorReminderError: AuthState? = null,
    val avatarRefreshKey: Long = 0,
    val myUserId: String? = null,
    val selectShare: IncomingShare? = null,
    val shareCaption: String = "",
    val isSendingShare: Boolean = false,
    // The invite sheet: its text and the app picked to send it with (null until one is picked).
    val showShareSheet: Boolean = false,
    val shareSheetText: String? = null,
    val shareSheetTarget: String? = null,
    val incomingCallPermissionStep: AccessIssue? = null,
    val isRestrictedSettingsInstructionsExpanded: Boolean = false,
) : UiState {
    // Written out by hand, so a property added to the constructor will not appear in this text
    // until it is also added to the string below. The generated equals, hashCode and copy still
    // cover it.
    override fun toString(): String {
        // The pieces are joined with + and follow constructor order, so the text reads like the
        // generated data-class form.
        return "HomeState(isLoading=$isLoading, searchText=$searchText, " +
            "isSearchActive=$isSearchActive, " +
            "selectedFilter=$selectedFilter, selectedChatListId=$selectedChatListId, chatLists=$chatLists, selectedListChatIds=$selectedListChatIds, renameChatListId=$renameChatListId, renameChatListName=$renameChatListName, deleteChatListId=$deleteChatListId, showChatListReorderSheet=$showChatListReorderSheet, showAddToListSheet=$showAddToListSheet, addToListDraftListIds=$addToListDraftListIds, addToListBaselineListIds=$addToListBaselineListIds, showAddChatsToCurrentListSheet=$showAddChatsToCurrentListSheet, showFolderLimitDialog=$showFolderLimitDialog, chatList=$chatList, typingState=$typingState, socketConnectionStatus=$socketConnectionStatus, networkType=$networkType, bandwidthClass=$bandwidthClass, isSelectionMode=$isSelectionMode, selectedChatIds=$selectedChatIds, archivedChatsCount=$archivedChatsCount, lockedChatsCount=$lockedChatsCount, hideLockedChats=$hideLockedChats, showChatLockIntro=$showChatLockIntro, showNoDeviceLockDialog=$showNoDeviceLockDialog, showUnlockAndClearConfirmDialog=$showUnlockAndClearConfirmDialog, showSecretCodeUnlockSheet=$showSecretCodeUnlockSheet, secretCodeUnlockInput=$secretCodeUnlockInput, secretCodeUnlockVisible=$secretCodeUnlockVisible, secretCodeUnlockIncorrect=$secretCodeUnlockIncorrect, secretCodeUnlockSubmitting=$secretCodeUnlockSubmitting, showForgotSecretCodeInfoDialog=$showForgotSecretCodeInfoDialog, showForgotSecretCodeFinalDialog=$showForgotSecretCodeFinalDialog, pendingLockAuth=$pendingLockAuth, pendingDeleteChatIds=$pendingDeleteChatIds, showDeleteConfirmationDialog=$showDeleteConfirmationDialog, isTwoFactorReminderVisible=$isTwoFactorReminderVisible, twoFactorReminderPin=$twoFactorReminderPin, twoFactorReminderPinLockRemainingMillis=$twoFactorReminderPinLockRemainingMillis, twoFactorReminderError=$twoFactorReminderError, avatarRefreshKey=$avatarRefreshKey, myUserId=$myUserId, selectShare=$selectShare, shareCaption=$shareCaption, isSendingShare=$isSendingShare, showShareSheet=$showShareSheet, shareSheetText=$shareSheetText, shareSheetTarget=$shareSheetTarget, incomingCallPermissionStep=$incomingCallPermissionStep, isRestrictedSettingsInstructionsExpanded=$isRestrictedSettingsInstructionsExpanded)"
    }
}
