/*
 * Maps an integer kind to one transformation of an untyped value, so a single function type can
 * serve every caller. The profile coroutines pass StateReducer(0) and StateReducer(1) to
 * updateState. Most kinds return a copy of an immutable state with one or two fields changed. A
 * few build string keys, delegate to another function, or discard their argument.
 */
package userprofile

import ui.chatlists.EditChatListMembersState
import ui.chatlists.ManageChatListsState
import dataModel.Chat
import dataModel.Contact
import org.webrtc.VideoCodecInfo
import verification.VerificationState
import webrtc.CallVideoCodecs

/**
 * State reducers and key builders, selected by [kind].
 */
internal class StateReducer(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any kind outside 0 to 28, negatives included, falls to the else branch. Every branch
        // casts p1, so an argument of the wrong type throws ClassCastException instead of passing
        // through.
        return when (kind)
        {
            // BlockUserCoroutine applies kind 0 to hide the block confirmation before its request
            // starts.
            0 -> (p1 as UserProfileState).copy(showBlockUserConfirmation = false)
            1 -> (p1 as UserProfileState).copy(showReportConfirmation = false)
            2 -> (p1 as UserProfileState).copy(pendingChatLockAuth = false)
            3 -> (p1 as UserProfileState).copy(pendingCallPermission = null)
            // ktor's HttpAuthHeader unescaping: the escaped character without its backslash.
            4 -> (p1 as MatchResult).value.takeLast(1)
            5 -> {
                // The cast still throws for a non-Long argument, even though the value is dropped
                // and Unit is returned.
                p1 as Long
                Unit
            }
            6 -> (p1 as VerificationState).copy(confirmButtonIsLoading = true)
            7 -> (p1 as VerificationState).copy(errorMessage = "", confirmButtonIsLoading = false)
            8 -> (p1 as VerificationState).copy(confirmButtonIsLoading = true)
            9 -> (p1 as VerificationState).copy(confirmButtonIsLoading = false)
            10 -> (p1 as VerificationState).copy(confirmButtonIsLoading = false)
            11 -> CallVideoCodecs.codecDescription(p1 as VideoCodecInfo)
            // A Chat with id 42 yields chat_42. The prefix differs from kind 13's other_ prefix,
            // so a chat key never equals a contact key.
            12 -> "chat_${(p1 as Chat).id}"
            // A contact whose userId is null falls back to id, so id 7 gives other_7. A non-null
            // userId always wins over id.
            13 -> "other_${(p1 as Contact).userId ?: (p1 as Contact).id}"
            14 -> (p1 as EditChatListMembersState).copy(isDuplicateName = true)
            15 -> (p1 as EditChatListMembersState).copy(isDuplicateName = true, isSaving = false)
            16 -> (p1 as EditChatListMembersState).copy(isSaving = false)
            17 -> (p1 as EditChatListMembersState).copy(isSaving = true)
            18 -> (p1 as EditChatListMembersState).copy(isSaving = false)
            // Kinds 16, 18, 19 and 22 give the same result, as do 14 and 23, 15 and 21, and 17 and
            // 24.
            19 -> (p1 as EditChatListMembersState).copy(isSaving = false)
            20 -> (p1 as EditChatListMembersState).copy(isSaving = false, showFolderLimitDialog = true)
            21 -> (p1 as EditChatListMembersState).copy(isDuplicateName = true, isSaving = false)
            22 -> (p1 as EditChatListMembersState).copy(isSaving = false)
            23 -> (p1 as EditChatListMembersState).copy(isDuplicateName = true)
            24 -> (p1 as EditChatListMembersState).copy(isSaving = true)
            // Both selections are replaced with the same value, emptySet().
            25 -> (p1 as EditChatListMembersState).copy(selectedChatIds = emptySet(), selectedOtherContactUserIds = emptySet())
            26 -> (p1 as EditChatListMembersState).copy(showFolderLimitDialog = false)
            27 -> (p1 as ManageChatListsState).copy(deleteConfirmListId = null)
            28 -> (p1 as ManageChatListsState).copy(showFolderLimitDialog = true)
            else -> (p1 as ManageChatListsState).copy(showFolderLimitDialog = false)
        }
    }
}
