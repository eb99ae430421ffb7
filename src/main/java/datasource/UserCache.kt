package datasource

import entity.ResultState

/** The gRPC blocked-user and report services (`blocked.v1.BlockedUserService`, `UserReportService`). */
interface UserCache {
    suspend fun blockUser(userId: String): ResultState<Any?>

    suspend fun unblockUser(userId: String): ResultState<Any?>

    suspend fun getBlockedUsers(): ResultState<Any?>

    suspend fun reportUser(userId: String): ResultState<Any?>
}
