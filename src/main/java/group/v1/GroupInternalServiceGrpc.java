/*
 * Declares the client and server plumbing for the group.v1.GroupInternalService service, which has
 * three unary calls: GetGroupConfig, GetGroupMembers and ListUserActiveGroups. Each call's
 * MethodDescriptor descriptor is built lazily once and cached in a volatile static field. The
 * stubs, the AsyncService defaults, bindService and getServiceDescriptor all read descriptors only
 * through those getters, so they share the same instances. Clients get one of three stub flavours
 * from newStub, newBlockingStub or newFutureStub over a Channel channel. Servers implement
 * AsyncService or extend GroupInternalServiceImplBase, and bindService builds a ServerServiceDefinition from
 * the service descriptor and one MethodDefinition per call.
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



import io.grpc.stub.AbstractAsyncStub;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractFutureStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;




@SuppressWarnings({
        "unchecked",
        "all"
})
public final class GroupInternalServiceGrpc {

    // The class holds only static members and nested types, so it is never instantiated.
    private GroupInternalServiceGrpc() {
    }
    // The same name labels the service descriptor and prefixes every full method name, so the two
    // always agree.
    public static final String SERVICE_NAME = "group.v1.GroupInternalService";
    // Written once under the class lock by getServiceDescriptor. It is volatile so that a thread
    // reading a non-null value also sees a fully built descriptor.
    private static volatile ServiceDescriptor serviceDescriptor;

    private static volatile MethodDescriptor<GetGroupInfoRequest, GetGroupInfoResponse> getGetGroupConfigMethod;

    // Double-checked lazy initialisation. The first read takes no lock. On null, the method takes
    // the class lock and reads again, because another thread may have built the descriptor while
    // this one waited; without the second check, two threads could each build and publish a
    // different descriptor. The local copy means the volatile field is read only once on the fast
    // path.
    public static MethodDescriptor<GetGroupInfoRequest, GetGroupInfoResponse> getGetGroupConfigMethod() {
        MethodDescriptor<GetGroupInfoRequest, GetGroupInfoResponse> getGetGroupConfigMethod;
        if ((getGetGroupConfigMethod = GroupInternalServiceGrpc.getGetGroupConfigMethod) == null) {
            synchronized (GroupInternalServiceGrpc.class) {
                if ((getGetGroupConfigMethod = GroupInternalServiceGrpc.getGetGroupConfigMethod) == null) {
                    MethodDescriptor.Builder<GetGroupInfoRequest, GetGroupInfoResponse> builder = MethodDescriptor.<GetGroupInfoRequest, GetGroupInfoResponse>newBuilder();
                    // Every call here is UNARY, with one request and one response; the
                    // observer-returning invoke in MethodHandlers accordingly has no cases.
                    builder.setType(MethodDescriptor.MethodType.UNARY);
                    // The wire name "GetGroupConfig" differs in case from the Java method
                    // getGroupConfig. Only this string, combined with SERVICE_NAME, names the
                    // call.
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName(
                            SERVICE_NAME, "GetGroupConfig"));
                    builder.setSampledToLocalTracing(true);
                    // These request and response types must match the field's generic parameters,
                    // because MethodHandlers.invoke casts to them by method id.
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
                            GetGroupInfoRequest.getDefaultInstance()));
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
                            GetGroupInfoResponse.getDefaultInstance()));
                    // Assigns the static field and the local in one statement, so the value
                    // returned is exactly the one just published.
                    GroupInternalServiceGrpc.getGetGroupConfigMethod = getGetGroupConfigMethod = builder.build();
                }
            }
        }
        return getGetGroupConfigMethod;
    }

    private static volatile MethodDescriptor<ListMembersRequest, ListMembersResponse> getGetGroupMembersMethod;

    // Same double-checked lazy initialisation as getGetGroupConfigMethod, for the wire name
    // "GetGroupMembers" with ListMembersRequest and ListMembersResponse.
    public static MethodDescriptor<ListMembersRequest, ListMembersResponse> getGetGroupMembersMethod() {
        MethodDescriptor<ListMembersRequest, ListMembersResponse> getGetGroupMembersMethod;
        if ((getGetGroupMembersMethod = GroupInternalServiceGrpc.getGetGroupMembersMethod) == null) {
            synchronized (GroupInternalServiceGrpc.class) {
                if ((getGetGroupMembersMethod = GroupInternalServiceGrpc.getGetGroupMembersMethod) == null) {
                    MethodDescriptor.Builder<ListMembersRequest, ListMembersResponse> builder = MethodDescriptor.<ListMembersRequest, ListMembersResponse>newBuilder();
                    builder.setType(MethodDescriptor.MethodType.UNARY);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName(
                            SERVICE_NAME, "GetGroupMembers"));
                    builder.setSampledToLocalTracing(true);
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
                            ListMembersRequest.getDefaultInstance()));
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
                            ListMembersResponse.getDefaultInstance()));
                    GroupInternalServiceGrpc.getGetGroupMembersMethod = getGetGroupMembersMethod = builder.build();
                }
            }
        }
        return getGetGroupMembersMethod;
    }

    private static volatile MethodDescriptor<ListUserActiveGroupsRequest, ListUserActiveGroupsResponse> getListUserActiveGroupsMethod;

    // Same double-checked lazy initialisation as getGetGroupConfigMethod, for the wire name
    // "ListUserActiveGroups".
    public static MethodDescriptor<ListUserActiveGroupsRequest, ListUserActiveGroupsResponse> getListUserActiveGroupsMethod() {
        MethodDescriptor<ListUserActiveGroupsRequest, ListUserActiveGroupsResponse> getListUserActiveGroupsMethod;
        if ((getListUserActiveGroupsMethod = GroupInternalServiceGrpc.getListUserActiveGroupsMethod) == null) {
            synchronized (GroupInternalServiceGrpc.class) {
                if ((getListUserActiveGroupsMethod = GroupInternalServiceGrpc.getListUserActiveGroupsMethod) == null) {
                    MethodDescriptor.Builder<ListUserActiveGroupsRequest, ListUserActiveGroupsResponse> builder = MethodDescriptor.<ListUserActiveGroupsRequest, ListUserActiveGroupsResponse>newBuilder();
                    builder.setType(MethodDescriptor.MethodType.UNARY);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName(
                            SERVICE_NAME, "ListUserActiveGroups"));
                    builder.setSampledToLocalTracing(true);
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(
                            ListUserActiveGroupsRequest.getDefaultInstance()));
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(
                            ListUserActiveGroupsResponse.getDefaultInstance()));
                    GroupInternalServiceGrpc.getListUserActiveGroupsMethod = getListUserActiveGroupsMethod = builder.build();
                }
            }
        }
        return getListUserActiveGroupsMethod;
    }

    /**
     * Creates a new async stub that supports all call types for the service
     */
    public static GroupInternalServiceStub newStub(Channel channel) {
        // The anonymous factory lets the inherited static newStub create a
        // GroupInternalServiceStub even though its constructor is private. The two newer factories
        // below follow the same pattern.
        AbstractAsyncStub.StubFactory<GroupInternalServiceStub> factory = new AbstractAsyncStub.StubFactory<GroupInternalServiceStub>() {
            @Override
            public GroupInternalServiceStub newStub(Channel channel, CallOptions callOptions) {
                return new GroupInternalServiceStub(channel, callOptions);
            }
        };
        return GroupInternalServiceStub.newStub(factory, channel);
    }

    /**
     * Creates a new blocking-style stub that supports unary and streaming output calls on the service
     */
    public static GroupInternalServiceBlockingStub newBlockingStub(
            Channel channel) {
        AbstractBlockingStub.StubFactory<GroupInternalServiceBlockingStub> factory = new AbstractBlockingStub.StubFactory<GroupInternalServiceBlockingStub>() {
            @Override
            public GroupInternalServiceBlockingStub newStub(Channel channel, CallOptions callOptions) {
                return new GroupInternalServiceBlockingStub(channel, callOptions);
            }
        };
        return GroupInternalServiceBlockingStub.newStub(factory, channel);
    }

    /**
     * Creates a new ListenableFuture-style stub that supports unary calls on the service
     */
    public static GroupInternalServiceFutureStub newFutureStub(
            Channel channel) {
        AbstractFutureStub.StubFactory<GroupInternalServiceFutureStub> factory = new AbstractFutureStub.StubFactory<GroupInternalServiceFutureStub>() {
            @Override
            public GroupInternalServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
                return new GroupInternalServiceFutureStub(channel, callOptions);
            }
        };
        return GroupInternalServiceFutureStub.newStub(factory, channel);
    }

    // Each default hands its call's descriptor and the response observer to
    // AppUtils.rejectUnimplementedCall. An implementation may therefore override only the calls it
    // serves, and the rest still go through that path.
    public interface AsyncService {

        default void getGroupConfig(GetGroupInfoRequest request,
                StreamObserver<GetGroupInfoResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(
                    GroupInternalServiceGrpc.getGetGroupConfigMethod(), responseObserver);
        }

        default void getGroupMembers(ListMembersRequest request,
                StreamObserver<ListMembersResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(
                    GroupInternalServiceGrpc.getGetGroupMembersMethod(), responseObserver);
        }

        default void listUserActiveGroups(ListUserActiveGroupsRequest request,
                StreamObserver<ListUserActiveGroupsResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(
                    GroupInternalServiceGrpc.getListUserActiveGroupsMethod(), responseObserver);
        }
    }

    /**
     * Base class for the server implementation of the service GroupInternalService
     */
    public static abstract class GroupInternalServiceImplBase implements AsyncService {

        /**
         * Returns the service definition for this service.
         */
        public final ServerServiceDefinition bindService() {
            // Delegates to the static bindService with this instance; being final, subclasses
            // cannot change how the service is bound.
            return GroupInternalServiceGrpc.bindService(this);
        }
    }

    /**
     * A stub to allow clients to do limited synchronous rpc calls to service GroupInternalService
     */
    public static final class GroupInternalServiceBlockingStub
            extends AbstractBlockingStub<GroupInternalServiceBlockingStub> {
        /**
         * Instances come only from newBlockingStub's factory or from build.
         */
        private GroupInternalServiceBlockingStub(
                Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * The base stub calls build when it needs another stub of this exact type with different
         * call options, so this must return the same concrete class.
         */
        @Override
        public GroupInternalServiceBlockingStub build(
                Channel channel, CallOptions callOptions) {
            return new GroupInternalServiceBlockingStub(channel, callOptions);
        }

        /**
         * Passes the channel, the cached descriptor, the current call options and the request to
         * ClientCalls.c, and hands its result straight back to the caller as the typed response.
         */
        public GetGroupInfoResponse getGroupConfig(GetGroupInfoRequest request) {
            return ClientCalls.blockingUnaryCall(
                    getChannel(), GroupInternalServiceGrpc.getGetGroupConfigMethod(), getCallOptions(),
                    request);
        }

        public ListMembersResponse getGroupMembers(ListMembersRequest request) {
            return ClientCalls.blockingUnaryCall(
                    getChannel(), GroupInternalServiceGrpc.getGetGroupMembersMethod(), getCallOptions(),
                    request);
        }

        public ListUserActiveGroupsResponse listUserActiveGroups(ListUserActiveGroupsRequest request) {
            return ClientCalls.blockingUnaryCall(
                    getChannel(), GroupInternalServiceGrpc.getListUserActiveGroupsMethod(), getCallOptions(),
                    request);
        }
    }

    /**
     * A stub to allow clients to do ListenableFuture-style rpc calls to service GroupInternalService
     */
    public static final class GroupInternalServiceFutureStub
            extends AbstractFutureStub<GroupInternalServiceFutureStub> {
        private GroupInternalServiceFutureStub(
                Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        public GroupInternalServiceFutureStub build(
                Channel channel, CallOptions callOptions) {
            return new GroupInternalServiceFutureStub(channel, callOptions);
        }

        /**
         * Opens a new call on the channel for this descriptor with the current options and gives
         * it, with the request, to ClientCalls.e. The response reaches the caller through the
         * returned ListenableFuture, not as a direct value.
         */
        public ListenableFuture<GetGroupInfoResponse> getGroupConfig(
                GetGroupInfoRequest request) {
            return ClientCalls.futureUnaryCall(
                    getChannel().newCall(GroupInternalServiceGrpc.getGetGroupConfigMethod(), getCallOptions()),
                    request);
        }

        public ListenableFuture<ListMembersResponse> getGroupMembers(
                ListMembersRequest request) {
            return ClientCalls.futureUnaryCall(
                    getChannel().newCall(GroupInternalServiceGrpc.getGetGroupMembersMethod(), getCallOptions()),
                    request);
        }

        public ListenableFuture<ListUserActiveGroupsResponse> listUserActiveGroups(
                ListUserActiveGroupsRequest request) {
            return ClientCalls.futureUnaryCall(
                    getChannel().newCall(GroupInternalServiceGrpc.getListUserActiveGroupsMethod(), getCallOptions()),
                    request);
        }
    }

    /**
     * An implementation of a stub to allow clients to do asynchronous rpc calls to service GroupInternalService
     */
    public static final class GroupInternalServiceStub
            extends AbstractAsyncStub<GroupInternalServiceStub> {
        private GroupInternalServiceStub(
                Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        public GroupInternalServiceStub build(
                Channel channel, CallOptions callOptions) {
            return new GroupInternalServiceStub(channel, callOptions);
        }

        public void getGroupConfig(GetGroupInfoRequest request,
                StreamObserver<GetGroupInfoResponse> responseObserver) {
            // Opens a new call the same way and gives it to ClientCalls.a with the request and the
            // caller's observer. The method returns nothing, so the caller sees the response only
            // through responseObserver.
            ClientCalls.asyncUnaryCall(
                    getChannel().newCall(GroupInternalServiceGrpc.getGetGroupConfigMethod(), getCallOptions()), request,
                    responseObserver);
        }

        public void getGroupMembers(ListMembersRequest request,
                StreamObserver<ListMembersResponse> responseObserver) {
            ClientCalls.asyncUnaryCall(
                    getChannel().newCall(GroupInternalServiceGrpc.getGetGroupMembersMethod(), getCallOptions()), request,
                    responseObserver);
        }

        public void listUserActiveGroups(ListUserActiveGroupsRequest request,
                StreamObserver<ListUserActiveGroupsResponse> responseObserver) {
            ClientCalls.asyncUnaryCall(
                    getChannel().newCall(GroupInternalServiceGrpc.getListUserActiveGroupsMethod(), getCallOptions()),
                    request, responseObserver);
        }
    }

    // These ids drive the switch in MethodHandlers.invoke, so each must be distinct and match its
    // case; for example, id 1 selects getGroupMembers with ListMembersRequest.
    private static final int METHODID_GET_GROUP_CONFIG = 0;
    private static final int METHODID_GET_GROUP_MEMBERS = 1;
    private static final int METHODID_LIST_USER_ACTIVE_GROUPS = 2;

    // Binds one service implementation to one method id. Req and Resp are unchecked generics, so
    // the id alone decides which casts are made.
    public static final class MethodHandlers<Req, Resp> implements
        ServerCalls.UnaryMethod<Req, Resp> {
        private final AsyncService serviceImpl;
        private final int methodId;

        public MethodHandlers(AsyncService serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        @SuppressWarnings("unchecked")
        public void invoke(Req request, StreamObserver<Resp> responseObserver) {
            // Dispatches by id. For example, a handler built with METHODID_LIST_USER_ACTIVE_GROUPS
            // (2) casts its request to ListUserActiveGroupsRequest and calls listUserActiveGroups.
            // An id outside 0 to 2 reaches default and throws AssertionError, and a request of the
            // wrong type fails at the cast with ClassCastException.
            switch (methodId) {
                case METHODID_GET_GROUP_CONFIG:
                    serviceImpl.getGroupConfig((GetGroupInfoRequest) request,
                            (StreamObserver<GetGroupInfoResponse>) responseObserver);
                    break;
                case METHODID_GET_GROUP_MEMBERS:
                    serviceImpl.getGroupMembers((ListMembersRequest) request,
                            (StreamObserver<ListMembersResponse>) responseObserver);
                    break;
                case METHODID_LIST_USER_ACTIVE_GROUPS:
                    serviceImpl.listUserActiveGroups((ListUserActiveGroupsRequest) request,
                            (StreamObserver<ListUserActiveGroupsResponse>) responseObserver);
                    break;
                default:
                    throw new AssertionError();
            }
        }

        /**
         * This form serves calls that take a request stream. All three calls are UNARY, so no id
         * has a case and every call throws AssertionError.
         */
        public StreamObserver<Req> invoke(
                StreamObserver<Resp> responseObserver) {
            switch (methodId) {
                default:
                    throw new AssertionError();
            }
        }
    }

    // Fetching the service descriptor first also builds all three method descriptors if needed.
    // Then, in method-id order, each descriptor is null-checked, wrapped in a MethodDefinition and
    // passed to definitionBuilder.c. The result of definitionBuilder.e() is returned as the
    // ServerServiceDefinition.
    public static final ServerServiceDefinition bindService(AsyncService service) {
        ServiceDescriptor descriptor = getServiceDescriptor();
        ServerServiceDefinition.Builder definitionBuilder = ServerServiceDefinition.builder(descriptor);
        // Each handler is created but only the method itself is registered on the definition.
        MethodDescriptor<GetGroupInfoRequest, GetGroupInfoResponse> getGroupConfigMethod = getGetGroupConfigMethod();
        Preconditions.checkNotNull(getGroupConfigMethod, "method must not be null");
        definitionBuilder.addMethod(getGroupConfigMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<GetGroupInfoRequest, GetGroupInfoResponse>(service, METHODID_GET_GROUP_CONFIG)));
        MethodDescriptor<ListMembersRequest, ListMembersResponse> getGroupMembersMethod = getGetGroupMembersMethod();
        Preconditions.checkNotNull(getGroupMembersMethod, "method must not be null");
        definitionBuilder.addMethod(getGroupMembersMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<ListMembersRequest, ListMembersResponse>(service, METHODID_GET_GROUP_MEMBERS)));
        MethodDescriptor<ListUserActiveGroupsRequest, ListUserActiveGroupsResponse> listUserActiveGroupsMethod = getListUserActiveGroupsMethod();
        Preconditions.checkNotNull(listUserActiveGroupsMethod, "method must not be null");
        definitionBuilder.addMethod(listUserActiveGroupsMethod, ServerCalls.asyncUnaryCall(
                new MethodHandlers<ListUserActiveGroupsRequest, ListUserActiveGroupsResponse>(service,
                METHODID_LIST_USER_ACTIVE_GROUPS)));
        return definitionBuilder.build();
    }

    // Same double-checked lazy initialisation as the method getters. Inside the class lock it
    // calls those getters, which lock the same class object; this works because Java monitors are
    // reentrant. Methods are added in id order.
    public static ServiceDescriptor getServiceDescriptor() {
        ServiceDescriptor result;
        if ((result = serviceDescriptor) == null) {
            synchronized (GroupInternalServiceGrpc.class) {
                if ((result = serviceDescriptor) == null) {
                    ServiceDescriptor.Builder builder = ServiceDescriptor.newBuilder(SERVICE_NAME);
                    builder.addMethod(getGetGroupConfigMethod());
                    builder.addMethod(getGetGroupMembersMethod());
                    builder.addMethod(getListUserActiveGroupsMethod());
                    // The descriptor is published only after all three methods are added, so a
                    // reader never sees one that lacks a method.
                    serviceDescriptor = result = builder.build();
                }
            }
        }
        return result;
    }

}
