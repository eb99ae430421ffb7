/*
 * Wraps one UnblockUser RPC for a single user ID in the client's executeRpc, under the
 * BlockedUserService/UnblockUser labels.
 */
package app.blockeduser

import blocked.v1.BlockedUserServiceGrpcKt.BlockedUserServiceCoroutineStub
import blocked.v1.UnblockUserRequest
import entity.ResultState

/**
 * Sends an UnblockUser RPC request to the backend.
 */
internal class UnblockUserCall(
    private val client: ChatListObserver,
    private val blockedUserId: String
) {
    suspend operator fun invoke(): ResultState<Unit> =
        client.executeRpc(
            controller = "BlockedUserService",
            action = "UnblockUser"
        ) {
            val request = UnblockUserRequest.newBuilder().setBlockedId(blockedUserId).build()
            // Each call builds its own stub from the channel the client provides, and the response
            // is ignored because the result is Unit.
            BlockedUserServiceCoroutineStub(client.channelProvider()).unblockUser(request)
        }
}
