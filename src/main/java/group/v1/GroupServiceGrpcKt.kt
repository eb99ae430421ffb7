/*
 * Sets up the coroutine side of the group.v1.GroupService calls: getters that look up each
 * method's MethodDescriptor in GroupServiceGrpc, an abstract server base whose ten suspend handlers
 * fail by default, and a client stub that sends one request per call. On the server side, a
 * subclass overrides the handlers it supports and then calls bindService, which pairs every method
 * from GroupServiceGrpc with its matching handler. On the client side, each stub call looks up the
 * same method and checks that it is unary. It then gathers exactly one response from the channel,
 * using the stub's call options and the headers given for that call.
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

/**
 * Holds no state: every member reads from GroupServiceGrpc, and the only value kept here is the
 * name constant.
 */
object GroupServiceGrpcKt {
  /**
   * Matches the prefix used in every unimplemented-method message below, such as
   * group.v1.GroupService.Ping.
   */
  const val SERVICE_NAME: String = "group.v1.GroupService"

  /**
   * Reads through to GroupServiceGrpc on every access, since a get() body with no backing field
   * caches nothing here.
   */
  @JvmStatic
  val serviceDescriptor: ServiceDescriptor
    get() = GroupServiceGrpc.getServiceDescriptor()

  val pingMethod: MethodDescriptor<PingRequest, PingResponse>
    @JvmStatic
    get() = GroupServiceGrpc.getPingMethod()

  val createGroupMethod: MethodDescriptor<CreateGroupRequest, CreateGroupResponse>
    @JvmStatic
    get() = GroupServiceGrpc.getCreateGroupMethod()

  val updateGroupSettingsMethod: MethodDescriptor<UpdateGroupSettingsRequest, UpdateGroupSettingsResponse>
    @JvmStatic
    get() = GroupServiceGrpc.getUpdateGroupSettingsMethod()

  val addMemberMethod: MethodDescriptor<AddMemberRequest, AddMemberResponse>
    @JvmStatic
    get() = GroupServiceGrpc.getAddMemberMethod()

  val removeMemberMethod: MethodDescriptor<RemoveMemberRequest, RemoveMemberResponse>
    @JvmStatic
    get() = GroupServiceGrpc.getRemoveMemberMethod()

  val listMembersMethod: MethodDescriptor<ListMembersRequest, ListMembersResponse>
    @JvmStatic
    get() = GroupServiceGrpc.getListMembersMethod()

  val exitGroupMethod: MethodDescriptor<ExitGroupRequest, ExitGroupResponse>
    @JvmStatic
    get() = GroupServiceGrpc.getExitGroupMethod()

  val transferOwnershipMethod: MethodDescriptor<TransferOwnershipRequest, TransferOwnershipResponse>
    @JvmStatic
    get() = GroupServiceGrpc.getTransferOwnershipMethod()

  val changeMemberRoleMethod: MethodDescriptor<ChangeMemberRoleRequest, ChangeMemberRoleResponse>
    @JvmStatic
    get() = GroupServiceGrpc.getChangeMemberRoleMethod()

  val deleteGroupMethod: MethodDescriptor<DeleteGroupRequest, DeleteGroupResponse>
    @JvmStatic
    get() = GroupServiceGrpc.getDeleteGroupMethod()

  /**
   * Server base. Handlers throw by default, so a subclass overrides only what it supports. The coroutineContext is
   * empty unless one is given, and it is handed straight to AbstractCoroutineServerImpl.
   */
  abstract class GroupServiceCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
  ) : AbstractCoroutineServerImpl(coroutineContext) {

    // Unless a subclass overrides it, this throws a StatusException built from
    // Status.UNIMPLEMENTED with a description naming the full method and null as the second
    // argument. The nine handlers below follow the same pattern.
    open suspend fun ping(request: PingRequest): PingResponse = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method group.v1.GroupService.Ping is unimplemented"), null)

    open suspend fun createGroup(request: CreateGroupRequest): CreateGroupResponse = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method group.v1.GroupService.CreateGroup is unimplemented"), null)

    open suspend fun updateGroupSettings(request: UpdateGroupSettingsRequest): UpdateGroupSettingsResponse = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method group.v1.GroupService.UpdateGroupSettings is unimplemented"), null)

    open suspend fun addMember(request: AddMemberRequest): AddMemberResponse = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method group.v1.GroupService.AddMember is unimplemented"), null)

    open suspend fun removeMember(request: RemoveMemberRequest): RemoveMemberResponse = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method group.v1.GroupService.RemoveMember is unimplemented"), null)

    open suspend fun listMembers(request: ListMembersRequest): ListMembersResponse = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method group.v1.GroupService.ListMembers is unimplemented"), null)

    open suspend fun exitGroup(request: ExitGroupRequest): ExitGroupResponse = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method group.v1.GroupService.ExitGroup is unimplemented"), null)

    open suspend fun transferOwnership(request: TransferOwnershipRequest): TransferOwnershipResponse
        = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method group.v1.GroupService.TransferOwnership is unimplemented"), null)

    open suspend fun changeMemberRole(request: ChangeMemberRoleRequest): ChangeMemberRoleResponse =
        throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method group.v1.GroupService.ChangeMemberRole is unimplemented"), null)

    open suspend fun deleteGroup(request: DeleteGroupRequest): DeleteGroupResponse = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method group.v1.GroupService.DeleteGroup is unimplemented"), null)

    // Registers every unary method of the service with its implementation.
    override fun bindService(): ServerServiceDefinition {
      // The builder is seeded with the descriptor from GroupServiceGrpc, the same one that
      // serviceDescriptor exposes.
      val builder = ServerServiceDefinition.builder(GroupServiceGrpc.getServiceDescriptor())
      // Each line pairs a method from GroupServiceGrpc with a bound reference to this instance's
      // handler, along with context. A handler with no line here is never added to the builder,
      // even if a subclass overrides it.
      builder.addMethod(ServerCalls.unaryServerMethodDefinition(context, GroupServiceGrpc.getPingMethod(), ::ping))
      builder.addMethod(ServerCalls.unaryServerMethodDefinition(context, GroupServiceGrpc.getCreateGroupMethod(), ::createGroup))
      builder.addMethod(ServerCalls.unaryServerMethodDefinition(context, GroupServiceGrpc.getUpdateGroupSettingsMethod(), ::updateGroupSettings))
      builder.addMethod(ServerCalls.unaryServerMethodDefinition(context, GroupServiceGrpc.getAddMemberMethod(), ::addMember))
      builder.addMethod(ServerCalls.unaryServerMethodDefinition(context, GroupServiceGrpc.getRemoveMemberMethod(), ::removeMember))
      builder.addMethod(ServerCalls.unaryServerMethodDefinition(context, GroupServiceGrpc.getListMembersMethod(), ::listMembers))
      builder.addMethod(ServerCalls.unaryServerMethodDefinition(context, GroupServiceGrpc.getExitGroupMethod(), ::exitGroup))
      builder.addMethod(ServerCalls.unaryServerMethodDefinition(context, GroupServiceGrpc.getTransferOwnershipMethod(), ::transferOwnership))
      builder.addMethod(ServerCalls.unaryServerMethodDefinition(context, GroupServiceGrpc.getChangeMemberRoleMethod(), ::changeMemberRole))
      builder.addMethod(ServerCalls.unaryServerMethodDefinition(context, GroupServiceGrpc.getDeleteGroupMethod(), ::deleteGroup))
      // Runs only after all ten registrations, so the q0 it returns covers every method listed
      // above.
      return builder.build()
    }
  }

  class GroupServiceCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = CallOptions.DEFAULT,
  ) : AbstractCoroutineStub<GroupServiceCoroutineStub>(channel, callOptions) {
    /**
     * Builds a new stub on the given channel and options rather than changing this one.
     */
    override fun build(channel: Channel, callOptions: CallOptions): GroupServiceCoroutineStub =
        GroupServiceCoroutineStub(channel, callOptions)

    // Each call runs as a one-element flow over the channel and returns its single response.
    suspend fun ping(request: PingRequest, headers: Metadata = Metadata()): PingResponse {
      // Looked up from GroupServiceGrpc on each call, in the same way as the getters above.
      val method = GroupServiceGrpc.getPingMethod()
      // Throws IllegalArgumentException if the method type is not MethodType.UNARY, before any flow is built, and the
      // message includes the method's string form.
      require(method.type == MethodDescriptor.MethodType.UNARY) { "Expected a unary RPC method, but got $method" }
      // single() requires exactly one element. An empty flow throws NoSuchElementException and a
      // second element throws IllegalArgumentException, so a call either returns one response or
      // fails.
      return ClientCalls.unaryRpc(channel, method, request, callOptions, headers)
    }

    suspend fun createGroup(request: CreateGroupRequest, headers: Metadata = Metadata()):
        CreateGroupResponse {
      // The headers default is evaluated anew on every call, so each call without explicit headers
      // gets its own empty Metadata, not shared with any other call.
      val method = GroupServiceGrpc.getCreateGroupMethod()
      require(method.type == MethodDescriptor.MethodType.UNARY) { "Expected a unary RPC method, but got $method" }
      return ClientCalls.unaryRpc(channel, method, request, callOptions, headers)
    }

    suspend fun updateGroupSettings(request: UpdateGroupSettingsRequest, headers: Metadata =
        Metadata()): UpdateGroupSettingsResponse {
      val method = GroupServiceGrpc.getUpdateGroupSettingsMethod()
      require(method.type == MethodDescriptor.MethodType.UNARY) { "Expected a unary RPC method, but got $method" }
      return ClientCalls.unaryRpc(channel, method, request, callOptions, headers)
    }

    suspend fun addMember(request: AddMemberRequest, headers: Metadata = Metadata()): AddMemberResponse {
      // Same shape as ping: only the method getter and the request and response types differ, and
      // this holds for every call down to deleteGroup.
      val method = GroupServiceGrpc.getAddMemberMethod()
      require(method.type == MethodDescriptor.MethodType.UNARY) { "Expected a unary RPC method, but got $method" }
      return ClientCalls.unaryRpc(channel, method, request, callOptions, headers)
    }

    suspend fun removeMember(request: RemoveMemberRequest, headers: Metadata = Metadata()):
        RemoveMemberResponse {
      val method = GroupServiceGrpc.getRemoveMemberMethod()
      require(method.type == MethodDescriptor.MethodType.UNARY) { "Expected a unary RPC method, but got $method" }
      return ClientCalls.unaryRpc(channel, method, request, callOptions, headers)
    }

    suspend fun listMembers(request: ListMembersRequest, headers: Metadata = Metadata()):
        ListMembersResponse {
      val method = GroupServiceGrpc.getListMembersMethod()
      require(method.type == MethodDescriptor.MethodType.UNARY) { "Expected a unary RPC method, but got $method" }
      return ClientCalls.unaryRpc(channel, method, request, callOptions, headers)
    }

    suspend fun exitGroup(request: ExitGroupRequest, headers: Metadata = Metadata()):
        ExitGroupResponse {
      val method = GroupServiceGrpc.getExitGroupMethod()
      require(method.type == MethodDescriptor.MethodType.UNARY) { "Expected a unary RPC method, but got $method" }
      return ClientCalls.unaryRpc(channel, method, request, callOptions, headers)
    }

    suspend fun transferOwnership(request: TransferOwnershipRequest, headers: Metadata =
        Metadata()): TransferOwnershipResponse {
      val method = GroupServiceGrpc.getTransferOwnershipMethod()
      require(method.type == MethodDescriptor.MethodType.UNARY) { "Expected a unary RPC method, but got $method" }
      return ClientCalls.unaryRpc(channel, method, request, callOptions, headers)
    }

    suspend fun changeMemberRole(request: ChangeMemberRoleRequest, headers: Metadata =
        Metadata()): ChangeMemberRoleResponse {
      val method = GroupServiceGrpc.getChangeMemberRoleMethod()
      require(method.type == MethodDescriptor.MethodType.UNARY) { "Expected a unary RPC method, but got $method" }
      return ClientCalls.unaryRpc(channel, method, request, callOptions, headers)
    }

    suspend fun deleteGroup(request: DeleteGroupRequest, headers: Metadata = Metadata()):
        DeleteGroupResponse {
      // As in the other calls, ClientCalls.unaryRpc receives the request together with the
      // channel, the call options and the headers.
      val method = GroupServiceGrpc.getDeleteGroupMethod()
      require(method.type == MethodDescriptor.MethodType.UNARY) { "Expected a unary RPC method, but got $method" }
      return ClientCalls.unaryRpc(channel, method, request, callOptions, headers)
    }
  }
}
