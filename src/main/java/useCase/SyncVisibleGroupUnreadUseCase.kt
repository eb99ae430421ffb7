/*
 * Brings the unread counts of the group chats shown on the home list up to date with the server.
 * The implementation is SyncVisibleGroupUnreadUseCaseImpl, over SyncGroupOnOpenUseCase.
 */
package useCase

interface SyncVisibleGroupUnreadUseCase {
    suspend operator fun invoke()
}
