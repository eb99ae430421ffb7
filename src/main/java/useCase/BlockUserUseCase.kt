/*
 * Declares block, unblock, report and blocked-list operations, plus hooks that apply block changes
 * received remotely and sync a user's blocked list.
 */
package useCase

import entity.ResultState

interface BlockUserUseCase {
    suspend fun blockUser(targetUserId: String)

    suspend fun unblockUser(targetUserId: String)

    suspend fun getBlockedUsers(): ResultState<List<String>>

    suspend fun reportUser(targetUserId: String)

    suspend fun applyRemoteBlocked(userId: String)

    suspend fun applyRemoteUnblocked(userId: String)

    suspend fun syncBlockedUsers(userId: String)
}
