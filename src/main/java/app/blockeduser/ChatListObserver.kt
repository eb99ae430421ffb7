/*
 * The blocked-user gRPC data source (the UserCache that UserRepositoryImpl takes as its
 * blockedGrpcDataSource): ModuleDefinitions kind 1 builds it over the channel and signed-in id
 * lookups, the IO dispatcher and the token refresh handler, and its calls are the four classes of
 * this package. executeRpc runs a call the way UserAccountGrpc
 * and GroupServiceRepository do (IO dispatcher, one refresh-and-retry on UNAUTHENTICATED, failures
 * counted under the service and action).
 */
package app.blockeduser

import app.telemetry.NetworkMonitor
import auth.GrpcTokenRefreshHandler
import auth.unauthenticatedRetryLambda
import datasource.UserCache
import entity.ResultState
import io.grpc.Channel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class ChatListObserver(
    private val channelFactory: () -> Any?,
    private val userIdProvider: () -> Any?,
    private val ioDispatcher: CoroutineDispatcher,
    private val tokenRefreshHandler: GrpcTokenRefreshHandler,
) : UserCache {
    /** The current channel, read anew for every call's stub. */
    fun channelProvider(): Channel = channelFactory() as Channel

    suspend fun <T> executeRpc(controller: String, action: String, block: suspend () -> T): ResultState<T> {
        @Suppress("UNCHECKED_CAST")
        val result = withContext(ioDispatcher) {
            unauthenticatedRetryLambda(block = { block() }, handler = tokenRefreshHandler)
        } as ResultState<T>
        if (result is ResultState.Error) {
            NetworkMonitor.getMonitor().trackGrpcError(controller, action, result.error.errorCode?.takeUnless { it.isBlank() } ?: "UNKNOWN")
        }
        return result
    }

    override suspend fun blockUser(userId: String): ResultState<Any?> = BlockUserCall(this, userId)()

    override suspend fun unblockUser(userId: String): ResultState<Any?> = UnblockUserCall(this, userId)()

    override suspend fun getBlockedUsers(): ResultState<Any?> = BlockedUsersSync(this)()

    override suspend fun reportUser(userId: String): ResultState<Any?> = ReportUserCall(this, userId)()
}
