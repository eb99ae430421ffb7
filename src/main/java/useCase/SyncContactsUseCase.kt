/*
 * Declares contact sync with the server: a default sync, a manual sync, and a sync for contacts
 * that have no direct chat ID.
 */
package useCase

import entity.ResultState

/**
 * Use case for syncing contacts with the server
 */
interface SyncContactsUseCase {
    suspend operator fun invoke(): ResultState<Unit>

    suspend fun manualSync(): ResultState<Unit>

    // Syncs the contacts that have no direct chat id
    suspend fun syncContactsWithoutDirectChatId(): ResultState<Unit>
}
