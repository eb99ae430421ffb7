/*
 * Defines the client and server plumbing for a three-call unary service that blocks, unblocks and
 * lists blocked users. Each call has a lazily built method descriptor, created once under the
 * class lock and cached in a volatile field, and the service descriptor is assembled from those
 * three in a fixed order. Clients get one of three stub kinds (blocking, future, callback) from
 * the static factories, and every stub method opens a call on its channel with its own call
 * options and the matching descriptor. On the server side an AsyncService implementation is
 * registered through bindService, and MethodHandlers routes each request by its numeric method id.
 */
package blocked.v1;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListenableFuture;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.ServerCalls;






import com.google.protobuf.ExtensionRegistryLite;

import io.grpc.stub.AbstractAsyncStub;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractFutureStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;

/**
 * Holds only static descriptors and factories; the private constructor keeps it from being
 * instantiated.
 */
public final class BlockedUserServiceGrpc {
    /**
     * Method ids used by MethodHandlers.invoke to pick a handler: block is 0, unblock is 1 and
     * list is 2, the same order bindService registers them in, so changing a value here means
     * changing the dispatch branches too.
     */
    private static final int METHODID_BLOCK_USER = 0;
    private static final int METHODID_LIST_BLOCKED_USERS = 2;
    private static final int METHODID_UNBLOCK_USER = 1;
    public static final String SERVICE_NAME = "blocked.v1.BlockedUserService";
    /**
     * Cached descriptors start null and are filled on first use by their getters; volatile lets a
     * thread that reads a non-null value outside the lock see the fully built object.
     */
    private static volatile MethodDescriptor<BlockUserRequest, BlockUserResponse> getBlockUserMethod;
    private static volatile MethodDescriptor<ListBlockedUsersRequest, ListBlockedUsersResponse> getListBlockedUsersMethod;
    private static volatile MethodDescriptor<UnblockUserRequest, UnblockUserResponse> getUnblockUserMethod;
    private static volatile ServiceDescriptor serviceDescriptor;

    /**
     * Synchronous client stub: each call blocks the calling thread until the server replies.
     */
    public static final class BlockedUserServiceBlockingStub extends AbstractBlockingStub {
        /**
         * Public three-argument constructor used by the newBlockingStub factory; the int is
         * ignored and only forwards to the private constructor.
         */
        public BlockedUserServiceBlockingStub(Channel channel, CallOptions callOptions, int unused) {
            this(channel, callOptions);
        }

        private BlockedUserServiceBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * Waits for the single unary response; a failed call is thrown as an exception by
         * blockingUnaryCall instead of being returned.
         */
        public BlockUserResponse blockUser(BlockUserRequest request) {
            return (BlockUserResponse) ClientCalls.blockingUnaryCall(getChannel(), BlockedUserServiceGrpc.getBlockUserMethod(), getCallOptions(), request);
        }

        public ListBlockedUsersResponse listBlockedUsers(ListBlockedUsersRequest request) {
            return (ListBlockedUsersResponse) ClientCalls.blockingUnaryCall(getChannel(), BlockedUserServiceGrpc.getListBlockedUsersMethod(), getCallOptions(), request);
        }

        public UnblockUserResponse unblockUser(UnblockUserRequest request) {
            return (UnblockUserResponse) ClientCalls.blockingUnaryCall(getChannel(), BlockedUserServiceGrpc.getUnblockUserMethod(), getCallOptions(), request);
        }

        /**
         * Called by the base stub whenever a copy with changed call options is needed, so every
         * derived stub keeps this concrete type.
         */
        @Override // io.grpc.stub.AbstractBlockingStub
        public BlockedUserServiceBlockingStub build(Channel channel, CallOptions callOptions) {
            return new BlockedUserServiceBlockingStub(channel, callOptions);
        }
    }

    /**
     * Stub whose methods start the call and return at once with whatever futureUnaryCall gives
     * back, which later completes with the response or the failure.
     */
    public static final class BlockedUserServiceFutureStub extends AbstractFutureStub {
        public BlockedUserServiceFutureStub(Channel channel, CallOptions callOptions, int unused) {
            this(channel, callOptions);
        }

        private BlockedUserServiceFutureStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        public ListenableFuture blockUser(BlockUserRequest request) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(BlockedUserServiceGrpc.getBlockUserMethod(), getCallOptions()), request);
        }

        public ListenableFuture listBlockedUsers(ListBlockedUsersRequest request) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(BlockedUserServiceGrpc.getListBlockedUsersMethod(), getCallOptions()), request);
        }

        public ListenableFuture unblockUser(UnblockUserRequest request) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(BlockedUserServiceGrpc.getUnblockUserMethod(), getCallOptions()), request);
        }

        @Override // io.grpc.stub.AbstractFutureStub
        public BlockedUserServiceFutureStub build(Channel channel, CallOptions callOptions) {
            return new BlockedUserServiceFutureStub(channel, callOptions);
        }
    }

    /**
     * Server-side contract; each default hands the call to AppUtils.rejectUnimplementedCall with
     * that method's own descriptor, so an implementation only overrides the calls it supports.
     */
    public interface AsyncService {
        default void blockUser(BlockUserRequest request, StreamObserver responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(BlockedUserServiceGrpc.getBlockUserMethod(), responseObserver);
        }

        default void listBlockedUsers(ListBlockedUsersRequest request, StreamObserver responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(BlockedUserServiceGrpc.getListBlockedUsersMethod(), responseObserver);
        }

        default void unblockUser(UnblockUserRequest request, StreamObserver responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(BlockedUserServiceGrpc.getUnblockUserMethod(), responseObserver);
        }
    }

    /**
     * Base class for server implementations; bindService is final, so registration always goes
     * through the static bindService with this instance.
     */
    public static abstract class BlockedUserServiceImplBase implements AsyncService {
        public final ServerServiceDefinition bindService() {
            return BlockedUserServiceGrpc.bindService(this);
        }
    }

    /**
     * Callback stub: the response or error is delivered to the supplied StreamObserver, and each
     * method returns right after starting the call.
     */
    public static final class BlockedUserServiceStub extends AbstractAsyncStub {
        public BlockedUserServiceStub(Channel channel, CallOptions callOptions, int unused) {
            this(channel, callOptions);
        }

        private BlockedUserServiceStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * Each call creates a fresh call object from the channel, so one stub can run many calls
         * at once.
         */
        public void blockUser(BlockUserRequest request, StreamObserver responseObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(BlockedUserServiceGrpc.getBlockUserMethod(), getCallOptions()), request, responseObserver);
        }

        public void listBlockedUsers(ListBlockedUsersRequest request, StreamObserver responseObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(BlockedUserServiceGrpc.getListBlockedUsersMethod(), getCallOptions()), request, responseObserver);
        }

        public void unblockUser(UnblockUserRequest request, StreamObserver responseObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(BlockedUserServiceGrpc.getUnblockUserMethod(), getCallOptions()), request, responseObserver);
        }

        @Override // io.grpc.stub.AbstractAsyncStub
        public BlockedUserServiceStub build(Channel channel, CallOptions callOptions) {
            return new BlockedUserServiceStub(channel, callOptions);
        }
    }

    private BlockedUserServiceGrpc() {
    }

    /**
     * Builds the server definition from the shared service descriptor, registering the three
     * methods in id order 0, 1, 2 (block, unblock, list); each descriptor is checked for null
     * before it is added, and the finished definition comes from the builder at the end.
     */
    public static final ServerServiceDefinition bindService(AsyncService service) {
        ServiceDescriptor serviceDescriptor = getServiceDescriptor();
        ServerServiceDefinition.Builder serviceBuilder = ServerServiceDefinition.builder(serviceDescriptor);
        MethodDescriptor blockUserMethod = getBlockUserMethod();
        Preconditions.checkNotNull(blockUserMethod, "method must not be null");
        serviceBuilder.addMethod(blockUserMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<>(service, 0)));
        MethodDescriptor unblockUserMethod = getUnblockUserMethod();
        Preconditions.checkNotNull(unblockUserMethod, "method must not be null");
        serviceBuilder.addMethod(unblockUserMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<>(service, 1)));
        MethodDescriptor listBlockedUsersMethod = getListBlockedUsersMethod();
        Preconditions.checkNotNull(listBlockedUsersMethod, "method must not be null");
        serviceBuilder.addMethod(listBlockedUsersMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<>(service, 2)));
        return serviceBuilder.build();
    }

    /**
     * Double-checked lazy initialisation: the field is read once into a local, and only when it is
     * null does the thread take the class lock and read it again, so if two threads race on the
     * first call, the one that gets the lock first builds the descriptor and the other returns
     * that same instance.
     */
    public static MethodDescriptor<BlockUserRequest, BlockUserResponse> getBlockUserMethod() {
        MethodDescriptor<BlockUserRequest, BlockUserResponse> getBlockUserMethod = BlockedUserServiceGrpc.getBlockUserMethod;
        if (getBlockUserMethod == null) {
            synchronized (BlockedUserServiceGrpc.class) {
                getBlockUserMethod = BlockedUserServiceGrpc.getBlockUserMethod;
                if (getBlockUserMethod == null) {
                    MethodDescriptor.Builder<BlockUserRequest, BlockUserResponse> builder = MethodDescriptor.<BlockUserRequest, BlockUserResponse>newBuilder();
                    // Unary and marked idempotent, with the full name formed from the service name
                    // and "BlockUser"; the request and response marshallers are built around each
                    // message type's default instance.
                    builder.setType(MethodDescriptor.MethodType.UNARY);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("blocked.v1.BlockedUserService", "BlockUser"));
                    builder.setIdempotent(true);
                    BlockUserRequest defaultInstance = BlockUserRequest.getDefaultInstance();
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(defaultInstance));
                    BlockUserResponse responseDefaultInstance = BlockUserResponse.getDefaultInstance();
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(responseDefaultInstance));
                    MethodDescriptor<BlockUserRequest, BlockUserResponse> build = builder.build();
                    // The local is set before the volatile write so the return below uses the
                    // freshly built object without a second volatile read.
                    getBlockUserMethod = build;
                    BlockedUserServiceGrpc.getBlockUserMethod = build;
                }
            }
        }
        return getBlockUserMethod;
    }

    /**
     * Same locking pattern and settings as getBlockUserMethod; only the method name and message
     * types differ.
     */
    public static MethodDescriptor<ListBlockedUsersRequest, ListBlockedUsersResponse> getListBlockedUsersMethod() {
        MethodDescriptor<ListBlockedUsersRequest, ListBlockedUsersResponse> getListBlockedUsersMethod = BlockedUserServiceGrpc.getListBlockedUsersMethod;
        if (getListBlockedUsersMethod == null) {
            synchronized (BlockedUserServiceGrpc.class) {
                getListBlockedUsersMethod = BlockedUserServiceGrpc.getListBlockedUsersMethod;
                if (getListBlockedUsersMethod == null) {
                    MethodDescriptor.Builder<ListBlockedUsersRequest, ListBlockedUsersResponse> builder = MethodDescriptor.<ListBlockedUsersRequest, ListBlockedUsersResponse>newBuilder();
                    builder.setType(MethodDescriptor.MethodType.UNARY);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("blocked.v1.BlockedUserService", "ListBlockedUsers"));
                    builder.setIdempotent(true);
                    ListBlockedUsersRequest defaultInstance = ListBlockedUsersRequest.getDefaultInstance();
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(defaultInstance));
                    ListBlockedUsersResponse responseDefaultInstance = ListBlockedUsersResponse.getDefaultInstance();
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(responseDefaultInstance));
                    MethodDescriptor<ListBlockedUsersRequest, ListBlockedUsersResponse> build = builder.build();
                    getListBlockedUsersMethod = build;
                    BlockedUserServiceGrpc.getListBlockedUsersMethod = build;
                }
            }
        }
        return getListBlockedUsersMethod;
    }

    /**
     * Lazily builds the service descriptor under the same class lock; the method getters it calls
     * take that lock again, which Java monitors allow because they are reentrant.
     */
    public static ServiceDescriptor getServiceDescriptor() {
        ServiceDescriptor descriptor = serviceDescriptor;
        if (descriptor == null) {
            synchronized (BlockedUserServiceGrpc.class) {
                descriptor = serviceDescriptor;
                if (descriptor == null) {
                    // Methods are added as block, unblock, list, the same order as the method ids.
                    ServiceDescriptor.Builder newBuilder = ServiceDescriptor.newBuilder("blocked.v1.BlockedUserService");
                    newBuilder.addMethod(getBlockUserMethod());
                    newBuilder.addMethod(getUnblockUserMethod());
                    newBuilder.addMethod(getListBlockedUsersMethod());
                    ServiceDescriptor created = newBuilder.build();
                    descriptor = created;
                    serviceDescriptor = created;
                }
            }
        }
        return descriptor;
    }

    /**
     * Same pattern and settings for the "UnblockUser" call.
     */
    public static MethodDescriptor<UnblockUserRequest, UnblockUserResponse> getUnblockUserMethod() {
        MethodDescriptor<UnblockUserRequest, UnblockUserResponse> getUnblockUserMethod = BlockedUserServiceGrpc.getUnblockUserMethod;
        if (getUnblockUserMethod == null) {
            synchronized (BlockedUserServiceGrpc.class) {
                getUnblockUserMethod = BlockedUserServiceGrpc.getUnblockUserMethod;
                if (getUnblockUserMethod == null) {
                    MethodDescriptor.Builder<UnblockUserRequest, UnblockUserResponse> builder = MethodDescriptor.<UnblockUserRequest, UnblockUserResponse>newBuilder();
                    builder.setType(MethodDescriptor.MethodType.UNARY);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("blocked.v1.BlockedUserService", "UnblockUser"));
                    builder.setIdempotent(true);
                    UnblockUserRequest defaultInstance = UnblockUserRequest.getDefaultInstance();
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(defaultInstance));
                    UnblockUserResponse responseDefaultInstance = UnblockUserResponse.getDefaultInstance();
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(responseDefaultInstance));
                    MethodDescriptor<UnblockUserRequest, UnblockUserResponse> build = builder.build();
                    getUnblockUserMethod = build;
                    BlockedUserServiceGrpc.getUnblockUserMethod = build;
                }
            }
        }
        return getUnblockUserMethod;
    }

    /**
     * The anonymous factory lets the stub base class construct this concrete type from the channel
     * and the call options it supplies.
     */
    public static BlockedUserServiceBlockingStub newBlockingStub(Channel channel) {
        return (BlockedUserServiceBlockingStub) AbstractBlockingStub.newStub(new AbstractStub.StubFactory() {
            @Override // io.grpc.stub.AbstractStub.StubFactory
            public BlockedUserServiceBlockingStub newStub(Channel channel, CallOptions callOptions) {
                return new BlockedUserServiceBlockingStub(channel, callOptions, 0);
            }
        }, channel);
    }

    /**
     * Same factory pattern, producing the future stub.
     */
    public static BlockedUserServiceFutureStub newFutureStub(Channel channel) {
        return (BlockedUserServiceFutureStub) AbstractFutureStub.newStub(new AbstractStub.StubFactory() {
            @Override // io.grpc.stub.AbstractStub.StubFactory
            public BlockedUserServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
                return new BlockedUserServiceFutureStub(channel, callOptions, 0);
            }
        }, channel);
    }

    /**
     * Same factory pattern, producing the callback stub.
     */
    public static BlockedUserServiceStub newStub(Channel channel) {
        return (BlockedUserServiceStub) AbstractAsyncStub.newStub(new AbstractStub.StubFactory() {
            @Override // io.grpc.stub.AbstractStub.StubFactory
            public BlockedUserServiceStub newStub(Channel channel, CallOptions callOptions) {
                return new BlockedUserServiceStub(channel, callOptions, 0);
            }
        }, channel);
    }

    /**
     * Server-side adapter binding one AsyncService to one method id; invoke forwards the request,
     * cast to that method's request type, to the matching service method.
     */
    public static final class MethodHandlers<Req, Resp> implements
        ServerCalls.UnaryMethod<Req, Resp> {
        private final int methodId;
        private final AsyncService serviceImpl;

        public MethodHandlers(AsyncService serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        /**
         * Dispatch example: id 1 casts the request to UnblockUserRequest and calls unblockUser,
         * and the cast throws ClassCastException if the request type does not match the id.
         */
        public void invoke(Req request, StreamObserver<Resp> responseObserver) {
            int i = this.methodId;
            if (i == 0) {
                this.serviceImpl.blockUser((BlockUserRequest) request, responseObserver);
            } else if (i == 1) {
                this.serviceImpl.unblockUser((UnblockUserRequest) request, responseObserver);
            } else if (i != 2) {
                throw new AssertionError();
            } else {
                this.serviceImpl.listBlockedUsers((ListBlockedUsersRequest) request, responseObserver);
            }
        }

        /**
         * The streaming entry point is never valid here because all three calls are unary, so it
         * always throws.
         */
        public StreamObserver invoke(StreamObserver responseObserver) {
            throw new AssertionError();
        }
    }
}
