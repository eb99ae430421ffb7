/*
 * Exposes the blocked.v1.BlockedUserService RPCs to coroutine code on both the client and the
 * server side. The object forwards the service descriptor and the three method descriptors from
 * BlockedUserServiceGrpc. The client stub looks up a method, checks that it is unary, runs the
 * call as a flow and suspends until it gets the one response. The server base class registers its
 * three overridable handlers against the same descriptors in bindService. Handlers that are not
 * overridden throw with an unimplemented status, so a server that implements only some methods
 * still binds all three.
 */
package blocked.v1

import io.sentry.h1_2
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single

/**
 * Holder for
 * [BlockedUserService][blocked.v1.BlockedUserService].
 */
object BlockedUserServiceGrpcKt {
  /**
   * Package-qualified service name; the unimplemented messages below use the same prefix followed
   * by the method name.
   */
  const val SERVICE_NAME: String = "blocked.v1.BlockedUserService"

  /**
   * Delegates to BlockedUserServiceGrpc on every read, so this object stores no state of its own.
   */
  @JvmStatic
  val serviceDescriptor: m5.r0_2
    get() = BlockedUserServiceGrpc.getServiceDescriptor()

  /**
   * The generic parameters tie each method descriptor to its request and response pair;
   * unblockUserMethod and listBlockedUsersMethod below follow the same shape.
   */
  val blockUserMethod: m5.h0_2<BlockUserRequest, BlockUserResponse>
    @JvmStatic
    get() = BlockedUserServiceGrpc.getBlockUserMethod()

  val unblockUserMethod: m5.h0_2<UnblockUserRequest, UnblockUserResponse>
    @JvmStatic
    get() = BlockedUserServiceGrpc.getUnblockUserMethod()

  val listBlockedUsersMethod: m5.h0_2<ListBlockedUsersRequest, ListBlockedUsersResponse>
    @JvmStatic
    get() = BlockedUserServiceGrpc.getListBlockedUsersMethod()

  /**
   * A stub for issuing RPCs to a(n) blocked.v1.BlockedUserService service as suspending coroutines.
   */
  class BlockedUserServiceCoroutineStub @JvmOverloads constructor(
    channel: m5.f_2,
    callOptions: m5.e_2 = m5.e_2.j,
  ) : o5.b_2<BlockedUserServiceCoroutineStub>(channel, callOptions) {
    // Returns a new stub of this type over the given channel and options, leaving this stub as it
    // is.
    override fun build(channel: m5.f_2, callOptions: m5.e_2): BlockedUserServiceCoroutineStub = BlockedUserServiceCoroutineStub(channel, callOptions)

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun blockUser(request: BlockUserRequest, headers: io.grpc.Metadata = io.grpc.Metadata()): BlockUserResponse {
      // Fetches the descriptor again on each call instead of reading blockUserMethod, though both
      // go through the same getter.
      val method = BlockedUserServiceGrpc.getBlockUserMethod()
      // A descriptor that is not UNARY fails with IllegalArgumentException before any call is
      // started.
      require(method.a == m5.g0_2.UNARY) { "Expected a unary RPC method, but got $method" }
      // Runs the call as a flow and waits for its single response.
      return app.ui.text.D_2.Z(flow(o5.g_2(channel, method, callOptions, headers, D2.f_2(request), null)), method).single()
    }

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun unblockUser(request: UnblockUserRequest, headers: io.grpc.Metadata = io.grpc.Metadata()): UnblockUserResponse {
      // Follows the same steps as blockUser. Because the result comes from single(), a flow that
      // completes empty raises NoSuchElementException and a second response raises
      // IllegalArgumentException.
      val method = BlockedUserServiceGrpc.getUnblockUserMethod()
      require(method.a == m5.g0_2.UNARY) { "Expected a unary RPC method, but got $method" }
      // Runs the call as a flow and waits for its single response.
      return app.ui.text.D_2.Z(flow(o5.g_2(channel, method, callOptions, headers, D2.f_2(request), null)), method).single()
    }

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun listBlockedUsers(request: ListBlockedUsersRequest, headers: io.grpc.Metadata = io.grpc.Metadata()): ListBlockedUsersResponse {
      // Unary like the other two methods, so the whole list arrives in one
      // ListBlockedUsersResponse rather than as a stream.
      val method = BlockedUserServiceGrpc.getListBlockedUsersMethod()
      require(method.a == m5.g0_2.UNARY) { "Expected a unary RPC method, but got $method" }
      // Runs the call as a flow and waits for its single response.
      return app.ui.text.D_2.Z(flow(o5.g_2(channel, method, callOptions, headers, D2.f_2(request), null)), method).single()
    }
  }

  /**
   * Skeletal implementation of the blocked.v1.BlockedUserService service based on Kotlin coroutines.
   */
  abstract class BlockedUserServiceCoroutineImplBase(
    coroutineContext: kotlin.coroutines.CoroutineContext = kotlin.coroutines.EmptyCoroutineContext,
  ) : o5.a_2(coroutineContext) {
    /**
     * Returns the response to an RPC for blocked.v1.BlockedUserService.BlockUser.
     * Unless overridden, fails with an unimplemented status.
     *
     * @param request The request from the client.
     */
    open suspend fun blockUser(request: BlockUserRequest): BlockUserResponse = throw m5.u0_2(m5.t0_2.m.h("Method blocked.v1.BlockedUserService.BlockUser is unimplemented"), null)

    /**
     * Returns the response to an RPC for blocked.v1.BlockedUserService.UnblockUser.
     * Unless overridden, fails with an unimplemented status.
     *
     * @param request The request from the client.
     */
    open suspend fun unblockUser(request: UnblockUserRequest): UnblockUserResponse = throw m5.u0_2(m5.t0_2.m.h("Method blocked.v1.BlockedUserService.UnblockUser is unimplemented"), null)

    /**
     * Returns the response to an RPC for blocked.v1.BlockedUserService.ListBlockedUsers.
     * Unless overridden, fails with an unimplemented status.
     *
     * @param request The request from the client.
     */
    open suspend fun listBlockedUsers(request: ListBlockedUsersRequest): ListBlockedUsersResponse = throw m5.u0_2(m5.t0_2.m.h("Method blocked.v1.BlockedUserService.ListBlockedUsers is unimplemented"), null)

    // Registers each RPC of the service with its handler.
    final override fun bindService(): m5.q0 {
      // bindService is final, so subclasses change behaviour only by overriding the three
      // handlers. Each registration pairs a method descriptor with the matching member reference.
      val builder = h1_2(BlockedUserServiceGrpc.getServiceDescriptor())
      // The ::blockUser reference dispatches virtually, so a subclass override is what gets
      // registered, not the throwing default.
      builder.c(
        io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition(
          getContext(),
          BlockedUserServiceGrpc.getBlockUserMethod(),
          ::blockUser
        )
      )
      builder.c(
        io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition(
          getContext(),
          BlockedUserServiceGrpc.getUnblockUserMethod(),
          ::unblockUser
        )
      )
      builder.c(
        io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition(
          getContext(),
          BlockedUserServiceGrpc.getListBlockedUsersMethod(),
          ::listBlockedUsers
        )
      )
      // Called after all three registrations so that the returned value includes every method of
      // the service.
      return builder.e()
    }
  }
}
