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

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.ServerServiceDefinition
import io.grpc.ServiceDescriptor
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.kotlin.AbstractCoroutineServerImpl
import io.grpc.kotlin.AbstractCoroutineStub
import io.grpc.kotlin.ClientCalls
import io.grpc.kotlin.ServerCalls
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext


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
  val serviceDescriptor: ServiceDescriptor
    get() = BlockedUserServiceGrpc.getServiceDescriptor()

  /**
   * The generic parameters tie each method descriptor to its request and response pair;
   * unblockUserMethod and listBlockedUsersMethod below follow the same shape.
   */
  val blockUserMethod: MethodDescriptor<BlockUserRequest, BlockUserResponse>
    @JvmStatic
    get() = BlockedUserServiceGrpc.getBlockUserMethod()

  val unblockUserMethod: MethodDescriptor<UnblockUserRequest, UnblockUserResponse>
    @JvmStatic
    get() = BlockedUserServiceGrpc.getUnblockUserMethod()

  val listBlockedUsersMethod: MethodDescriptor<ListBlockedUsersRequest, ListBlockedUsersResponse>
    @JvmStatic
    get() = BlockedUserServiceGrpc.getListBlockedUsersMethod()

  /**
   * A stub for issuing RPCs to a(n) blocked.v1.BlockedUserService service as suspending coroutines.
   */
  class BlockedUserServiceCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = CallOptions.DEFAULT,
  ) : AbstractCoroutineStub<BlockedUserServiceCoroutineStub>(channel, callOptions) {
    // Returns a new stub of this type over the given channel and options, leaving this stub as it
    // is.
    override fun build(channel: Channel, callOptions: CallOptions): BlockedUserServiceCoroutineStub = BlockedUserServiceCoroutineStub(channel, callOptions)

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun blockUser(request: BlockUserRequest, headers: Metadata = Metadata()): BlockUserResponse {
      // Fetches the descriptor again on each call instead of reading blockUserMethod, though both
      // go through the same getter.
      val method = BlockedUserServiceGrpc.getBlockUserMethod()
      // A descriptor that is not UNARY fails with IllegalArgumentException before any call is
      // started.
      require(method.type == MethodDescriptor.MethodType.UNARY) { "Expected a unary RPC method, but got $method" }
      // Runs the call as a flow and waits for its single response.
      return ClientCalls.unaryRpc(channel, method, request, callOptions, headers)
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
    suspend fun unblockUser(request: UnblockUserRequest, headers: Metadata = Metadata()): UnblockUserResponse {
      // Follows the same steps as blockUser. Because the result comes from single(), a flow that
      // completes empty raises NoSuchElementException and a second response raises
      // IllegalArgumentException.
      val method = BlockedUserServiceGrpc.getUnblockUserMethod()
      require(method.type == MethodDescriptor.MethodType.UNARY) { "Expected a unary RPC method, but got $method" }
      // Runs the call as a flow and waits for its single response.
      return ClientCalls.unaryRpc(channel, method, request, callOptions, headers)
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
    suspend fun listBlockedUsers(request: ListBlockedUsersRequest, headers: Metadata = Metadata()): ListBlockedUsersResponse {
      // Unary like the other two methods, so the whole list arrives in one
      // ListBlockedUsersResponse rather than as a stream.
      val method = BlockedUserServiceGrpc.getListBlockedUsersMethod()
      require(method.type == MethodDescriptor.MethodType.UNARY) { "Expected a unary RPC method, but got $method" }
      // Runs the call as a flow and waits for its single response.
      return ClientCalls.unaryRpc(channel, method, request, callOptions, headers)
    }
  }

  /**
   * Skeletal implementation of the blocked.v1.BlockedUserService service based on Kotlin coroutines.
   */
  abstract class BlockedUserServiceCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns the response to an RPC for blocked.v1.BlockedUserService.BlockUser.
     * Unless overridden, fails with an unimplemented status.
     *
     * @param request The request from the client.
     */
    open suspend fun blockUser(request: BlockUserRequest): BlockUserResponse = throw StatusException(Status.UNIMPLEMENTED.withDescription("Method blocked.v1.BlockedUserService.BlockUser is unimplemented"), null)

    /**
     * Returns the response to an RPC for blocked.v1.BlockedUserService.UnblockUser.
     * Unless overridden, fails with an unimplemented status.
     *
     * @param request The request from the client.
     */
    open suspend fun unblockUser(request: UnblockUserRequest): UnblockUserResponse = throw StatusException(Status.UNIMPLEMENTED.withDescription("Method blocked.v1.BlockedUserService.UnblockUser is unimplemented"), null)

    /**
     * Returns the response to an RPC for blocked.v1.BlockedUserService.ListBlockedUsers.
     * Unless overridden, fails with an unimplemented status.
     *
     * @param request The request from the client.
     */
    open suspend fun listBlockedUsers(request: ListBlockedUsersRequest): ListBlockedUsersResponse = throw StatusException(Status.UNIMPLEMENTED.withDescription("Method blocked.v1.BlockedUserService.ListBlockedUsers is unimplemented"), null)

    // Registers each RPC of the service with its handler.
    final override fun bindService(): ServerServiceDefinition {
      // bindService is final, so subclasses change behaviour only by overriding the three
      // handlers. Each registration pairs a method descriptor with the matching member reference.
      val builder = ServerServiceDefinition.builder(BlockedUserServiceGrpc.getServiceDescriptor())
      // The ::blockUser reference dispatches virtually, so a subclass override is what gets
      // registered, not the throwing default.
      builder.addMethod(
        ServerCalls.unaryServerMethodDefinition(
          context,
          BlockedUserServiceGrpc.getBlockUserMethod(),
          ::blockUser
        )
      )
      builder.addMethod(
        ServerCalls.unaryServerMethodDefinition(
          context,
          BlockedUserServiceGrpc.getUnblockUserMethod(),
          ::unblockUser
        )
      )
      builder.addMethod(
        ServerCalls.unaryServerMethodDefinition(
          context,
          BlockedUserServiceGrpc.getListBlockedUsersMethod(),
          ::listBlockedUsers
        )
      )
      // Called after all three registrations so that the returned value includes every method of
      // the service.
      return builder.build()
    }
  }
}
