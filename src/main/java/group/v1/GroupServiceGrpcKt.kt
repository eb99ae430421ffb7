/*
 * Sets up the coroutine side of the group.v1.GroupService calls: getters that look up each
 * method's h0_2 object in GroupServiceGrpc, an abstract server base whose ten suspend handlers
 * fail by default, and a client stub that sends one request per call. On the server side, a
 * subclass overrides the handlers it supports and then calls bindService, which pairs every method
 * from GroupServiceGrpc with its matching handler. On the client side, each stub call looks up the
 * same method and checks that it is unary. It then gathers exactly one response from the channel,
 * using the stub's call options and the headers given for that call.
 */
package group.v1

import app.ui.text.D_2
import io.sentry.h1_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import app.biometric.camera.e_2
import app.biometric.camera.f0_2
import app.biometric.camera.f_2
import app.biometric.camera.g0_2
import app.biometric.camera.h0_2
import app.biometric.camera.q0
import app.biometric.camera.r0_2
import app.biometric.camera.t0_2
import app.biometric.camera.u0_2
import o5.a_2
import o5.b_2
import o5.g_2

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
  val serviceDescriptor: r0_2
    get() = GroupServiceGrpc.getServiceDescriptor()

  val pingMethod: h0_2<PingRequest, PingResponse>
    @JvmStatic
    get() = GroupServiceGrpc.getPingMethod()

  val createGroupMethod: h0_2<CreateGroupRequest, CreateGroupResponse>
    @JvmStatic
    get() = GroupServiceGrpc.getCreateGroupMethod()

  val updateGroupSettingsMethod: h0_2<UpdateGroupSettingsRequest, UpdateGroupSettingsResponse>
    @JvmStatic
    get() = GroupServiceGrpc.getUpdateGroupSettingsMethod()

  val addMemberMethod: h0_2<AddMemberRequest, AddMemberResponse>
    @JvmStatic
    get() = GroupServiceGrpc.getAddMemberMethod()

  val removeMemberMethod: h0_2<RemoveMemberRequest, RemoveMemberResponse>
    @JvmStatic
    get() = GroupServiceGrpc.getRemoveMemberMethod()

  val listMembersMethod: h0_2<ListMembersRequest, ListMembersResponse>
    @JvmStatic
    get() = GroupServiceGrpc.getListMembersMethod()

  val exitGroupMethod: h0_2<ExitGroupRequest, ExitGroupResponse>
    @JvmStatic
    get() = GroupServiceGrpc.getExitGroupMethod()

  val transferOwnershipMethod: h0_2<TransferOwnershipRequest, TransferOwnershipResponse>
    @JvmStatic
    get() = GroupServiceGrpc.getTransferOwnershipMethod()

  val changeMemberRoleMethod: h0_2<ChangeMemberRoleRequest, ChangeMemberRoleResponse>
    @JvmStatic
    get() = GroupServiceGrpc.getChangeMemberRoleMethod()

  val deleteGroupMethod: h0_2<DeleteGroupRequest, DeleteGroupResponse>
    @JvmStatic
    get() = GroupServiceGrpc.getDeleteGroupMethod()

  /**
   * Server base. Handlers throw by default, so a subclass overrides only what it supports. The
   * coroutineContext is empty unless one is given, and it is handed straight to a_2.
   */
  abstract class GroupServiceCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
  ) : a_2(coroutineContext) {

    // Unless a subclass overrides it, this throws a u0_2 built from t0_2.m.h with a message naming
    // the full method and null as the second argument. The nine handlers below follow the same
    // pattern.
    open suspend fun ping(request: PingRequest): PingResponse = throw
        u0_2(t0_2.m.h("Method group.v1.GroupService.Ping is unimplemented"), null)

    open suspend fun createGroup(request: CreateGroupRequest): CreateGroupResponse = throw
        u0_2(t0_2.m.h("Method group.v1.GroupService.CreateGroup is unimplemented"), null)

    open suspend fun updateGroupSettings(request: UpdateGroupSettingsRequest): UpdateGroupSettingsResponse = throw
        u0_2(t0_2.m.h("Method group.v1.GroupService.UpdateGroupSettings is unimplemented"), null)

    open suspend fun addMember(request: AddMemberRequest): AddMemberResponse = throw
        u0_2(t0_2.m.h("Method group.v1.GroupService.AddMember is unimplemented"), null)

    open suspend fun removeMember(request: RemoveMemberRequest): RemoveMemberResponse = throw
        u0_2(t0_2.m.h("Method group.v1.GroupService.RemoveMember is unimplemented"), null)

    open suspend fun listMembers(request: ListMembersRequest): ListMembersResponse = throw
        u0_2(t0_2.m.h("Method group.v1.GroupService.ListMembers is unimplemented"), null)

    open suspend fun exitGroup(request: ExitGroupRequest): ExitGroupResponse = throw
        u0_2(t0_2.m.h("Method group.v1.GroupService.ExitGroup is unimplemented"), null)

    open suspend fun transferOwnership(request: TransferOwnershipRequest): TransferOwnershipResponse
        = throw
        u0_2(t0_2.m.h("Method group.v1.GroupService.TransferOwnership is unimplemented"), null)

    open suspend fun changeMemberRole(request: ChangeMemberRoleRequest): ChangeMemberRoleResponse =
        throw
        u0_2(t0_2.m.h("Method group.v1.GroupService.ChangeMemberRole is unimplemented"), null)

    open suspend fun deleteGroup(request: DeleteGroupRequest): DeleteGroupResponse = throw
        u0_2(t0_2.m.h("Method group.v1.GroupService.DeleteGroup is unimplemented"), null)

    // Registers every unary method of the service with its implementation.
    fun bindService(): q0 {
      // The builder is seeded with the descriptor from GroupServiceGrpc, the same one that
      // serviceDescriptor exposes.
      val builder = h1_2(GroupServiceGrpc.getServiceDescriptor())
      // Each line pairs a method from GroupServiceGrpc with a bound reference to this instance's
      // handler, along with context. A handler with no line here is never added to the builder,
      // even if a subclass overrides it.
      builder.c(io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition(context, GroupServiceGrpc.getPingMethod(), ::ping))
      builder.c(io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition(context, GroupServiceGrpc.getCreateGroupMethod(), ::createGroup))
      builder.c(io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition(context, GroupServiceGrpc.getUpdateGroupSettingsMethod(), ::updateGroupSettings))
      builder.c(io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition(context, GroupServiceGrpc.getAddMemberMethod(), ::addMember))
      builder.c(io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition(context, GroupServiceGrpc.getRemoveMemberMethod(), ::removeMember))
      builder.c(io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition(context, GroupServiceGrpc.getListMembersMethod(), ::listMembers))
      builder.c(io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition(context, GroupServiceGrpc.getExitGroupMethod(), ::exitGroup))
      builder.c(io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition(context, GroupServiceGrpc.getTransferOwnershipMethod(), ::transferOwnership))
      builder.c(io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition(context, GroupServiceGrpc.getChangeMemberRoleMethod(), ::changeMemberRole))
      builder.c(io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition(context, GroupServiceGrpc.getDeleteGroupMethod(), ::deleteGroup))
      // Runs only after all ten registrations, so the q0 it returns covers every method listed
      // above.
      return builder.e()
    }
  }

  class GroupServiceCoroutineStub @JvmOverloads constructor(
    channel: f_2,
    callOptions: e_2 = e_2.j,
  ) : b_2<GroupServiceCoroutineStub>(channel, callOptions) {
    /**
     * Builds a new stub on the given channel and options rather than changing this one.
     */
    override fun build(channel: f_2, callOptions: e_2): GroupServiceCoroutineStub =
        GroupServiceCoroutineStub(channel, callOptions)

    // Each call runs as a one-element flow over the channel and returns its single response.
    suspend fun ping(request: PingRequest, headers: f0_2 = f0_2()): PingResponse {
      // Looked up from GroupServiceGrpc on each call, in the same way as the getters above.
      val method = GroupServiceGrpc.getPingMethod()
      // Throws IllegalArgumentException if the method kind is not g0_2.UNARY, before any flow is
      // built, and the message includes the method's string form.
      require(method.a == g0_2.UNARY) { "Expected a unary RPC method, but got $method" }
      // single() requires exactly one element. An empty flow throws NoSuchElementException and a
      // second element throws IllegalArgumentException, so a call either returns one response or
      // fails.
      return D_2.Z(flow(g_2(channel, method, callOptions, headers, D2.f_2(request), null)), method).single()
    }

    suspend fun createGroup(request: CreateGroupRequest, headers: f0_2 = f0_2()):
        CreateGroupResponse {
      // The headers default is evaluated anew on every call, so each call without explicit headers
      // gets its own empty f0_2, not shared with any other call.
      val method = GroupServiceGrpc.getCreateGroupMethod()
      require(method.a == g0_2.UNARY) { "Expected a unary RPC method, but got $method" }
      return D_2.Z(flow(g_2(channel, method, callOptions, headers, D2.f_2(request), null)), method).single()
    }

    suspend fun updateGroupSettings(request: UpdateGroupSettingsRequest, headers: f0_2 =
        f0_2()): UpdateGroupSettingsResponse {
      val method = GroupServiceGrpc.getUpdateGroupSettingsMethod()
      require(method.a == g0_2.UNARY) { "Expected a unary RPC method, but got $method" }
      return D_2.Z(flow(g_2(channel, method, callOptions, headers, D2.f_2(request), null)), method).single()
    }

    suspend fun addMember(request: AddMemberRequest, headers: f0_2 = f0_2()): AddMemberResponse {
      // Same shape as ping: only the method getter and the request and response types differ, and
      // this holds for every call down to deleteGroup.
      val method = GroupServiceGrpc.getAddMemberMethod()
      require(method.a == g0_2.UNARY) { "Expected a unary RPC method, but got $method" }
      return D_2.Z(flow(g_2(channel, method, callOptions, headers, D2.f_2(request), null)), method).single()
    }

    suspend fun removeMember(request: RemoveMemberRequest, headers: f0_2 = f0_2()):
        RemoveMemberResponse {
      val method = GroupServiceGrpc.getRemoveMemberMethod()
      require(method.a == g0_2.UNARY) { "Expected a unary RPC method, but got $method" }
      return D_2.Z(flow(g_2(channel, method, callOptions, headers, D2.f_2(request), null)), method).single()
    }

    suspend fun listMembers(request: ListMembersRequest, headers: f0_2 = f0_2()):
        ListMembersResponse {
      val method = GroupServiceGrpc.getListMembersMethod()
      require(method.a == g0_2.UNARY) { "Expected a unary RPC method, but got $method" }
      return D_2.Z(flow(g_2(channel, method, callOptions, headers, D2.f_2(request), null)), method).single()
    }

    suspend fun exitGroup(request: ExitGroupRequest, headers: f0_2 = f0_2()):
        ExitGroupResponse {
      val method = GroupServiceGrpc.getExitGroupMethod()
      require(method.a == g0_2.UNARY) { "Expected a unary RPC method, but got $method" }
      return D_2.Z(flow(g_2(channel, method, callOptions, headers, D2.f_2(request), null)), method).single()
    }

    suspend fun transferOwnership(request: TransferOwnershipRequest, headers: f0_2 =
        f0_2()): TransferOwnershipResponse {
      val method = GroupServiceGrpc.getTransferOwnershipMethod()
      require(method.a == g0_2.UNARY) { "Expected a unary RPC method, but got $method" }
      return D_2.Z(flow(g_2(channel, method, callOptions, headers, D2.f_2(request), null)), method).single()
    }

    suspend fun changeMemberRole(request: ChangeMemberRoleRequest, headers: f0_2 =
        f0_2()): ChangeMemberRoleResponse {
      val method = GroupServiceGrpc.getChangeMemberRoleMethod()
      require(method.a == g0_2.UNARY) { "Expected a unary RPC method, but got $method" }
      return D_2.Z(flow(g_2(channel, method, callOptions, headers, D2.f_2(request), null)), method).single()
    }

    suspend fun deleteGroup(request: DeleteGroupRequest, headers: f0_2 = f0_2()):
        DeleteGroupResponse {
      // As in the other calls, the request is wrapped by D2.f_2 before g_2 receives it together
      // with the channel, the call options and the headers.
      val method = GroupServiceGrpc.getDeleteGroupMethod()
      require(method.a == g0_2.UNARY) { "Expected a unary RPC method, but got $method" }
      return D_2.Z(flow(g_2(channel, method, callOptions, headers, D2.f_2(request), null)), method).single()
    }
  }
}
