/*
 * Holds the share screen's UI state as immutable values, so every change is a copy. isLoading
 * starts true. selectedContactIds is a list so it keeps the order in which ids were picked, and
 * the action handler writes searchText and filteredTargets together.
 */
package view.shareMedia

import app.base.UiState
import app.files.IncomingShare
import dataModel.Contact

data class ShareMediaState(
    val isLoading: Boolean = true,
    val isPreparingShare: Boolean = false,
    val activeSessionId: Long = 0L,
    val incomingShare: IncomingShare? = null,
    val caption: String = "",
    val searchText: String = "",
    val isSearchActive: Boolean = false,
    val targets: List<Contact> = emptyList(),
    val filteredTargets: List<Contact> = emptyList(),
    val recentChatTargetIds: Set<String> = emptySet(),
    val groupTargetIds: Set<String> = emptySet(),
    val selectedContactIds: List<String> = emptyList(),
    val showMaxSelectionDialog: Boolean = false,
    val isSending: Boolean = false,
    val myUserId: String? = null
) : UiState
