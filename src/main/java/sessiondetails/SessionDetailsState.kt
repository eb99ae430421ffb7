/*
 * Screen state for one session: the session itself, busy flags for terminate and rename, and the
 * rename dialog's draft text.
 */
package sessiondetails

import app.base.UiState
import entity.response.AuthEntity

data class SessionDetailsState(
    val session: AuthEntity.Session? = null,
    val isLoading: Boolean = false,
    val isTerminating: Boolean = false,
    val showRenameDialog: Boolean = false,
    val draftDeviceName: String = "",
    val isRenaming: Boolean = false,
) : UiState
