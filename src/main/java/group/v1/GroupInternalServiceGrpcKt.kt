/*
 * Wraps the GroupInternalService gRPC definitions for Kotlin coroutines, for both clients and
 * servers. Clients create GroupInternalServiceCoroutineStub on a Channel and call its suspend
 * methods. Each call sends one request and suspends until one response arrives, through
 * ClientCalls.unaryRpc. Servers subclass GroupInternalServiceCoroutineImplBase, override the three
 * suspend handlers and register the result of bindService with a gRPC server. Both sides take
 * their method and service descriptors from GroupInternalServiceGrpc, so the stub and the server
 * share the same RPC names and message types.
 */
package group.v1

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

object GroupInternalServiceGrpcKt {
    /**
     * Fully qualified service name, package plus service, in the form gRPC uses as the first part
     * of each method path.
     */
    const val SERVICE_NAME = "group.v1.GroupInternalService"

    /**
     * Delegates on every access rather than caching, so it always returns whatever
     * GroupInternalServiceGrpc currently holds.
     */
    @JvmStatic
    val serviceDescriptor: ServiceDescriptor
        get() = GroupInternalServiceGrpc.getServiceDescriptor()

    /**
     * The GetGroupConfig RPC takes GetGroupInfoRequest and returns GetGroupInfoResponse. These
     * three properties expose the same descriptors that the stub and bindService use.
     */
    val getGroupConfigMethod: MethodDescriptor<GetGroupInfoRequest, GetGroupInfoResponse>
        @JvmStatic
        get() = GroupInternalServiceGrpc.getGetGroupConfigMethod()

    val getGroupMembersMethod: MethodDescriptor<ListMembersRequest, ListMembersResponse>
        @JvmStatic
        get() = GroupInternalServiceGrpc.getGetGroupMembersMethod()

    val listUserActiveGroupsMethod: MethodDescriptor<ListUserActiveGroupsRequest, ListUserActiveGroupsResponse>
        @JvmStatic
        get() = GroupInternalServiceGrpc.getListUserActiveGroupsMethod()

    /**
     * A stub for issuing RPCs to a(n) group.v1.GroupInternalService service as suspending coroutines.
     */
    class GroupInternalServiceCoroutineStub @JvmOverloads constructor(
        channel: Channel,
        callOptions: CallOptions = CallOptions.DEFAULT
    ) : AbstractCoroutineStub<GroupInternalServiceCoroutineStub>(channel, callOptions) {
        // AbstractCoroutineStub calls build whenever it derives a new stub, for example one with a
        // deadline or other call options. So build must return this same stub type over the given
        // channel and options.
        override fun build(channel: Channel, callOptions: CallOptions): GroupInternalServiceCoroutineStub = GroupInternalServiceCoroutineStub(channel, callOptions)

        /**
         * Executes this RPC and returns the response message, suspending until the RPC completes
         * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
         * [StatusException] is thrown.
         *
         * @param request The request message to send to the server.
         *
         * @param headers Metadata to attach to the request.  Most users will not need this.
         *
         * @return The single response from the server.
         */
        suspend fun getGroupConfig(request: GetGroupInfoRequest, headers: Metadata = Metadata()): GetGroupInfoResponse {
            // channel and callOptions come from this stub instance, so options set on a derived
            // stub apply to this call. headers defaults to a fresh, empty Metadata on each call.
            return ClientCalls.unaryRpc(channel, GroupInternalServiceGrpc.getGetGroupConfigMethod(), request, callOptions, headers)
        }

        /**
         * Executes this RPC and returns the response message, suspending until the RPC completes
         * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
         * [StatusException] is thrown.
         *
         * @param request The request message to send to the server.
         *
         * @param headers Metadata to attach to the request.  Most users will not need this.
         *
         * @return The single response from the server.
         */
        suspend fun getGroupMembers(request: ListMembersRequest, headers: Metadata = Metadata()): ListMembersResponse {
            return ClientCalls.unaryRpc(channel, GroupInternalServiceGrpc.getGetGroupMembersMethod(), request, callOptions, headers)
        }

        /**
         * Executes this RPC and returns the response message, suspending until the RPC completes
         * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
         * [StatusException] is thrown.
         *
         * @param request The request message to send to the server.
         *
         * @param headers Metadata to attach to the request.  Most users will not need this.
         *
         * @return The single response from the server.
         */
        suspend fun listUserActiveGroups(request: ListUserActiveGroupsRequest, headers: Metadata = Metadata()): ListUserActiveGroupsResponse {
            return ClientCalls.unaryRpc(channel, GroupInternalServiceGrpc.getListUserActiveGroupsMethod(), request, callOptions, headers)
        }
    }

    /**
     * Skeletal implementation of the group.v1.GroupInternalService service based on Kotlin coroutines.
     */
    abstract class GroupInternalServiceCoroutineImplBase(
        coroutineContext: CoroutineContext = EmptyCoroutineContext
    ) : AbstractCoroutineServerImpl(coroutineContext) {
        /**
         * Unless overridden, each handler throws StatusException with UNIMPLEMENTED. gRPC then
         * ends the call with that status, so the client's suspend call throws a StatusException
         * too.
         */
        open suspend fun getGroupConfig(request: GetGroupInfoRequest): GetGroupInfoResponse = throw StatusException(
            Status.UNIMPLEMENTED.withDescription("Method group.v1.GroupInternalService.GetGroupConfig is unimplemented")
        )

        open suspend fun getGroupMembers(request: ListMembersRequest): ListMembersResponse = throw StatusException(
            Status.UNIMPLEMENTED.withDescription("Method group.v1.GroupInternalService.GetGroupMembers is unimplemented")
        )

        open suspend fun listUserActiveGroups(request: ListUserActiveGroupsRequest): ListUserActiveGroupsResponse = throw StatusException(
            Status.UNIMPLEMENTED.withDescription("Method group.v1.GroupInternalService.ListUserActiveGroups is unimplemented")
        )

        /**
         * Final, so subclasses change behaviour only by overriding the handlers. The method
         * references are bound to this instance, so overrides are the ones called. Every handler
         * is registered as a unary method that runs in the context given to the constructor. An
         * RPC is reachable only if it has an addMethod entry in this chain.
         */
        final override fun bindService(): ServerServiceDefinition = ServerServiceDefinition.builder(GroupInternalServiceGrpc.getServiceDescriptor())
            .addMethod(
                ServerCalls.unaryServerMethodDefinition(
                    context = context,
                    descriptor = GroupInternalServiceGrpc.getGetGroupConfigMethod(),
                    implementation = ::getGroupConfig
                )
            ).addMethod(
                ServerCalls.unaryServerMethodDefinition(
                    context = context,
                    descriptor = GroupInternalServiceGrpc.getGetGroupMembersMethod(),
                    implementation = ::getGroupMembers
                )
            ).addMethod(
                ServerCalls.unaryServerMethodDefinition(
                    context = context,
                    descriptor = GroupInternalServiceGrpc.getListUserActiveGroupsMethod(),
                    implementation = ::listUserActiveGroups
                )
            ).build()
    }
}
