/*
 * Provides one function object that applies an update chosen by kind (0 to 28, with any other
 * value taking the last branch) to a value passed as Any?, with text as the input. Most kinds
 * return a copied state with text placed in one or more fields: archived chats, call, app, chat,
 * group chat, new group info, link device or new chat. Kinds 18 and 23 return an equality test,
 * and kinds 2 and 24 to 26 change their receiver in place and return Unit. Kinds 24, 25 and 26
 * chain, each building the next kind and invoking it on its nested builder, so an HTTP client
 * config ends up with a bearer token header.
 */
package view.archivedChats

import app.core.AppUtils
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

import app.call.CallState
import app.startup2.AppState
import app.startup2.InstallStatus
import app.chat4.GroupChatState
import app.group.info.NewGroupInfoState
import app.linkdevice.LinkDeviceState
import chat2.ChatState
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.headers
import io.ktor.http.HeadersBuilder
import utils.mediaDownload.DownloadTask
import view.newChat.NewChatState

/** Shared one-argument lambda; [kind] selects which update is applied using [text]. */
class StateUpdater(val text: String?, val kind: Int) : (Any?) -> Any? {
    /**
     * The argument's real type depends on kind, and a value of any other type makes the cast throw
     * ClassCastException.
     */
    override fun invoke(archivedChatsState: Any?): Any? {
        when (kind) {
            0 -> {
                val chatsState = archivedChatsState as ArchivedChatsState
                val selectedIds = chatsState.selectedChatIds
                // Toggles the id: text is removed if present and added otherwise. Selection mode
                // ends when the set empties, so {a} toggled with a gives {} and isSelectionMode
                // false.
                val updatedIds = if (selectedIds.contains(text)) selectedIds - text else selectedIds + text
                return chatsState.copy(isSelectionMode = !updatedIds.isEmpty(), selectedChatIds = updatedIds)
            }
            1 -> {
                val chatsState = archivedChatsState as ArchivedChatsState
                // Only enters selection mode; when already selecting, it returns the state
                // unchanged so the current selection is kept.
                if (!chatsState.isSelectionMode)
                    return chatsState.copy(isSelectionMode = true, selectedChatIds = setOf(text))
                else
                    return chatsState
            }
            2 -> {
                val semanticsPropertyReceiver = archivedChatsState as SemanticsPropertyReceiver
                // Needs non-null text, since a null text throws NullPointerException here.
                semanticsPropertyReceiver.contentDescription = text!!
                semanticsPropertyReceiver.role = Role.Image
                return Unit
            }
            3 -> {
                return (archivedChatsState as CallState).copy(isInputVisible = false, inputText = text)
            }
            4 -> {
                return (archivedChatsState as AppState).copy(installStatus = InstallStatus.ReadyToInstall, apkPath = text)
            }
            5 -> {
                // Null or unparsable text falls back to 1.0, so "1.25" gives 1.25f and "big" gives
                // 1.0f.
                return (archivedChatsState as AppState).copy(fontScale = text?.toFloatOrNull() ?: 1.0f)
            }
            6 -> {
                return (archivedChatsState as AppState).copy(language = text)
            }
            7 -> {
                val appState = archivedChatsState as AppState
                return appState.copy(theme = AppUtils.parseThemeMode(text))
            }
            8 -> {
                // Setting the text also focuses the input and moves the cursor to 0.
                return (archivedChatsState as ChatState).copy(messageText = text, isInputFocused = true, cursorPosition = 0)
            }
            9 -> {
                return (archivedChatsState as ChatState).copy(searchQuery = text)
            }
            10 -> {
                return (archivedChatsState as ChatState).copy(messageText = text)
            }
            11 -> {
                // Uses the same 1.0 fallback as kind 5.
                return (archivedChatsState as ChatState).copy(playbackSpeed = text?.toFloatOrNull() ?: 1.0f)
            }
            12 -> {
                return (archivedChatsState as ChatState).copy(pendingMediaPath = text, isMediaPreviewVisible = true)
            }
            13 -> {
                return (archivedChatsState as GroupChatState).copy(messageText = text, isInputFocused = true, cursorPosition = 0)
            }
            14 -> {
                return (archivedChatsState as GroupChatState).copy(messageText = text)
            }
            15 -> {
                return (archivedChatsState as GroupChatState).copy(searchQuery = text)
            }
            16 -> {
                return (archivedChatsState as GroupChatState).copy(groupName = text)
            }
            17 -> {
                return (archivedChatsState as GroupChatState).copy(pendingMediaPath = text, isMediaPreviewVisible = true)
            }
            18 -> {
                // Returns a Boolean rather than a state, true when the value equals text,
                // including when both are null.
                return (archivedChatsState as String?) == text
            }
            19 -> {
                return (archivedChatsState as NewGroupInfoState).copy(name = text)
            }
            20 -> {
                return (archivedChatsState as NewGroupInfoState).copy(description = text)
            }
            21 -> {
                return (archivedChatsState as NewGroupInfoState).copy(imageUri = text)
            }
            22 -> {
                // Both code and enteredCode get the same text, and loading ends.
                return (archivedChatsState as LinkDeviceState).copy(isLoading = false, code = text, enteredCode = text)
            }
            23 -> {
                // Returns a Boolean that is true when the download task's id equals text.
                return (archivedChatsState as DownloadTask).id == text
            }
            24 -> {
                val config = archivedChatsState as HttpClientConfig<*>
                // Inside defaultRequest the receiver is the DefaultRequestBuilder, which goes to
                // kind 25, and kind 25 passes its HeadersBuilder on to kind 26.
                config.defaultRequest { StateUpdater(text, 25).invoke(this) }
                return Unit
            }
            25 -> {
                val builder = archivedChatsState as DefaultRequest.DefaultRequestBuilder
                builder.headers { StateUpdater(text, 26).invoke(this) }
                return Unit
            }
            26 -> {
                val headersBuilder = archivedChatsState as HeadersBuilder
                // A blank token sends no Authorization header
                val token = text?.takeUnless { it.isBlank() }
                if (token != null) {
                    // Null text counts as blank; with "abc" the appended header is Authorization:
                    // Bearer abc.
                    headersBuilder.append("Authorization", "Bearer ".plus(token))
                }
                return Unit
            }
            27 -> {
                val newChatState = archivedChatsState as NewChatState
                val selectedIds = newChatState.selectedContactIds
                // Uses the same toggle as kind 0, but no selection-mode flag changes here.
                val updatedIds = if (selectedIds.contains(text)) selectedIds - text else selectedIds + text
                return newChatState.copy(selectedContactIds = updatedIds)
            }
            28 -> {
                // Kind 28 always marks the result unsuccessful, whatever text holds.
                return (archivedChatsState as NewChatState).copy(errorMessage = text, isLoading = false, isSuccess = false)
            }
            else -> {
                // Any other kind reports success only when text is null, so a null message gives
                // isSuccess true and any message gives false.
                return (archivedChatsState as NewChatState).copy(errorMessage = text, isLoading = false, isSuccess = text == null)
            }
        }
    }
}
