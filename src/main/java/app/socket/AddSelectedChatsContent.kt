/*
 * Maps a nullable string onto one of many unrelated targets picked by an integer mode. Some modes
 * return a Boolean test, most return a copy of a screen state with fields replaced, and one writes
 * semantics and returns Unit. Four when blocks are tried in turn, and a mode without a branch in
 * one block falls through to the next. Any mode none of them handles, such as 29 or a negative
 * number, ends as the AppState update at the bottom. Each branch casts its argument without a
 * check, so passing the wrong type for a mode throws.
 */
package app.socket

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import app.chat.ChatState
import app.groupchat.GroupChatState
import app.content.AppState
import utils.mediaDownload.DownloadState
import app.contact.NewContactState
import app.contact.InitialStatus
import view.group.info.GroupInfoState
import chat.newgroup.NewGroupInfoState
import view.lockedChats.CreateChatLockSecretCodeState
import view.lockedChats.LockedChatsState
import view.lockedChats.PinStep
import view.newChat.NewChatState
import search.SearchState
import io.ktor.client.request.HttpRequestBuilder

// Applies [value] to the kind of state selected by [mode].
class AddSelectedChatsContent(
    private val value: String?,
    private val mode: Int
) : (Any) -> Any {
    override fun invoke(newChatState: Any): Any {
        when (mode) {
            // Mode 0 expects a map entry whose value is an OutgoingEntry and reports whether its
            // receiverUserId equals value; a null value matches only a null id.
            0 -> return ((newChatState as Map.Entry<*, *>).value as OutgoingEntry)
                .receiverUserId == value
            // A lexicographic test: with value "m", the string "k" gives true and "p" gives false;
            // a null value throws at the assertion.
            1 -> return (newChatState as String).compareTo(value!!) <= 0
            // Replaces the messages and resets loading: loaded becomes false, the remote fetch is
            // marked done and the initial scroll field goes back to 0.
            2 -> return (newChatState as ChatState).copy(
                allMessages = value, isChatLoaded = false,
                isRemoteRelFetched = true, isInitialScrollComplete = 0
            )
            3 -> return (newChatState as ChatState).copy(draftText = value)
            4 -> return (newChatState as ChatState).copy(
                allMessages = value,
                isChatLoaded = true
            )
            5 -> {
                // A null value throws here; text that does not parse falls back to 1.0, so "2.5"
                // gives 2.5f while "abc" gives 1.0f.
                val zoomAmount1 = value!!.toFloatOrNull()
                return (newChatState as ChatState).copy(
                    zoomAmount = zoomAmount1 ?: 1.0f
                )
            }
            6 -> return (newChatState as ChatState).copy(
                inputValue = value, isInputValueSet = true
            )
            7 -> return (newChatState as HttpRequestBuilder).url.host == value
        }

        when (mode) {
            8 -> return (newChatState as GroupChatState).copy(
                currentUser = value
            )
            9 -> return (newChatState as GroupChatState).copy(
                allMessages = value, isRemoteRelFetched = true, isInitialScrollComplete = 0
            )
            10 -> return (newChatState as GroupChatState).copy(
                allMessages = value,
                isChatLoaded = true
            )
            11 -> return (newChatState as GroupChatState).copy(
                nextAuthorId = value
            )
            12 -> return (newChatState as GroupChatState).copy(
                sendMessageEditState = value, isSendMessageEditing = true
            )
            13 -> return (newChatState as GroupInfoState).copy(name = value, isNameInvalid = false)
            14 -> return (newChatState as NewGroupInfoState).copy(groupId = value)
            15 -> return (newChatState as NewGroupInfoState).copy(name = value)
            16 -> return (newChatState as NewGroupInfoState).copy(groupLink = value)
            17 -> return (newChatState as SearchState).copy(isLoading = false, query = value, isLoaded = value)
        }

        when (mode) {
            18 -> {
                val createChatLockSecretCodeState = newChatState as CreateChatLockSecretCodeState
                // The current step decides which PIN field takes the value; the step itself is not
                // changed here.
                return when (createChatLockSecretCodeState.step) {
                    PinStep.FIRST -> createChatLockSecretCodeState.copy(
                        firstPin = value
                    )
                    PinStep.SECOND -> createChatLockSecretCodeState.copy(secondPin = value)
                }
            }
            19 -> {
                val selectedChatIds = (newChatState as LockedChatsState).selectedChatIds
                // Toggles membership: with {a, b} and value a the result is {b}; selection mode
                // stays on only while at least one id remains, so removing the last id turns it
                // off.
                val updatedChatIds = if (selectedChatIds.contains(value)) selectedChatIds - value else
                    selectedChatIds + value
                return newChatState.copy(
                    isSelectionMode = updatedChatIds.isNotEmpty(),
                    selectedChatIds = updatedChatIds,
                )
            }
            20 -> {
                val newChatState1 = newChatState as LockedChatsState
                // Starts selection, seeded with only this id, when it is off; if selection is
                // already on, the state comes back unchanged and value is ignored.
                return if (!newChatState1.isSelectionMode) newChatState1.copy(
                    isSelectionMode =
                    true,
                    selectedChatIds = setOf(value)
                ) else newChatState1
            }
            // Writes the description and the image role into the semantics receiver as side
            // effects; a null value throws at the assertion.
            21 -> {
                (newChatState as SemanticsPropertyReceiver).contentDescription = value!!
                (newChatState as SemanticsPropertyReceiver).role = Role.Image
                return Unit
            }
            22 -> return (newChatState as NewChatState).copy(scrollToChatId = value)
            23 -> return (newChatState as NewChatState).copy(
                title = value,
                isTitleInvalid = false,
                isContinueEnabled = false
            )
        }

        when (mode) {
            24 -> {
                val selectedContactIds = (newChatState as NewChatState).selectedContactIds
                return newChatState
                    .copy(selectedContactIds = if (selectedContactIds.contains(value)) selectedContactIds - value else
                        selectedContactIds + value)
            }
            25 -> {
                // Continue is enabled only when the title is null, so passing null enables it and
                // any string disables it.
                return (newChatState as NewChatState).copy(
                    title = value,
                    isTitleInvalid = false,
                    isContinueEnabled = value == null
                )
            }
            // Changing the name resets the whole form: status goes back to InitialStatus, the code
            // is cleared, both invalid flags are off and save is disabled.
            26 -> return (newChatState as NewContactState).copy(
                name = value, status = InitialStatus, isNameInvalid = false,
                code = null, isCodeInvalid = false, isSaveEnabled = false
            )
            27 -> return (newChatState as NewContactState).copy(
                code = value, isCodeInvalid = false, isSaveEnabled = false
            )
            // Like mode 27, except that save is enabled when the code is null.
            28 -> return (newChatState as NewContactState).copy(
                code = value, isCodeInvalid = false, isSaveEnabled =
                    value == null
            )
        }

        return (newChatState as AppState).copy(
            downloadState = DownloadState.ReadyToInstall,
            availableVersion = value
        )
    }
}
