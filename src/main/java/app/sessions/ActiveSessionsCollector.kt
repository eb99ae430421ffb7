/*
 * Keeps the sessions list in step with the repository: each observeActiveSessions emission first
 * calls fetchActiveSessions, then goes to SessionsCollector.
 */
package app.sessions

import kotlinx.coroutines.flow.onEach
import app.account.ActiveSessionsUseCase

suspend fun ActiveSessionsCollector(viewModel: SessionsViewModel) {
    val activeSessionsUseCase = viewModel.sessionsUseCase as ActiveSessionsUseCase
    activeSessionsUseCase.sessionsRepository
        .observeActiveSessions()
        .onEach { activeSessionsUseCase.fetchActiveSessions() }
        .collect(SessionsCollector(viewModel))
}
