/*
 * Wraps one ReportUser RPC for a single user ID in the client's executeRpc, under the
 * UserReportService/ReportUser labels.
 */
package app.blockeduser

import blocked.v1.ReportUserRequest
import blocked.v1.UserReportServiceGrpcKt.UserReportServiceCoroutineStub
import entity.ResultState

/**
 * Sends a ReportUser RPC request to the backend.
 */
internal class ReportUserCall(
    private val client: ChatListObserver,
    private val reportedUserId: String
) {
    suspend operator fun invoke(): ResultState<Unit> =
        client.executeRpc(
            controller = "UserReportService",
            action = "ReportUser"
        ) {
            val request = ReportUserRequest.newBuilder().setReportedUserId(reportedUserId).build()
            // A fresh stub is created per call from the client's current channel, and the reply is
            // discarded because the expected result is Unit.
            UserReportServiceCoroutineStub(client.channelProvider()).reportUser(request)
        }
}
