/*
 * The coroutine client stub of blocked.v1.UserReportService, in the form of BlockedUserServiceGrpcKt
 * (only the client side: ReportUserCall is its one caller).
 */
package blocked.v1

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.kotlin.AbstractCoroutineStub
import io.grpc.kotlin.ClientCalls

/**
 * The object groups the service's name and its coroutine stub, which sends its one unary call
 * through the grpc-kotlin client helpers.
 */
object UserReportServiceGrpcKt {
  const val SERVICE_NAME: String = "blocked.v1.UserReportService"

  class UserReportServiceCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = CallOptions.DEFAULT,
  ) : AbstractCoroutineStub<UserReportServiceCoroutineStub>(channel, callOptions) {
    /**
     * AbstractCoroutineStub calls build whenever it needs a copy with other call options, so each
     * copy is again this stub type.
     */
    override fun build(channel: Channel, callOptions: CallOptions): UserReportServiceCoroutineStub = UserReportServiceCoroutineStub(channel, callOptions)

    suspend fun reportUser(request: ReportUserRequest, headers: Metadata = Metadata()): ReportUserResponse {
      val method = UserReportServiceGrpc.getReportUserMethod()
      // unaryRpc handles single-request, single-response methods only, so any other descriptor
      // type is rejected before anything is sent.
      require(method.type == MethodDescriptor.MethodType.UNARY) { "Expected a unary RPC method, but got $method" }
      // Suspends until the one response arrives; a non-OK status is thrown rather than returned.
      return ClientCalls.unaryRpc(channel, method, request, callOptions, headers)
    }
  }
}
