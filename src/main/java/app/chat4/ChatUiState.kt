/*
 * Holds the chat screen's flags and selections as Compose mutable state, so each write from this
 * package's callbacks recomposes whatever reads that field. Fields are set independently, and
 * reset clears only the media-picking group.
 */
package app.chat4

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import app.camera.review.PhotoMediaType
import app.messaging3.ChatDestination
import dataModel.Message
import view.component.AlreadySavedPrompt
import view.component.messageViews.MessageOptionsTarget

class ChatUiState {
    val pendingAttachment = mutableStateOf<MessageOptionsTarget?>(null)
    val showPicker = mutableStateOf(false)
    val isLoading = mutableStateOf(false)
    val editingMessage = mutableStateOf<Message?>(null)
    val selectedTab = mutableStateOf(ChatDestination.Downloads)
    val showEditor = mutableStateOf(false)
    val pendingAction = mutableStateOf<AlreadySavedPrompt?>(null)
    val showDialog = mutableStateOf(false)
    val mediaType = mutableStateOf(PhotoMediaType.Photo)
    val selectedMessage = mutableStateOf<Message?>(null)
    val tapPosition = mutableStateOf(Offset.Zero)
    val selectedUris = mutableStateOf<List<String>>(emptyList())
    val showMediaPicker = mutableStateOf(false)
    val selectedMode = mutableStateOf<Map<String, String>>(emptyMap())
    val showSheet = mutableStateOf(false)

    /**
     * Clears just the four media-selection fields. Loading, dialog, editor, tab and message
     * selection keep their values, so callers that need those cleared must set them separately.
     */
    fun reset() {
        selectedUris.value = emptyList()
        showMediaPicker.value = false
        selectedMode.value = emptyMap()
        showSheet.value = false
    }
}
