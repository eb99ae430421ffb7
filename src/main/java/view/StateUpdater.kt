/*
 * Holds small function objects, each capturing one string, that either build a new state from an
 * old one or test a list item for the view layer. The toggles flip whether an id is in a selection
 * set. The updaters write an error or status string into settings or call state. The filters
 * decide which messages or downloads match a term, hashtag or file id. AuthClientConfig gives an
 * HTTP client a default bearer Authorization header when its captured token is not blank. Every
 * state function returns the result of copy and does not change its argument.
 */
package view

import view.archivedChats.ArchivedChatsState
import view.call.CallUiState
import contacts.ContactSelectionState
import dataModel.Message
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.headers
import io.ktor.http.HttpHeaders
import app.chat.status.MessageStatus
import search.HashtagSearch
import utils.mediaDownload.DownloadRequest

/**
 * Adds the id if it is absent and removes it if present, so {a,b} toggled with b gives {a} and
 * toggled with c gives {a,b,c}. No selection-mode flag is touched here.
 */
private class CallSelectionToggle(private val param: String) : (CallsState) -> CallsState {
    override fun invoke(it: CallsState): CallsState {
        val selected = it.selectedCallIds
        val updated = if (selected.contains(param)) selected - param else selected + param
        return it.copy(selectedCallIds = updated)
    }
}

private class MessageSearchFilter(private val param: String) : (Message) -> Boolean {
    override fun invoke(it: Message): Boolean {
        // Surrounding whitespace is trimmed before matching, so a blank query matches nothing
        // rather than everything.
        val term = param.trim()
        // Deleted messages never match, whatever their content.
        if (term.isEmpty() || it.status == MessageStatus.DELETED) {
            return false
        }
        // Message types with ordinals 8..10 are never matched by a search
        return when (it.type.ordinal) {
            8, 9, 10 -> false
            else -> {
                // Text is matched case-insensitively against the searchable text built from
                // content and hashtags. If that fails, attachments are checked by file name, and a
                // missing name counts as empty, so it never matches the non-empty term.
                val text = HashtagSearch.searchableText(it.content, it.hashtags)
                // A term starting with '#' is matched only as a hashtag, and text and file names
                // are not consulted for it.
                if (term.startsWith('#')) {
                    HashtagSearch.matchesHashtag(it.content, term, it.hashtags)
                } else if (text.contains(term, ignoreCase = true)) {
                    true
                } else {
                    // Only attachments with type ordinal 2 or 3 are matched by file name
                    it.attachments.any { attachment ->
                        val ordinal = attachment.type.ordinal
                        (ordinal == 2 || ordinal == 3) &&
                            (attachment.fileName ?: "").contains(term, ignoreCase = true)
                    }
                }
            }
        }
    }
}

/**
 * Unlike MessageSearchFilter, this passes the term untrimmed and applies no deleted-status or
 * message-type exclusion.
 */
private class HashtagFilter(private val param: String) : (Message) -> Boolean {
    override fun invoke(it: Message): Boolean = HashtagSearch.matchesHashtag(it.content, param, it.hashtags)
}

/**
 * Applies the same add-or-remove toggle as CallSelectionToggle to the list-chat selection.
 */
private class ListChatSelectionToggle(private val param: String) : (HomeState) -> HomeState {
    override fun invoke(it: HomeState): HomeState {
        val selected = it.selectedListChatIds
        val updated = if (selected.contains(param)) selected - param else selected + param
        return it.copy(selectedListChatIds = updated)
    }
}

private class PasswordErrorUpdater(private val param: String) : (SettingsState) -> SettingsState {
    override fun invoke(it: SettingsState): SettingsState = it.copy(
        passwordError = param
    )
}

private class TestNotificationStateUpdater(private val param: String) : (SettingsState) -> SettingsState {
    override fun invoke(it: SettingsState): SettingsState = it.copy(
        testNotificationState = param
    )
}

private class ArchivedChatSelectionToggle(private val param: String) : (ArchivedChatsState) -> ArchivedChatsState {
    override fun invoke(it: ArchivedChatsState): ArchivedChatsState {
        val selected = it.selectedChatIds
        val updated = if (selected.contains(param)) selected - param else selected + param
        // Selection mode follows the set. For example, {x} toggled with x gives an empty set and
        // isSelectionMode false.
        return it.copy(selectedChatIds = updated, isSelectionMode = updated.isNotEmpty())
    }
}

/**
 * If selection mode is already on, the state comes back unchanged and the id is not added.
 * Otherwise the selection becomes exactly this one id.
 */
private class ArchivedChatSelectionStart(private val param: String) : (ArchivedChatsState) -> ArchivedChatsState {
    override fun invoke(it: ArchivedChatsState): ArchivedChatsState =
        if (it.isSelectionMode) it else it.copy(isSelectionMode = true, selectedChatIds = setOf(param))
}

/**
 * Recording a launch error also sets isStartingCall to false, so the call is no longer marked as
 * starting.
 */
private class CallLaunchErrorUpdater(private val param: String) : (CallUiState) -> CallUiState {
    override fun invoke(it: CallUiState): CallUiState = it.copy(
        launchError = param,
        isStartingCall = false
    )
}

/**
 * Uses exact, case-sensitive equality on fileId.
 */
private class DownloadIdMatcher(private val param: String) : (DownloadRequest) -> Boolean {
    override fun invoke(it: DownloadRequest): Boolean = it.fileId == param
}

private class AuthClientConfig(private val param: String?) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        // Set as a default request, so the header goes on every request made by the configured
        // client.
        config.defaultRequest {
            headers {
                // A null, empty or whitespace-only token adds no Authorization header at all,
                // rather than a bare "Bearer " value.
                val token = param?.takeIf { !it.isBlank() }
                if (token != null) {
                    append(HttpHeaders.Authorization, "Bearer $token")
                }
            }
        }
    }
}

private class OtherContactSelectionToggle(private val param: String) : (ContactSelectionState) -> ContactSelectionState {
    override fun invoke(it: ContactSelectionState): ContactSelectionState {
        // Works on a mutable copy. add returns false when the id was already present, and that
        // triggers removal, giving the same toggle as the set-arithmetic versions.
        val selected = it.selectedOtherContactUserIds.toMutableSet()
        if (!selected.add(param)) {
            selected.remove(param)
        }
        return it.copy(selectedOtherContactUserIds = selected)
    }
}
