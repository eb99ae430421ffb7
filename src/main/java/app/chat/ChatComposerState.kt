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
