/*
 * Holds the group chat screen's Compose UI state as separate mutableStateOf fields, so each one
 * can be observed and written on its own, for example by UiStateSetter callbacks.
 */
package app.groupchat

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import app.chat.camera.MediaType
import chat.messageactions.ActionTab
import dataModel.Message

internal class GroupChatUiState {
    val selectedMedia = mutableStateOf<SelectedMedia?>(null)
    val showAttachSheet = mutableStateOf(false)
    val showCameraPicker = mutableStateOf(false)
    val cameraUri = mutableStateOf<Uri?>(null)
    val tab = mutableStateOf(ActionTab.Downloads)
    val showDeleteDialog = mutableStateOf(false)
    val pendingAction = mutableStateOf<PendingAction?>(null)
    val showForwardPicker = mutableStateOf(false)
    val showCameraPreview = mutableStateOf(false)
    val mediaType = mutableStateOf(MediaType.Photo)
    val replyTo = mutableStateOf<Message?>(null)
    val pressOffset = mutableStateOf(Offset.Zero)
    val selectedUris = mutableStateOf<List<Uri>>(emptyList())
    val showPicker = mutableStateOf(false)
    val pickerMode = mutableStateOf<Map<String, String>>(emptyMap())
    val showSheet = mutableStateOf(false)

    /**
     * Returns only the picker fields to their initial values: no selected URIs, an empty picker
     * mode, and picker and sheet hidden. Other fields, such as selectedMedia and replyTo, keep
     * their values.
     */
    fun resetPickers() {
        selectedUris.value = emptyList()
        showPicker.value = false
        pickerMode.value = emptyMap()
        showSheet.value = false
    }
}
