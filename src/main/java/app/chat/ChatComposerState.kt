/*
 * Holds the chat composer's UI flags and selections as separate Compose mutable states that
 * callers read and write directly. Most start empty, false or null, except the folder and capture
 * mode defaults. Only resetSortAndView changes several states together.
 */
package app.chat

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import app.chat.camera.CaptureMode
import chat.messageactions.StorageFolder
import dataModel.Message
import view.message.SelectedMessage

class ChatComposerState {
    val mediaPreview = mutableStateOf<MediaPreviewState?>(null)
    val isPickerVisible = mutableStateOf(false)
    val isCameraOpen = mutableStateOf(false)
    val selectedAlbum = mutableStateOf<Any?>(null)
    /**
     * Starts on Downloads rather than null, so a folder is always selected.
     */
    val selectedFolder = mutableStateOf(StorageFolder.Downloads)
    val isSearchActive = mutableStateOf(false)
    val pendingDeleteTarget = mutableStateOf<PendingDeleteTarget?>(null)
    val isSheetVisible = mutableStateOf(false)
    val mediaType = mutableStateOf(CaptureMode.Photo)
    val focusedItem = mutableStateOf<FocusedItem?>(null)
    val dragOffset = mutableStateOf(Offset.Zero)
    val isDragging = mutableStateOf(false)
    val isLoading = mutableStateOf(false)
    val sortMode = mutableStateOf<List<SortMode>>(emptyList())
    val isSortMenuOpen = mutableStateOf(false)
    val viewMode = androidx.compose.runtime.mutableStateOf<Map<String, List<Any>>>(emptyMap())
    val isViewMenuOpen = mutableStateOf(false)

    // The chat page's composer: staged and edited media, the message whose options or details
    // show, the pin limit waiting for an answer, and the confirmations and permission request.
    val pendingMediaUris = mutableStateOf<List<String>>(emptyList())
    val editedMediaUris = mutableStateOf<Map<String, String>>(emptyMap())
    val sendOriginalQuality = mutableStateOf(false)
    val showMediaPreview = mutableStateOf(false)
    val selectedMessage = mutableStateOf<SelectedMessage?>(null)
    val messageForDetails = mutableStateOf<Message?>(null)
    val pinLimitState = mutableStateOf<PinLimitState?>(null)
    val showDeleteMessagesDialog = mutableStateOf(false)
    val showClearChatDialog = mutableStateOf(false)
    val showDeleteChatDialog = mutableStateOf(false)
    val requestAudioPermission = mutableStateOf(false)

    /** Drops the staged media and their edits. */
    fun clearPendingMedia() {
        pendingMediaUris.value = emptyList()
        editedMediaUris.value = emptyMap()
    }

    /**
     * Returns sort and view selections to empty collections and closes both menus, leaving every
     * other state unchanged.
     */
    fun resetSortAndView() {
        sortMode.value = emptyList()
        isSortMenuOpen.value = false
        viewMode.value = emptyMap()
        isViewMenuOpen.value = false
    }
}
