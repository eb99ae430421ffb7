/*
 * Turns one input into a result picked by the integer kind, so one function class can take the
 * place of many small lambdas. Most kinds cast the input to a UI state (StoryState,
 * ShareMediaState, DownloadState or SettingsState) and return a changed copy. The other kinds pass
 * the cast input to static helpers on repository and data-source classes and return what those
 * helpers give. Each state branch builds a copy, so the input is never changed.
 */
package view

import dataModel.Call
import dataModel.Contact
import utils.mediaDownload.DownloadState
import download.DownloadStatus
import entity.request.ContactRequest
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeoutConfig
import kotlinx.serialization.json.JsonBuilder
import repository.CallRepositoryImpl
import repository.call.CallE2eeKeyManagerImpl
import service.ContactRemoteDataSourceImpl
import service.LinkPreviewRemoteDataSourceImpl
import view.shareMedia.ShareMediaState
import view.SettingsState

// Single function object whose behaviour (state update or helper call) is selected by kind.
class ResultMapper(val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch assumes the caller pairs the kind with the matching input type, and a wrong type
     * or a null input throws at the cast before any copy is made.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Kind 0 empties the story list, ends loading and sets a fixed thumbnail value;
            // applySearch in this package passes this kind to ChatsViewModel.updateState.
            0 -> {
                val state = value as StoryState
                state.copy(stories = emptyList(), isLoading = false, myStoryThumbnail = "https://picsum.photos/seed/200/200")
            }
            // Kind 1 returns the contact's id instead of a state.
            1 -> {
                val contact = value as Contact
                contact.id
            }
            2 -> {
                val state = value as ShareMediaState
                state.copy(showMaxSelectionDialog = true)
            }
            3 -> {
                val state = value as ShareMediaState
                state.copy(searchText = "", selectedContactIds = emptyList(), isPreparingShare = false)
            }
            4 -> {
                val state = value as ShareMediaState
                state.copy(isSearchActive = true)
            }
            // Kind 5 clears the whole selection: selectedAt goes to 0, the item goes to null, the
            // search text and chosen contacts are emptied, and the limit dialog is closed.
            5 -> {
                val state = value as ShareMediaState
                state.copy(
                    selectedAt = 0L,
                    selectedItem = null,
                    searchText = "",
                    selectedContactIds = emptyList(),
                    showMaxSelectionDialog = false
                )
            }
            6 -> {
                val state = value as ShareMediaState
                state.copy(showMaxSelectionDialog = false)
            }
            // Kinds 6 through 10 all return the same copy, with the max-selection dialog closed.
            7 -> {
                val state = value as ShareMediaState
                state.copy(showMaxSelectionDialog = false)
            }
            8 -> {
                val state = value as ShareMediaState
                state.copy(showMaxSelectionDialog = false)
            }
            9 -> {
                val state = value as ShareMediaState
                state.copy(showMaxSelectionDialog = false)
            }
            10 -> {
                val state = value as ShareMediaState
                state.copy(showMaxSelectionDialog = false)
            }
            11 -> {
                val state = value as ShareMediaState
                state.copy(isPreparingShare = true)
            }
            12 -> {
                (value as ShareMediaState).copy(isPreparingShare = false)
            }
            // Kinds 13 and 14 return what the two missed-call checks on CallRepositoryImpl give
            // for the call.
            13 -> {
                CallRepositoryImpl.isMissedCallBaseline(value as Call)
            }
            14 -> {
                CallRepositoryImpl.isMissedCall(value as Call)
            }
            15 -> {
                CallE2eeKeyManagerImpl.internalClassDiscriminator(value as JsonBuilder)
            }
            // Kind 16 renders a byte as two lowercase hex digits and reads a negative byte as
            // unsigned, so 10 gives "0a" and -1 gives "ff".
            16 -> {
                "%02x".format(value as Byte)
            }
            17 -> {
                val state = value as DownloadState
                state.copy(status = DownloadStatus.Failed, error = "No download URL")
            }
            // Kinds 18 and 19 both reset progress to 0 and clear the file and the error; they
            // differ only in the status they set, Downloading or Idle.
            18 -> {
                val state = value as DownloadState
                state.copy(status = DownloadStatus.Downloading, progress = 0, downloadedFile = null, error = null)
            }
            19 -> {
                val state = value as DownloadState
                state.copy(status = DownloadStatus.Idle, progress = 0, downloadedFile = null, error = null)
            }
            // Kind 20 sets the pause flag and drops updateInfo, but leaves the status as it was.
            20 -> {
                val state = value as DownloadState
                state.copy(isPaused = true, updateInfo = null)
            }
            21 -> {
                val state = value as DownloadState
                state.copy(status = DownloadStatus.Verifying)
            }
            22 -> {
                val state = value as SettingsState
                state.copy(isLoading = true)
            }
            // Kinds 23 and 24 give the same result, loading off, which undoes kind 22.
            23 -> {
                val state = value as SettingsState
                state.copy(isLoading = false)
            }
            24 -> {
                val state = value as SettingsState
                state.copy(isLoading = false)
            }
            25 -> {
                ContactRemoteDataSourceImpl.isClearIndicator(value as JsonBuilder)
            }
            26 -> {
                ContactRemoteDataSourceImpl.describeIdentityResetError(value as ContactRequest.Contact)
            }
            27 -> {
                ContactRemoteDataSourceImpl.describeSyncContact(value as Contact)
            }
            28 -> {
                LinkPreviewRemoteDataSourceImpl.configureTimeout(value as HttpTimeoutConfig)
            }
            else -> {
                // Every kind outside 0 to 28, negative ones included, lands here and expects a
                // DefaultRequestBuilder.
                LinkPreviewRemoteDataSourceImpl.configureDefaultRequest(value as DefaultRequest.DefaultRequestBuilder)
            }
        }
    }
}
