/*
 * Holds the sessions screen state: the loading, failure and pairing flags and the listed sessions.
 */
package app.sessions

import app.base.UiState
import entity.response.AuthEntity

data class SessionsUiState(
    val isLoading: Boolean,
    val isFailure: Boolean,
    val sessions: List<AuthEntity.Session>,
    val connectingLoading: Boolean,
    val fullSession: Boolean = false
) : UiState
