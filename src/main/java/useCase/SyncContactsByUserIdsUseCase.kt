/*
 * Declares a contact sync driven by user IDs that returns no result.
 */
package useCase

/**
 * Use case for syncing contacts by user IDs
 */
interface SyncContactsByUserIdsUseCase {
    suspend operator fun invoke(userIds: List<String>)
}
