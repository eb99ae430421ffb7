/*
 * Calls ListBlockedUsers with the default empty request through the client's executeRpc and copies
 * the returned IDs into a List. It logs the start and the outcome around the call, and returns the
 * ResultState unchanged.
 */
package app.blockeduser

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import blocked.v1.BlockedUserServiceGrpcKt.BlockedUserServiceCoroutineStub
import blocked.v1.ListBlockedUsersRequest
import entity.ResultState

/**
 * Fetches the caller's blocked user IDs from the server through
 * BlockedUserService.ListBlockedUsers and logs the start and outcome of the call.
 */
internal class BlockedUsersSync(private val client: ChatListObserver) {
    /**
     * The start line is logged before executeRpc runs, so it appears even when the call then
     * fails.
     */
    suspend operator fun invoke(): ResultState<List<String>> {
        log(
            LogLevel2.Info,
            "BlockedUsersSync: starting RPC BlockedUserService.ListBlockedUsers"
        )
        return client.executeRpc(
            controller = "BlockedUserService",
            action = "ListBlockedUsers"
        ) {
            // A new stub is built on each call from the client's channel. When a Success carries
            // null data, the success log reports count=0.
            BlockedUserServiceCoroutineStub(client.channelProvider())
                .listBlockedUsers(ListBlockedUsersRequest.getDefaultInstance())
                .blockedUserIdsList
                .toList()
        }.also { result ->
            when (result) {
                is ResultState.Success -> log(
                    LogLevel2.Info,
                    "BlockedUsersSync: ListBlockedUsers RPC completed count=${result.data.orEmpty().size}"
                )
                is ResultState.Error -> log(
                    LogLevel2.Error,
                    "BlockedUsersSync: ListBlockedUsers RPC failed" +
                        " grpcStatus=${result.error.errorCode}" +
                        " message=${result.error.errorMessage}"
                )
            }
        }
    }

    // Writes the message only when the logger's minimum level lets it through.
    private fun log(level: LogLevel2, message: String) {
        val logger = LogRegistry.DEFAULT
        // A message passes only when its level is at or above minLevel in LogLevel2's ordering.
        // The settings must be a LogSettings, or the cast throws.
        if ((logger.settings as LogSettings).minLevel <= level) {
            logger.log(level, message)
        }
    }
}
