/*
 * Immutable state of the locked-chats screen, replaced through copy on every change. It holds the
 * chat list together with search and selection, the folder session flags, and the input and status
 * flags of the secret-code unlock sheet.
 */
package view.lockedChats

import app.base.UiState
import dataModel.Chat

data class LockedChatsState(
    val isLoading: Boolean,
    val chatList: List<Chat>,
    val searchText: String?,
    val isSelectionMode: Boolean,
    val selectedChatIds: Set<String>,
    val showLinkedDevicesBanner: Boolean,
    val folderAccessGranted: Boolean,
    val pendingFolderReauth: Boolean,
    val pendingUnlockAuth: Boolean,
    val showSecretCodeUnlockSheet: Boolean,
    val secretCodeUnlockInput: String,
    val secretCodeUnlockVisible: Boolean,
    val secretCodeUnlockIncorrect: Boolean,
    val secretCodeUnlockSubmitting: Boolean,
    val showNoDeviceLockDialog: Boolean,
    // PIN prompt, remove dialog, menu and back signal of the lock screen.
    val showPinDialog: Boolean = false,
    val isBiometricChecking: Boolean = false,
    val isProcessingPin: Boolean = false,
    val showPinError: Boolean = false,
    val pinInput: String = "",
    val showRemoveDialog: Boolean = false,
    val showMenu: Boolean = false,
    val navigateBack: Boolean = false,
    val showUnlockSuccess: Boolean = false,
) : UiState
