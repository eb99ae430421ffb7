/*
 * Brings the unread counts of the group chats shown on the home list up to date with the server.
 * The implementation (SyncVisibleGroupUnreadUseCaseImpl, over SyncGroupOnOpenUseCase) is not in
 * the build yet.
 */
package useCase

interface SyncVisibleGroupUnreadUseCase {
    suspend operator fun invoke()
}
