/*
 * Holds the group chat screen's Compose UI state as separate mutableStateOf fields, so each one
 * can be observed and written on its own, for example by UiStateSetter callbacks.
 */
package app.groupchat

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import app.chat.camera.CaptureMode
import app.messaging3.ChatDestination
import view.component.ConfirmationRequest
import view.message.SelectedMessage
import dataModel.Message

class GroupChatUiState {
    val selectedMedia = mutableStateOf<SelectedMessage?>(null)
    val showAttachSheet = mutableStateOf(false)
    val showCameraPicker = mutableStateOf(false)
    val cameraUri = mutableStateOf<Uri?>(null)
    val tab = mutableStateOf(ChatDestination.Downloads)
    val showDeleteDialog = mutableStateOf(false)
    val pendingAction = mutableStateOf<Any?>(null)
    val showForwardPicker = mutableStateOf(false)
    val showCameraPreview = mutableStateOf(false)
    val mediaType = mutableStateOf(CaptureMode.Photo)
    val replyTo = mutableStateOf<Message?>(null)
    val pressOffset = mutableStateOf(Offset.Zero)
    val selectedUris = mutableStateOf<List<Uri>>(emptyList())
    val showPicker = mutableStateOf(false)
    val pickerMode = mutableStateOf<Map<String, String>>(emptyMap())
    val showSheet = mutableStateOf(false)

    // What the page (GroupChatPage) shows: the clear-chat dialog, the camera, the permission
    // prompts, a pending confirmation, the attachment menu and the captured media waiting to be sent.
    val showDialog = mutableStateOf(false)
    val showCameraAudioPermission = mutableStateOf(false)
    val requestMicPermission = mutableStateOf(false)
    val showMediaPermissionDialog = mutableStateOf(false)
    val pendingConfirmation = mutableStateOf<ConfirmationRequest?>(null)
    val isAttachmentMenuOpen = mutableStateOf(false)
    val pendingMediaUris = mutableStateOf<List<String>>(emptyList())
    val isSendingMedia = mutableStateOf(false)
    val mediaCaptions = mutableStateOf<Map<String, String>>(emptyMap())
    val showMediaPreview = mutableStateOf(false)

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
