/*
 * Holds the chat screen's UI flags, selections and picker data as Compose state holders, so a
 * composable that reads one recomposes when it changes. Each property starts at a fixed default,
 * and resetPickerState puts four of them back to theirs in one call.
 */
package chat2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import app.camera.review.PhotoMediaType
import app.messaging3.ChatDestination
import dataModel.Message

internal class ChatScreenState {

    val replyTarget = mutableStateOf<Message?>(null)

    val isRecording = mutableStateOf(false)

    val isSelectionMode = mutableStateOf(false)

    val selectedMessage = mutableStateOf<Message?>(null)

    val selectedTab = mutableStateOf(ChatDestination.Downloads)

    val isSearching = mutableStateOf(false)

    val searchQuery = mutableStateOf<String?>(null)

    val isMenuOpen = mutableStateOf(false)

    val mediaType = mutableStateOf(PhotoMediaType.Photo)

    val pendingAttachment = mutableStateOf<Any?>(null)

    val pressOffset = mutableStateOf(Offset.Zero)

    val isScrolledToBottom = mutableStateOf(false)

    val isSheetVisible = mutableStateOf(false)

    val sheetState = mutableStateOf<Any>(emptyList())

    val isPickerVisible = mutableStateOf(false)

    val pickerState = mutableStateOf<Any>(app.callbacks2.B_2.e)

    val isDeleteDialogShown = mutableStateOf(false)

    /**
     * Restores sheetState, isPickerVisible, pickerState and isDeleteDialogShown to the values they
     * were declared with, and leaves isSheetVisible and every other field as it is.
     */
    fun resetPickerState() {
        sheetState.value = emptyList()
        isPickerVisible.value = false
        pickerState.value = app.callbacks2.B_2.e
        isDeleteDialogShown.value = false
    }
}
