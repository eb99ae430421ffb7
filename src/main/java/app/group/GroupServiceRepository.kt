/*
 * Gives the group actions their coroutine stubs and wraps calls so each one runs on the IO
 * dispatcher inside UnauthenticatedRetryLambda, ends as a ResultState and is reported to
 * NetworkMonitor. callWithRetry is built on executeCall, so every attempt, retries included, goes
 * through the full wrapping and reporting. A call that keeps failing is therefore tracked once per
 * attempt.
 */
package app.group

import remote.GroupGrpcDataSource

import auth.GrpcChannelProvider
import auth.GrpcTokenRefreshHandler
import auth.unauthenticatedRetryLambda

import monitor.MonitorContext
import app.telemetry.NetworkMonitor

import entity.ResultState
import entity.response.GroupServiceEntity
import kotlin.jvm.internal.Ref

import group.v1.GroupServiceGrpcKt

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class GroupServiceRepository internal constructor(
    private val channelProvider: GrpcChannelProvider,
    private val ioDispatcher: CoroutineDispatcher,
    private val tokenRefreshHandler: GrpcTokenRefreshHandler
) : GroupGrpcDataSource {

    /**
     * Each call builds a new stub on whatever channel the provider returns at that moment.
     */
    internal fun createStub() = GroupServiceGrpcKt.GroupServiceCoroutineStub(channelProvider.getChannel())

    // Runs the call on the IO dispatcher and reports its outcome to the monitor
    override suspend fun <T> executeCall(name: String, block: suspend () -> T): ResultState<T> {
        // Set inside the wrapped call by ExceptionCaptureAction's callback and read after
        // withContext returns. It stays null when no throwable was passed, and then only the error
        // code is tracked.
        val captured = Ref.ObjectRef<Throwable?>()
        @Suppress("UNCHECKED_CAST")
        val result = withContext(ioDispatcher) {
            unauthenticatedRetryLambda(
                block = { ExceptionCaptureAction(block, captured).execute() },
                handler = tokenRefreshHandler
            )
        } as ResultState<T>
        val endpoint = "GroupService.$name"
        return when (result) {
            is ResultState.Success -> {
                NetworkMonitor.getMonitor().addBreadcrumb("grpc", "$endpoint succeeded")
                result
            }
            is ResultState.Error -> {
                NetworkMonitor.getMonitor().trackGrpcError(
                    "GroupService",
                    name,
                    result.error.errorCode?.takeUnless { it.isBlank() } ?: "UNKNOWN"
                )
                captured.element?.let { ex ->
                    NetworkMonitor.getMonitor().captureException(
                        RuntimeException(ex::class.simpleName ?: "Exception").apply {
                            stackTrace = ex.stackTrace
                        },
                        MonitorContext(feature = "group_grpc", source = endpoint)
                    )
                }
                result
            }
        }
    }

    // Retries while the service reports UNAVAILABLE, waiting longer before each attempt
    suspend fun <T> callWithRetry(name: String, block: suspend () -> T): ResultState<T> {
        var result = executeCall(name, block)
        // Only UNAVAILABLE triggers retries; success or any other error code returns after the
        // first attempt.
        if (result is ResultState.Error && result.error.errorCode == "UNAVAILABLE") {
            for (delayMs in GroupSettingsMapper.retryDelays) {
                delay(delayMs)
                result = executeCall(name, block)
                // With retryDelays of 500 and 1500, a service that stays unavailable gets three
                // attempts, with waits of 500 ms and then 1500 ms between them. Any other outcome
                // ends the loop early.
                if (result !is ResultState.Error || result.error.errorCode != "UNAVAILABLE") {
                    return result
                }
            }
            // All delays are used up, so the last UNAVAILABLE error is returned.
            return result
        }
        return result
    }

    override suspend fun listMembers(groupId: String) =
        callWithRetry("ListMembers") { ListMembersAction(groupId, this).execute() }

    override suspend fun addMember(conversationId: String, userIds: List<String>) =
        executeCall("AddMember") { AddMemberAction(conversationId, userIds, this).execute() }

    override suspend fun exitGroup(groupId: String) = ExitGroupAction(groupId, this).execute()

    override suspend fun removeMember(groupId: String, userId: String) =
        RemoveMemberAction(groupId, userId, this).execute()

    override suspend fun updateGroupSettings(
        groupId: String,
        editGroupSettings: Boolean?,
        sendNewMessages: Boolean?,
        addOtherMembers: Boolean?,
        inviteViaLink: Boolean?,
    ): ResultState<GroupServiceEntity.UpdateSettingsResult> = executeCall("UpdateGroupSettings") {
        UpdateGroupSettingsAction(groupId, editGroupSettings, sendNewMessages, addOtherMembers, inviteViaLink, this)()
    }
}
