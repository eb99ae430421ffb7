/*
 * Wraps one BlockUser RPC for a single user ID in the client's executeRpc, under the
 * BlockedUserService/BlockUser labels.
 */
package app.blockeduser

import blocked.v1.BlockUserRequest
import blocked.v1.BlockedUserServiceGrpcKt.BlockedUserServiceCoroutineStub
import entity.ResultState

/**
 * Sends a BlockUser RPC request to the backend.
 */
internal class BlockUserCall(
    private val client: ChatListObserver,
    private val blockedUserId: String
) {
    suspend operator fun invoke(): ResultState<Unit> =
        client.executeRpc(
            controller = "BlockedUserService",
            action = "BlockUser"
        ) {
            val request = BlockUserRequest.newBuilder().setBlockedId(blockedUserId).build()
            // A new stub is built on every call from the client's current channel, and the
            // response is dropped because the result type is Unit.
            BlockedUserServiceCoroutineStub(client.channelProvider()).blockUser(request)
        }
}
