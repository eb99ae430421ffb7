/*
 * Immutable state for the session details screen, with defaults for its first render.
 */
package view.sessions.sessionDetails

import app.base.UiState
import entity.response.AuthEntity

data class SessionDetailsState(val session: AuthEntity.Session? = null, val isLoading: Boolean = false, val isTerminating: Boolean = false): UiState
