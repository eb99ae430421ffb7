/*
 * State transform for a session whose effect depends on an action code.
 */
package sessiondetails

import entity.response.AuthEntity
import sessions.sessionDisplayName

internal class SessionStateUpdater(
    val session: AuthEntity.Session?,
    val action: Int,
) : (SessionDetailsState) -> SessionDetailsState {
    override fun invoke(state: SessionDetailsState): SessionDetailsState = when (action) {
        // Code 0 opens the rename dialog and prefills the draft from the session's display name.
        // Any other code only replaces the session.
        0 -> state.copy(
            showRenameDialog = true,
            draftDeviceName = sessionDisplayName(session),
        )
        else -> state.copy(
            session = session,
        )
    }
}
