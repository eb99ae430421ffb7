package view.shareMedia

import app.base.UiState
import app.files.IncomingShare
import dataModel.Contact

/**
 * UI state of [ShareMediaViewModel].
 */
data class ShareMediaState(
    val isLoading: Boolean,
    val activeSessionId: Long,
    val incomingShare: IncomingShare?,   // non-null when a share is staged
    val caption: String,
    val myUserId: String?,
    val isPreparingShare: Boolean = false,
    val searchText: String = "",
    val isSearchActive: Boolean = false,
    val targets: List<Contact> = emptyList(),
    val groupTargetIds: List<String> = emptyList(),
    val selectedContactIds: HashSet<String> = hashSetOf(),
    val showMaxSelectionDialog: Boolean = false,
    val isSending: Boolean = false
) : UiState
