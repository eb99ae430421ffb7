/*
 * Defines the client and server wiring for a service with ten unary operations, each taking one
 * request message and returning one response message. Each operation has a MethodDescriptor that
 * is built on first use and then cached; it pairs the operation's full name with marshallers made
 * from the request and response default instances. The three client stubs open calls on a Channel
 * with those cached descriptors. On the server side, bindService combines an AsyncService
 * implementation with getServiceDescriptor, and MethodHandlers maps a numeric method id back to
 * the matching AsyncService method.
 */
package group.v1;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListenableFuture;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.ServerCalls;




import io.grpc.stub.ClientCalls;




/**
 * Holds only static members and nested types. Every lazy descriptor getter and
 * getServiceDescriptor lock on the same class object, so descriptor construction for the whole
 * service goes through one monitor.
 */
@SuppressWarnings("all")
public final class GroupServiceGrpc {

  /**
   * Private so the holder is never instantiated; every entry point is a static method or a nested
   * type.
   */
  private GroupServiceGrpc() {}

  /**
   * Both the prefix of every operation's full method name and the name given to the service
   * descriptor. Changing it changes the names every caller and server must agree on.
   */
  public static final java.lang.String SERVICE_NAME = "group.v1.GroupService";

  /**
   * Cached Ping descriptor, null until first requested. It is volatile so a thread that reads a
   * non-null value also sees the fully built descriptor published by the thread that built it.
   */
  private static volatile MethodDescriptor<group.v1.PingRequest, group.v1.PingResponse> getPingMethod;

  /**
   * Double-checked lazy initialisation. The first read takes no lock, and only a null result
   * enters the class lock and re-reads, so racing threads build at most one descriptor and later
   * calls never lock. Copying the field into a local means the volatile field is read once on the
   * fast path.
   */
  public static MethodDescriptor<group.v1.PingRequest, group.v1.PingResponse> getPingMethod() {
    MethodDescriptor<group.v1.PingRequest, group.v1.PingResponse> getPingMethod;
    if ((getPingMethod = GroupServiceGrpc.getPingMethod) == null) {
      synchronized (GroupServiceGrpc.class) {
        // The second read under the lock catches the case where another thread finished building
        // while this one waited for the monitor.
        if ((getPingMethod = GroupServiceGrpc.getPingMethod) == null) {
          MethodDescriptor.Builder<group.v1.PingRequest, group.v1.PingResponse> builder = MethodDescriptor.<group.v1.PingRequest, group.v1.PingResponse>newBuilder();
          // UNARY marks exactly one request and one response per call, which is what the stubs'
          // asyncUnaryCall, blockingUnaryCall and futureUnaryCall paths expect.
          builder.setType(MethodDescriptor.MethodType.UNARY);
          // Combines the service name with the literal operation name. The blocking stub, async
          // stub, future stub and bindService all reuse this one descriptor, so this string is the
          // single place the Ping name is set.
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Ping"));
          builder.setSampledToLocalTracing(true);
          // The default instance acts as the prototype for the request marshaller, tying it to the
          // PingRequest message type.
          group.v1.PingRequest requestPrototype = group.v1.PingRequest.getDefaultInstance();
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestPrototype));
          group.v1.PingResponse responsePrototype = group.v1.PingResponse.getDefaultInstance();
          // The response side gets its own marshaller built from PingResponse's default instance,
          // so requests and responses are encoded with their own message types.
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(responsePrototype));
          // The field is written only after build() returns, so other threads never observe a
          // partly configured descriptor. The same value goes into the local that is returned.
          GroupServiceGrpc.getPingMethod = getPingMethod = builder.build();
        }
      }
    }
    return getPingMethod;
  }

  /**
   * Cached CreateGroup descriptor, following the same volatile lazy pattern as Ping.
   */
  private static volatile MethodDescriptor<group.v1.CreateGroupRequest, group.v1.CreateGroupResponse> getCreateGroupMethod;

  /**
   * Returns the CreateGroup descriptor, building it under the class lock on the first call. It is
   * reached from every client stub, from AsyncService's default createGroup, from bindService and
   * from getServiceDescriptor.
   */
  public static MethodDescriptor<group.v1.CreateGroupRequest, group.v1.CreateGroupResponse> getCreateGroupMethod() {
    MethodDescriptor<group.v1.CreateGroupRequest, group.v1.CreateGroupResponse> getCreateGroupMethod;
    if ((getCreateGroupMethod = GroupServiceGrpc.getCreateGroupMethod) == null) {
      synchronized (GroupServiceGrpc.class) {
        if ((getCreateGroupMethod = GroupServiceGrpc.getCreateGroupMethod) == null) {
          MethodDescriptor.Builder<group.v1.CreateGroupRequest, group.v1.CreateGroupResponse> builder = MethodDescriptor.<group.v1.CreateGroupRequest, group.v1.CreateGroupResponse>newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          // Peers must use exactly "CreateGroup" under SERVICE_NAME for their calls to match this
          // descriptor.
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CreateGroup"));
          builder.setSampledToLocalTracing(true);
          group.v1.CreateGroupRequest requestPrototype = group.v1.CreateGroupRequest.getDefaultInstance();
          // Marshallers are tied to CreateGroupRequest and CreateGroupResponse. Swapping a message
          // type here without changing the stubs' casts would fail at run time, not at compile
          // time, because the descriptor is raw.
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestPrototype));
          group.v1.CreateGroupResponse responsePrototype = group.v1.CreateGroupResponse.getDefaultInstance();
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(responsePrototype));
          GroupServiceGrpc.getCreateGroupMethod = getCreateGroupMethod = builder.build();
        }
      }
    }
    return getCreateGroupMethod;
  }

  /**
   * Cached UpdateGroupSettings descriptor; it stays null until one of the users of
   * getUpdateGroupSettingsMethod first runs.
   */
  private static volatile MethodDescriptor<group.v1.UpdateGroupSettingsRequest, group.v1.UpdateGroupSettingsResponse> getUpdateGroupSettingsMethod;

  /**
   * Same double-checked build as the other getters, producing a unary descriptor for the
   * UpdateGroupSettings operation.
   */
  public static MethodDescriptor<group.v1.UpdateGroupSettingsRequest, group.v1.UpdateGroupSettingsResponse> getUpdateGroupSettingsMethod() {
    MethodDescriptor<group.v1.UpdateGroupSettingsRequest, group.v1.UpdateGroupSettingsResponse> getUpdateGroupSettingsMethod;
    if ((getUpdateGroupSettingsMethod = GroupServiceGrpc.getUpdateGroupSettingsMethod) == null) {
      synchronized (GroupServiceGrpc.class) {
        if ((getUpdateGroupSettingsMethod = GroupServiceGrpc.getUpdateGroupSettingsMethod) == null) {
          MethodDescriptor.Builder<group.v1.UpdateGroupSettingsRequest, group.v1.UpdateGroupSettingsResponse> builder = MethodDescriptor.<group.v1.UpdateGroupSettingsRequest, group.v1.UpdateGroupSettingsResponse>newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          // The operation name string here must keep the same spelling as on any remote peer.
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UpdateGroupSettings"));
          builder.setSampledToLocalTracing(true);
          group.v1.UpdateGroupSettingsRequest requestPrototype = group.v1.UpdateGroupSettingsRequest.getDefaultInstance();
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestPrototype));
          group.v1.UpdateGroupSettingsResponse responsePrototype = group.v1.UpdateGroupSettingsResponse.getDefaultInstance();
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(responsePrototype));
          // Publication happens last, after both marshallers are attached.
          GroupServiceGrpc.getUpdateGroupSettingsMethod = getUpdateGroupSettingsMethod = builder.build();
        }
      }
    }
    return getUpdateGroupSettingsMethod;
  }

  /**
   * Cached AddMember descriptor under the shared class-level lock.
   */
  private static volatile MethodDescriptor<group.v1.AddMemberRequest, group.v1.AddMemberResponse> getAddMemberMethod;

  /**
   * Builds the AddMember unary descriptor once; every later call returns the cached instance
   * without locking.
   */
  public static MethodDescriptor<group.v1.AddMemberRequest, group.v1.AddMemberResponse> getAddMemberMethod() {
    MethodDescriptor<group.v1.AddMemberRequest, group.v1.AddMemberResponse> getAddMemberMethod;
    if ((getAddMemberMethod = GroupServiceGrpc.getAddMemberMethod) == null) {
      synchronized (GroupServiceGrpc.class) {
        if ((getAddMemberMethod = GroupServiceGrpc.getAddMemberMethod) == null) {
          MethodDescriptor.Builder<group.v1.AddMemberRequest, group.v1.AddMemberResponse> builder = MethodDescriptor.<group.v1.AddMemberRequest, group.v1.AddMemberResponse>newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "AddMember"));
          builder.setSampledToLocalTracing(true);
          group.v1.AddMemberRequest requestPrototype = group.v1.AddMemberRequest.getDefaultInstance();
          // The request marshaller is prototyped on AddMemberRequest, and the response marshaller
          // on AddMemberResponse two lines below.
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestPrototype));
          group.v1.AddMemberResponse responsePrototype = group.v1.AddMemberResponse.getDefaultInstance();
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(responsePrototype));
          GroupServiceGrpc.getAddMemberMethod = getAddMemberMethod = builder.build();
        }
      }
    }
    return getAddMemberMethod;
  }

  /**
   * Cached RemoveMember descriptor, published through the volatile write at the end of its getter.
   */
  private static volatile MethodDescriptor<group.v1.RemoveMemberRequest, group.v1.RemoveMemberResponse> getRemoveMemberMethod;

  /**
   * Lazy, thread-safe getter for the RemoveMember descriptor, built the same way as Ping.
   */
  public static MethodDescriptor<group.v1.RemoveMemberRequest, group.v1.RemoveMemberResponse> getRemoveMemberMethod() {
    MethodDescriptor<group.v1.RemoveMemberRequest, group.v1.RemoveMemberResponse> getRemoveMemberMethod;
    if ((getRemoveMemberMethod = GroupServiceGrpc.getRemoveMemberMethod) == null) {
      synchronized (GroupServiceGrpc.class) {
        if ((getRemoveMemberMethod = GroupServiceGrpc.getRemoveMemberMethod) == null) {
          MethodDescriptor.Builder<group.v1.RemoveMemberRequest, group.v1.RemoveMemberResponse> builder = MethodDescriptor.<group.v1.RemoveMemberRequest, group.v1.RemoveMemberResponse>newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          // Full name for RemoveMember, derived from SERVICE_NAME so a change to the service name
          // moves every operation together.
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "RemoveMember"));
          builder.setSampledToLocalTracing(true);
          group.v1.RemoveMemberRequest requestPrototype = group.v1.RemoveMemberRequest.getDefaultInstance();
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestPrototype));
          group.v1.RemoveMemberResponse responsePrototype = group.v1.RemoveMemberResponse.getDefaultInstance();
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(responsePrototype));
          GroupServiceGrpc.getRemoveMemberMethod = getRemoveMemberMethod = builder.build();
        }
      }
    }
    return getRemoveMemberMethod;
  }

  /**
   * Cached ListMembers descriptor.
   */
  private static volatile MethodDescriptor<group.v1.ListMembersRequest, group.v1.ListMembersResponse> getListMembersMethod;

  /**
   * Builds, caches and returns the ListMembers descriptor. Like the others, it is unary, so any
   * paging would have to live inside the request and response messages.
   */
  public static MethodDescriptor<group.v1.ListMembersRequest, group.v1.ListMembersResponse> getListMembersMethod() {
    MethodDescriptor<group.v1.ListMembersRequest, group.v1.ListMembersResponse> getListMembersMethod;
    if ((getListMembersMethod = GroupServiceGrpc.getListMembersMethod) == null) {
      synchronized (GroupServiceGrpc.class) {
        if ((getListMembersMethod = GroupServiceGrpc.getListMembersMethod) == null) {
          MethodDescriptor.Builder<group.v1.ListMembersRequest, group.v1.ListMembersResponse> builder = MethodDescriptor.<group.v1.ListMembersRequest, group.v1.ListMembersResponse>newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ListMembers"));
          builder.setSampledToLocalTracing(true);
          group.v1.ListMembersRequest requestPrototype = group.v1.ListMembersRequest.getDefaultInstance();
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestPrototype));
          // Response prototype is the ListMembersResponse default instance.
          group.v1.ListMembersResponse responsePrototype = group.v1.ListMembersResponse.getDefaultInstance();
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(responsePrototype));
          GroupServiceGrpc.getListMembersMethod = getListMembersMethod = builder.build();
        }
      }
    }
    return getListMembersMethod;
  }

  /**
   * Cached ExitGroup descriptor.
   */
  private static volatile MethodDescriptor<group.v1.ExitGroupRequest, group.v1.ExitGroupResponse> getExitGroupMethod;

  /**
   * Double-checked lazy getter for ExitGroup. A null first read leads to the locked re-check, and
   * only a second null builds.
   */
  public static MethodDescriptor<group.v1.ExitGroupRequest, group.v1.ExitGroupResponse> getExitGroupMethod() {
    MethodDescriptor<group.v1.ExitGroupRequest, group.v1.ExitGroupResponse> getExitGroupMethod;
    if ((getExitGroupMethod = GroupServiceGrpc.getExitGroupMethod) == null) {
      synchronized (GroupServiceGrpc.class) {
        if ((getExitGroupMethod = GroupServiceGrpc.getExitGroupMethod) == null) {
          MethodDescriptor.Builder<group.v1.ExitGroupRequest, group.v1.ExitGroupResponse> builder = MethodDescriptor.<group.v1.ExitGroupRequest, group.v1.ExitGroupResponse>newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          // The literal "ExitGroup" under SERVICE_NAME identifies this operation on the wire.
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ExitGroup"));
          builder.setSampledToLocalTracing(true);
          group.v1.ExitGroupRequest requestPrototype = group.v1.ExitGroupRequest.getDefaultInstance();
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestPrototype));
          group.v1.ExitGroupResponse responsePrototype = group.v1.ExitGroupResponse.getDefaultInstance();
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(responsePrototype));
          GroupServiceGrpc.getExitGroupMethod = getExitGroupMethod = builder.build();
        }
      }
    }
    return getExitGroupMethod;
  }

  /**
   * Cached TransferOwnership descriptor.
   */
  private static volatile MethodDescriptor<group.v1.TransferOwnershipRequest, group.v1.TransferOwnershipResponse> getTransferOwnershipMethod;

  /**
   * Returns the TransferOwnership descriptor, creating it under the class monitor on first use.
   */
  public static MethodDescriptor<group.v1.TransferOwnershipRequest, group.v1.TransferOwnershipResponse> getTransferOwnershipMethod() {
    MethodDescriptor<group.v1.TransferOwnershipRequest, group.v1.TransferOwnershipResponse> getTransferOwnershipMethod;
    if ((getTransferOwnershipMethod = GroupServiceGrpc.getTransferOwnershipMethod) == null) {
      synchronized (GroupServiceGrpc.class) {
        if ((getTransferOwnershipMethod = GroupServiceGrpc.getTransferOwnershipMethod) == null) {
          MethodDescriptor.Builder<group.v1.TransferOwnershipRequest, group.v1.TransferOwnershipResponse> builder = MethodDescriptor.<group.v1.TransferOwnershipRequest, group.v1.TransferOwnershipResponse>newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "TransferOwnership"));
          builder.setSampledToLocalTracing(true);
          group.v1.TransferOwnershipRequest requestPrototype = group.v1.TransferOwnershipRequest.getDefaultInstance();
          // Request marshaller is typed by the TransferOwnershipRequest prototype; the response
          // marshaller follows from TransferOwnershipResponse.
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestPrototype));
          group.v1.TransferOwnershipResponse responsePrototype = group.v1.TransferOwnershipResponse.getDefaultInstance();
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(responsePrototype));
          GroupServiceGrpc.getTransferOwnershipMethod = getTransferOwnershipMethod = builder.build();
        }
      }
    }
    return getTransferOwnershipMethod;
  }

  /**
   * Cached ChangeMemberRole descriptor.
   */
  private static volatile MethodDescriptor<group.v1.ChangeMemberRoleRequest, group.v1.ChangeMemberRoleResponse> getChangeMemberRoleMethod;

  /**
   * Lazy getter for the ChangeMemberRole unary descriptor, using the same pattern and lock as the
   * others.
   */
  public static MethodDescriptor<group.v1.ChangeMemberRoleRequest, group.v1.ChangeMemberRoleResponse> getChangeMemberRoleMethod() {
    MethodDescriptor<group.v1.ChangeMemberRoleRequest, group.v1.ChangeMemberRoleResponse> getChangeMemberRoleMethod;
    if ((getChangeMemberRoleMethod = GroupServiceGrpc.getChangeMemberRoleMethod) == null) {
      synchronized (GroupServiceGrpc.class) {
        if ((getChangeMemberRoleMethod = GroupServiceGrpc.getChangeMemberRoleMethod) == null) {
          MethodDescriptor.Builder<group.v1.ChangeMemberRoleRequest, group.v1.ChangeMemberRoleResponse> builder = MethodDescriptor.<group.v1.ChangeMemberRoleRequest, group.v1.ChangeMemberRoleResponse>newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          // The name must stay "ChangeMemberRole" to match peers and the server registration made
          // through bindService.
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ChangeMemberRole"));
          builder.setSampledToLocalTracing(true);
          group.v1.ChangeMemberRoleRequest requestPrototype = group.v1.ChangeMemberRoleRequest.getDefaultInstance();
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestPrototype));
          group.v1.ChangeMemberRoleResponse responsePrototype = group.v1.ChangeMemberRoleResponse.getDefaultInstance();
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(responsePrototype));
          GroupServiceGrpc.getChangeMemberRoleMethod = getChangeMemberRoleMethod = builder.build();
        }
      }
    }
    return getChangeMemberRoleMethod;
  }

  /**
   * Cached DeleteGroup descriptor, the last of the ten per-operation caches.
   */
  private static volatile MethodDescriptor<group.v1.DeleteGroupRequest, group.v1.DeleteGroupResponse> getDeleteGroupMethod;

  /**
   * Builds the DeleteGroup descriptor once and returns the cached instance afterwards.
   */
  public static MethodDescriptor<group.v1.DeleteGroupRequest, group.v1.DeleteGroupResponse> getDeleteGroupMethod() {
    MethodDescriptor<group.v1.DeleteGroupRequest, group.v1.DeleteGroupResponse> getDeleteGroupMethod;
    if ((getDeleteGroupMethod = GroupServiceGrpc.getDeleteGroupMethod) == null) {
      synchronized (GroupServiceGrpc.class) {
        if ((getDeleteGroupMethod = GroupServiceGrpc.getDeleteGroupMethod) == null) {
          MethodDescriptor.Builder<group.v1.DeleteGroupRequest, group.v1.DeleteGroupResponse> builder = MethodDescriptor.<group.v1.DeleteGroupRequest, group.v1.DeleteGroupResponse>newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "DeleteGroup"));
          builder.setSampledToLocalTracing(true);
          group.v1.DeleteGroupRequest requestPrototype = group.v1.DeleteGroupRequest.getDefaultInstance();
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestPrototype));
          group.v1.DeleteGroupResponse responsePrototype = group.v1.DeleteGroupResponse.getDefaultInstance();
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(responsePrototype));
          // Publishing through the volatile field makes the finished descriptor visible to all
          // threads that read it later.
          GroupServiceGrpc.getDeleteGroupMethod = getDeleteGroupMethod = builder.build();
        }
      }
    }
    return getDeleteGroupMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static GroupServiceStub newStub(Channel channel) {
    // The stub constructor is private, so this anonymous factory is the only way the base stub
    // class can create a GroupServiceStub for the given channel and call options.
    io.grpc.stub.AbstractStub.StubFactory<GroupServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<GroupServiceStub>() {
        @java.lang.Override
        public GroupServiceStub newStub(Channel channel, CallOptions callOptions) {
          return new GroupServiceStub(channel, callOptions);
        }
      };
    // Hands the factory and channel to the base class, which produces the stub through the
    // factory.
    return GroupServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static GroupServiceBlockingStub newBlockingStub(
      Channel channel) {
    // Factory for blocking stubs. It exists for the same reason as the async factory, because
    // GroupServiceBlockingStub's constructor is private.
    io.grpc.stub.AbstractStub.StubFactory<GroupServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<GroupServiceBlockingStub>() {
        @java.lang.Override
        public GroupServiceBlockingStub newStub(Channel channel, CallOptions callOptions) {
          return new GroupServiceBlockingStub(channel, callOptions);
        }
      };
    // The base class builds the blocking stub through this factory.
    return GroupServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new future-style stub that supports unary calls on the service
   */
  public static GroupServiceFutureStub newFutureStub(
      Channel channel) {
    // Factory for future stubs, needed because GroupServiceFutureStub's constructor is private.
    io.grpc.stub.AbstractStub.StubFactory<GroupServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<GroupServiceFutureStub>() {
        @java.lang.Override
        public GroupServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
          return new GroupServiceFutureStub(channel, callOptions);
        }
      };
    // The base class creates the future stub from this factory and channel.
    return GroupServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side contract with one default method per operation. An implementation overrides only
   * what it supports, and each operation left alone falls through to UnimplementedCalls with its
   * own descriptor.
   */
  public interface AsyncService {

    /**
     * Default Ping handler. Fetching getPingMethod here may build the descriptor if nothing else
     * has yet.
     */
    default void ping(group.v1.PingRequest request,
        io.grpc.stub.StreamObserver<group.v1.PingResponse> responseObserver) {
      // Passes the Ping descriptor and the caller's observer, so the reply produced for a missing
      // implementation is associated with this operation.
      ServerCalls.asyncUnimplementedUnaryCall(getPingMethod(), responseObserver);
    }

    default void createGroup(group.v1.CreateGroupRequest request,
        io.grpc.stub.StreamObserver<group.v1.CreateGroupResponse> responseObserver) {
      // Default for createGroup; the request is ignored and the observer goes to the unimplemented
      // path.
      ServerCalls.asyncUnimplementedUnaryCall(getCreateGroupMethod(), responseObserver);
    }

    default void updateGroupSettings(group.v1.UpdateGroupSettingsRequest request,
        io.grpc.stub.StreamObserver<group.v1.UpdateGroupSettingsResponse> responseObserver) {
      // Default for updateGroupSettings, routed to the unimplemented path with its own descriptor.
      ServerCalls.asyncUnimplementedUnaryCall(getUpdateGroupSettingsMethod(), responseObserver);
    }

    default void addMember(group.v1.AddMemberRequest request,
        io.grpc.stub.StreamObserver<group.v1.AddMemberResponse> responseObserver) {
      // Default for addMember, routed to the unimplemented path.
      ServerCalls.asyncUnimplementedUnaryCall(getAddMemberMethod(), responseObserver);
    }

    default void removeMember(group.v1.RemoveMemberRequest request,
        io.grpc.stub.StreamObserver<group.v1.RemoveMemberResponse> responseObserver) {
      // Default for removeMember, routed to the unimplemented path.
      ServerCalls.asyncUnimplementedUnaryCall(getRemoveMemberMethod(), responseObserver);
    }

    default void listMembers(group.v1.ListMembersRequest request,
        io.grpc.stub.StreamObserver<group.v1.ListMembersResponse> responseObserver) {
      // Default for listMembers, routed to the unimplemented path.
      ServerCalls.asyncUnimplementedUnaryCall(getListMembersMethod(), responseObserver);
    }

    default void exitGroup(group.v1.ExitGroupRequest request,
        io.grpc.stub.StreamObserver<group.v1.ExitGroupResponse> responseObserver) {
      // Default for exitGroup, routed to the unimplemented path.
      ServerCalls.asyncUnimplementedUnaryCall(getExitGroupMethod(), responseObserver);
    }

    default void transferOwnership(group.v1.TransferOwnershipRequest request,
        io.grpc.stub.StreamObserver<group.v1.TransferOwnershipResponse> responseObserver) {
      // Default for transferOwnership, routed to the unimplemented path.
      ServerCalls.asyncUnimplementedUnaryCall(getTransferOwnershipMethod(), responseObserver);
    }

    default void changeMemberRole(group.v1.ChangeMemberRoleRequest request,
        io.grpc.stub.StreamObserver<group.v1.ChangeMemberRoleResponse> responseObserver) {
      // Default for changeMemberRole, routed to the unimplemented path.
      ServerCalls.asyncUnimplementedUnaryCall(getChangeMemberRoleMethod(), responseObserver);
    }

    default void deleteGroup(group.v1.DeleteGroupRequest request,
        io.grpc.stub.StreamObserver<group.v1.DeleteGroupResponse> responseObserver) {
      // Default for deleteGroup, routed to the unimplemented path.
      ServerCalls.asyncUnimplementedUnaryCall(getDeleteGroupMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service GroupService.
   */
  public static abstract class GroupServiceImplBase
      implements AsyncService {

    /**
     * Final, so subclasses cannot change how they are registered; it hands this instance to the
     * static bindService as an AsyncService.
     */
    public final ServerServiceDefinition bindService() {
      return GroupServiceGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service GroupService.
   */
  public static final class GroupServiceStub
      extends io.grpc.stub.AbstractAsyncStub<GroupServiceStub> {
    /**
     * Private; instances come only from the factory in newStub or from build.
     */
    private GroupServiceStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * The base stub class calls this whenever it derives a copy with changed call options, for
     * example a deadline. Returning the concrete type keeps those copies usable as
     * GroupServiceStub.
     */
    @java.lang.Override
    public GroupServiceStub build(
        Channel channel, CallOptions callOptions) {
      // Each derived stub shares the channel but carries its own CallOptions.
      return new GroupServiceStub(channel, callOptions);
    }

    public void ping(group.v1.PingRequest request,
        io.grpc.stub.StreamObserver<group.v1.PingResponse> responseObserver) {
      // A fresh call is opened on every invocation with this stub's options. The result or error
      // is delivered to responseObserver instead of being returned, so the method returns without
      // waiting.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getPingMethod(), getCallOptions()), request, responseObserver);
    }

    public void createGroup(group.v1.CreateGroupRequest request,
        io.grpc.stub.StreamObserver<group.v1.CreateGroupResponse> responseObserver) {
      // Same non-blocking pattern for CreateGroup; the outcome arrives only through the observer.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateGroupMethod(), getCallOptions()), request, responseObserver);
    }

    public void updateGroupSettings(group.v1.UpdateGroupSettingsRequest request,
        io.grpc.stub.StreamObserver<group.v1.UpdateGroupSettingsResponse> responseObserver) {
      // Non-blocking UpdateGroupSettings call, with a new call object per request.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateGroupSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    public void addMember(group.v1.AddMemberRequest request,
        io.grpc.stub.StreamObserver<group.v1.AddMemberResponse> responseObserver) {
      // Non-blocking AddMember call.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAddMemberMethod(), getCallOptions()), request, responseObserver);
    }

    public void removeMember(group.v1.RemoveMemberRequest request,
        io.grpc.stub.StreamObserver<group.v1.RemoveMemberResponse> responseObserver) {
      // Non-blocking RemoveMember call.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRemoveMemberMethod(), getCallOptions()), request, responseObserver);
    }

    public void listMembers(group.v1.ListMembersRequest request,
        io.grpc.stub.StreamObserver<group.v1.ListMembersResponse> responseObserver) {
      // Non-blocking ListMembers call; the single ListMembersResponse arrives through the
      // observer.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListMembersMethod(), getCallOptions()), request, responseObserver);
    }

    public void exitGroup(group.v1.ExitGroupRequest request,
        io.grpc.stub.StreamObserver<group.v1.ExitGroupResponse> responseObserver) {
      // Non-blocking ExitGroup call.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getExitGroupMethod(), getCallOptions()), request, responseObserver);
    }

    public void transferOwnership(group.v1.TransferOwnershipRequest request,
        io.grpc.stub.StreamObserver<group.v1.TransferOwnershipResponse> responseObserver) {
      // Non-blocking TransferOwnership call.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getTransferOwnershipMethod(), getCallOptions()), request, responseObserver);
    }

    public void changeMemberRole(group.v1.ChangeMemberRoleRequest request,
        io.grpc.stub.StreamObserver<group.v1.ChangeMemberRoleResponse> responseObserver) {
      // Non-blocking ChangeMemberRole call.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getChangeMemberRoleMethod(), getCallOptions()), request, responseObserver);
    }

    public void deleteGroup(group.v1.DeleteGroupRequest request,
        io.grpc.stub.StreamObserver<group.v1.DeleteGroupResponse> responseObserver) {
      // Non-blocking DeleteGroup call.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteGroupMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service GroupService.
   */
  public static final class GroupServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<GroupServiceBlockingStub> {
    /**
     * Private; created only through newBlockingStub's factory or build.
     */
    private GroupServiceBlockingStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by the base class to produce copies with new call options while keeping the blocking
     * type.
     */
    @java.lang.Override
    public GroupServiceBlockingStub build(
        Channel channel, CallOptions callOptions) {
      return new GroupServiceBlockingStub(channel, callOptions);
    }

    public group.v1.PingResponse ping(group.v1.PingRequest request) {
      // Blocks the calling thread until the single response arrives. The cast is required because
      // the descriptor is raw, so blockingUnaryCall's result is not typed as PingResponse.
      return (group.v1.PingResponse) ClientCalls.blockingUnaryCall(
          getChannel(), getPingMethod(), getCallOptions(), request);
    }

    public group.v1.CreateGroupResponse createGroup(group.v1.CreateGroupRequest request) {
      // Blocking CreateGroup. The cast to CreateGroupResponse relies on the response marshaller
      // built in getCreateGroupMethod.
      return (group.v1.CreateGroupResponse) ClientCalls.blockingUnaryCall(
          getChannel(), getCreateGroupMethod(), getCallOptions(), request);
    }

    public group.v1.UpdateGroupSettingsResponse updateGroupSettings(group.v1.UpdateGroupSettingsRequest request) {
      // Blocking UpdateGroupSettings, cast to the response type its descriptor's marshaller was
      // built from.
      return (group.v1.UpdateGroupSettingsResponse) ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateGroupSettingsMethod(), getCallOptions(), request);
    }

    public group.v1.AddMemberResponse addMember(group.v1.AddMemberRequest request) {
      // Blocking AddMember, which waits for and returns the AddMemberResponse.
      return (group.v1.AddMemberResponse) ClientCalls.blockingUnaryCall(
          getChannel(), getAddMemberMethod(), getCallOptions(), request);
    }

    public group.v1.RemoveMemberResponse removeMember(group.v1.RemoveMemberRequest request) {
      // Blocking RemoveMember.
      return (group.v1.RemoveMemberResponse) ClientCalls.blockingUnaryCall(
          getChannel(), getRemoveMemberMethod(), getCallOptions(), request);
    }

    public group.v1.ListMembersResponse listMembers(group.v1.ListMembersRequest request) {
      // Blocking ListMembers.
      return (group.v1.ListMembersResponse) ClientCalls.blockingUnaryCall(
          getChannel(), getListMembersMethod(), getCallOptions(), request);
    }

    public group.v1.ExitGroupResponse exitGroup(group.v1.ExitGroupRequest request) {
      // Blocking ExitGroup.
      return (group.v1.ExitGroupResponse) ClientCalls.blockingUnaryCall(
          getChannel(), getExitGroupMethod(), getCallOptions(), request);
    }

    public group.v1.TransferOwnershipResponse transferOwnership(group.v1.TransferOwnershipRequest request) {
      // Blocking TransferOwnership.
      return (group.v1.TransferOwnershipResponse) ClientCalls.blockingUnaryCall(
          getChannel(), getTransferOwnershipMethod(), getCallOptions(), request);
    }

    public group.v1.ChangeMemberRoleResponse changeMemberRole(group.v1.ChangeMemberRoleRequest request) {
      // Blocking ChangeMemberRole.
      return (group.v1.ChangeMemberRoleResponse) ClientCalls.blockingUnaryCall(
          getChannel(), getChangeMemberRoleMethod(), getCallOptions(), request);
    }

    public group.v1.DeleteGroupResponse deleteGroup(group.v1.DeleteGroupRequest request) {
      // Blocking DeleteGroup.
      return (group.v1.DeleteGroupResponse) ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteGroupMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do future-style rpc calls to service GroupService.
   */
  public static final class GroupServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<GroupServiceFutureStub> {
    /**
     * Private; created only through newFutureStub's factory or build.
     */
    private GroupServiceFutureStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps copies with changed call options typed as the future stub.
     */
    @java.lang.Override
    public GroupServiceFutureStub build(
        Channel channel, CallOptions callOptions) {
      return new GroupServiceFutureStub(channel, callOptions);
    }

    public ListenableFuture ping(
        group.v1.PingRequest request) {
      // Returns a ListenableFuture right away for the pending call. The response or failure becomes
      // available when the future completes, so callers must check it rather than expect an
      // exception here.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getPingMethod(), getCallOptions()), request);
    }

    public ListenableFuture createGroup(
        group.v1.CreateGroupRequest request) {
      // Future-style CreateGroup, with a new call opened per request.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateGroupMethod(), getCallOptions()), request);
    }

    public ListenableFuture updateGroupSettings(
        group.v1.UpdateGroupSettingsRequest request) {
      // Future-style UpdateGroupSettings.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateGroupSettingsMethod(), getCallOptions()), request);
    }

    public ListenableFuture addMember(
        group.v1.AddMemberRequest request) {
      // Future-style AddMember.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getAddMemberMethod(), getCallOptions()), request);
    }

    public ListenableFuture removeMember(
        group.v1.RemoveMemberRequest request) {
      // Future-style RemoveMember.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getRemoveMemberMethod(), getCallOptions()), request);
    }

    public ListenableFuture listMembers(
        group.v1.ListMembersRequest request) {
      // Future-style ListMembers.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getListMembersMethod(), getCallOptions()), request);
    }

    public ListenableFuture exitGroup(
        group.v1.ExitGroupRequest request) {
      // Future-style ExitGroup.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getExitGroupMethod(), getCallOptions()), request);
    }

    public ListenableFuture transferOwnership(
        group.v1.TransferOwnershipRequest request) {
      // Future-style TransferOwnership.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getTransferOwnershipMethod(), getCallOptions()), request);
    }

    public ListenableFuture changeMemberRole(
        group.v1.ChangeMemberRoleRequest request) {
      // Future-style ChangeMemberRole.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getChangeMemberRoleMethod(), getCallOptions()), request);
    }

    public ListenableFuture deleteGroup(
        group.v1.DeleteGroupRequest request) {
      // Future-style DeleteGroup.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteGroupMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids 0 to 9 number the operations in the same order getServiceDescriptor adds them.
   * MethodHandlers.invoke switches on these values, so each must stay unique and keep matching its
   * case and its message types.
   */
  private static final int METHODID_PING = 0;
  private static final int METHODID_CREATE_GROUP = 1;
  private static final int METHODID_UPDATE_GROUP_SETTINGS = 2;
  private static final int METHODID_ADD_MEMBER = 3;
  private static final int METHODID_REMOVE_MEMBER = 4;
  private static final int METHODID_LIST_MEMBERS = 5;
  private static final int METHODID_EXIT_GROUP = 6;
  private static final int METHODID_TRANSFER_OWNERSHIP = 7;
  private static final int METHODID_CHANGE_MEMBER_ROLE = 8;
  private static final int METHODID_DELETE_GROUP = 9;

  /**
   * Pairs one AsyncService implementation with one method id. Req and Resp are not checked when it
   * is constructed; they are enforced only by the casts in invoke, so the id given must belong to
   * the same operation as the type arguments.
   */
  public static final class MethodHandlers<Req, Resp> implements
        ServerCalls.UnaryMethod<Req, Resp> {
    private final AsyncService serviceImpl;
    private final int methodId;

    /**
     * Stores the implementation and id unchanged. Nothing validates the id here, so an
     * out-of-range id surfaces only when invoke runs.
     */
    public MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Routes an untyped request to the AsyncService method chosen by methodId, casting the request
     * and observer to that operation's types. For example, id 3 calls addMember with an
     * AddMemberRequest. A request of the wrong class fails with ClassCastException at the cast.
     */
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_PING:
          serviceImpl.ping((group.v1.PingRequest) request,
              (io.grpc.stub.StreamObserver<group.v1.PingResponse>) responseObserver);
          break;
        case METHODID_CREATE_GROUP:
          serviceImpl.createGroup((group.v1.CreateGroupRequest) request,
              (io.grpc.stub.StreamObserver<group.v1.CreateGroupResponse>) responseObserver);
          break;
        case METHODID_UPDATE_GROUP_SETTINGS:
          serviceImpl.updateGroupSettings((group.v1.UpdateGroupSettingsRequest) request,
              (io.grpc.stub.StreamObserver<group.v1.UpdateGroupSettingsResponse>) responseObserver);
          break;
        case METHODID_ADD_MEMBER:
          serviceImpl.addMember((group.v1.AddMemberRequest) request,
              (io.grpc.stub.StreamObserver<group.v1.AddMemberResponse>) responseObserver);
          break;
        case METHODID_REMOVE_MEMBER:
          serviceImpl.removeMember((group.v1.RemoveMemberRequest) request,
              (io.grpc.stub.StreamObserver<group.v1.RemoveMemberResponse>) responseObserver);
          break;
        case METHODID_LIST_MEMBERS:
          serviceImpl.listMembers((group.v1.ListMembersRequest) request,
              (io.grpc.stub.StreamObserver<group.v1.ListMembersResponse>) responseObserver);
          break;
        case METHODID_EXIT_GROUP:
          serviceImpl.exitGroup((group.v1.ExitGroupRequest) request,
              (io.grpc.stub.StreamObserver<group.v1.ExitGroupResponse>) responseObserver);
          break;
        case METHODID_TRANSFER_OWNERSHIP:
          serviceImpl.transferOwnership((group.v1.TransferOwnershipRequest) request,
              (io.grpc.stub.StreamObserver<group.v1.TransferOwnershipResponse>) responseObserver);
          break;
        case METHODID_CHANGE_MEMBER_ROLE:
          serviceImpl.changeMemberRole((group.v1.ChangeMemberRoleRequest) request,
              (io.grpc.stub.StreamObserver<group.v1.ChangeMemberRoleResponse>) responseObserver);
          break;
        case METHODID_DELETE_GROUP:
          serviceImpl.deleteGroup((group.v1.DeleteGroupRequest) request,
              (io.grpc.stub.StreamObserver<group.v1.DeleteGroupResponse>) responseObserver);
          break;
        // Reached only for an id outside 0 to 9, which means the handler was constructed wrongly,
        // so it fails loudly instead of dropping the call.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Entry point for calls whose requests are streamed. All ten operations are unary, so there
     * are no cases and every id reaches default and throws AssertionError.
     */
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Assembles the server-side ServerServiceDefinition for one implementation. getServiceDescriptor runs
   * first, which also forces all ten method descriptors to exist. Each operation is then wrapped
   * in a MethodDefinition and added to the builder in method-id order, and the definition produced
   * by builder.e() is returned.
   */
  public static final ServerServiceDefinition bindService(AsyncService service) {
    ServiceDescriptor serviceDescriptor = getServiceDescriptor();
    ServerServiceDefinition.Builder builder = ServerServiceDefinition.builder(serviceDescriptor);
    // Each of the ten blocks below follows the same steps. It fetches the cached descriptor,
    // constructs a MethodHandlers for the matching id, checks the descriptor is non-null, then
    // adds a MethodDefinition for it through c.
    MethodDescriptor pingMethod = getPingMethod();
    Preconditions.checkNotNull(pingMethod, "method must not be null");
    builder.addMethod(pingMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<group.v1.PingRequest, group.v1.PingResponse>(service, METHODID_PING)));
    // CreateGroup registration, id 1.
    MethodDescriptor createGroupMethod = getCreateGroupMethod();
    Preconditions.checkNotNull(createGroupMethod, "method must not be null");
    builder.addMethod(createGroupMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<group.v1.CreateGroupRequest, group.v1.CreateGroupResponse>(service, METHODID_CREATE_GROUP)));
    // UpdateGroupSettings registration, id 2.
    MethodDescriptor updateGroupSettingsMethod = getUpdateGroupSettingsMethod();
    Preconditions.checkNotNull(updateGroupSettingsMethod, "method must not be null");
    builder.addMethod(updateGroupSettingsMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<group.v1.UpdateGroupSettingsRequest, group.v1.UpdateGroupSettingsResponse>(service, METHODID_UPDATE_GROUP_SETTINGS)));
    // AddMember registration, id 3.
    MethodDescriptor addMemberMethod = getAddMemberMethod();
    Preconditions.checkNotNull(addMemberMethod, "method must not be null");
    builder.addMethod(addMemberMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<group.v1.AddMemberRequest, group.v1.AddMemberResponse>(service, METHODID_ADD_MEMBER)));
    // RemoveMember registration, id 4.
    MethodDescriptor removeMemberMethod = getRemoveMemberMethod();
    Preconditions.checkNotNull(removeMemberMethod, "method must not be null");
    builder.addMethod(removeMemberMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<group.v1.RemoveMemberRequest, group.v1.RemoveMemberResponse>(service, METHODID_REMOVE_MEMBER)));
    // ListMembers registration, id 5.
    MethodDescriptor listMembersMethod = getListMembersMethod();
    Preconditions.checkNotNull(listMembersMethod, "method must not be null");
    builder.addMethod(listMembersMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<group.v1.ListMembersRequest, group.v1.ListMembersResponse>(service, METHODID_LIST_MEMBERS)));
    // ExitGroup registration, id 6.
    MethodDescriptor exitGroupMethod = getExitGroupMethod();
    Preconditions.checkNotNull(exitGroupMethod, "method must not be null");
    builder.addMethod(exitGroupMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<group.v1.ExitGroupRequest, group.v1.ExitGroupResponse>(service, METHODID_EXIT_GROUP)));
    // TransferOwnership registration, id 7.
    MethodDescriptor transferOwnershipMethod = getTransferOwnershipMethod();
    Preconditions.checkNotNull(transferOwnershipMethod, "method must not be null");
    builder.addMethod(transferOwnershipMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<group.v1.TransferOwnershipRequest, group.v1.TransferOwnershipResponse>(service, METHODID_TRANSFER_OWNERSHIP)));
    // ChangeMemberRole registration, id 8.
    MethodDescriptor changeMemberRoleMethod = getChangeMemberRoleMethod();
    Preconditions.checkNotNull(changeMemberRoleMethod, "method must not be null");
    builder.addMethod(changeMemberRoleMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<group.v1.ChangeMemberRoleRequest, group.v1.ChangeMemberRoleResponse>(service, METHODID_CHANGE_MEMBER_ROLE)));
    // DeleteGroup registration, id 9, the last entry before the definition is produced.
    MethodDescriptor deleteGroupMethod = getDeleteGroupMethod();
    Preconditions.checkNotNull(deleteGroupMethod, "method must not be null");
    builder.addMethod(deleteGroupMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<group.v1.DeleteGroupRequest, group.v1.DeleteGroupResponse>(service, METHODID_DELETE_GROUP)));
    return builder.build();
  }

  /**
   * Cached service descriptor, published with the same volatile double-checked pattern as the
   * method descriptors.
   */
  private static volatile ServiceDescriptor serviceDescriptor;

  /**
   * Builds the descriptor listing all ten operations once, then returns the cached instance on
   * every later call without locking.
   */
  public static ServiceDescriptor getServiceDescriptor() {
    ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // The getXxxMethod calls inside this block lock the same class monitor again. Java monitors
      // are reentrant, so the thread does not deadlock on itself.
      synchronized (GroupServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // addMethod calls follow the METHODID numbering; each one builds its descriptor if no
          // earlier caller has.
          ServiceDescriptor.Builder builder = ServiceDescriptor.newBuilder(SERVICE_NAME);
          builder.addMethod(getPingMethod());
          builder.addMethod(getCreateGroupMethod());
          builder.addMethod(getUpdateGroupSettingsMethod());
          builder.addMethod(getAddMemberMethod());
          builder.addMethod(getRemoveMemberMethod());
          builder.addMethod(getListMembersMethod());
          builder.addMethod(getExitGroupMethod());
          builder.addMethod(getTransferOwnershipMethod());
          builder.addMethod(getChangeMemberRoleMethod());
          builder.addMethod(getDeleteGroupMethod());
          // The field is assigned only once the descriptor is fully constructed from the builder,
          // so unlocked readers never see a partial one.
          serviceDescriptor = result = builder.build();
        }
      }
    }
    return result;
  }
}
