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

import builder.MethodDescriptorBuilder;

import future.AppState;

import marshal.BottomNavIndexes;
import marshal.ChatLockEventBack;

import rpc.ChatLockCountAction;
import rpc.ChatLockEvent;
import rpc.ChatLockEvent2;
import rpc.ChatLockEventNoop;
import rpc.DraftState;
import rpc.ExitEvent;
import rpc.MethodDescriptor;
import rpc.ServiceDescriptor;

import app.ui.strings.AppUtils;

import app.util.AppHelpers;

import com.google.protobuf.ExtensionRegistryLite;

import io.grpc.stub.AbstractAsyncStub;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractFutureStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;
import io.sentry.h1_2;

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
    private static volatile MethodDescriptor getBlockUserMethod;
    private static volatile MethodDescriptor getListBlockedUsersMethod;
    private static volatile MethodDescriptor getUnblockUserMethod;
    private static volatile ServiceDescriptor serviceDescriptor;

    /**
     * Synchronous client stub: each call blocks the calling thread until the server replies.
     */
    public static final class BlockedUserServiceBlockingStub extends AbstractBlockingStub {
        /**
         * Public three-argument constructor used by the newBlockingStub factory; the int is
         * ignored and only forwards to the private constructor.
         */
        public BlockedUserServiceBlockingStub(ChatLockEvent channel, ChatLockEventNoop callOptions, int unused) {
            this(channel, callOptions);
        }

        private BlockedUserServiceBlockingStub(ChatLockEvent channel, ChatLockEventNoop callOptions) {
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
        public BlockedUserServiceBlockingStub build(ChatLockEvent channel, ChatLockEventNoop callOptions) {
            return new BlockedUserServiceBlockingStub(channel, callOptions);
        }
    }

    /**
     * Stub whose methods start the call and return at once with whatever futureUnaryCall gives
     * back, which later completes with the response or the failure.
     */
    public static final class BlockedUserServiceFutureStub extends AbstractFutureStub {
        public BlockedUserServiceFutureStub(ChatLockEvent channel, ChatLockEventNoop callOptions, int unused) {
            this(channel, callOptions);
        }

        private BlockedUserServiceFutureStub(ChatLockEvent channel, ChatLockEventNoop callOptions) {
            super(channel, callOptions);
        }

        public AppState blockUser(BlockUserRequest request) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(BlockedUserServiceGrpc.getBlockUserMethod(), getCallOptions()), request);
        }

        public AppState listBlockedUsers(ListBlockedUsersRequest request) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(BlockedUserServiceGrpc.getListBlockedUsersMethod(), getCallOptions()), request);
        }

        public AppState unblockUser(UnblockUserRequest request) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(BlockedUserServiceGrpc.getUnblockUserMethod(), getCallOptions()), request);
        }

        @Override // io.grpc.stub.AbstractFutureStub
        public BlockedUserServiceFutureStub build(ChatLockEvent channel, ChatLockEventNoop callOptions) {
            return new BlockedUserServiceFutureStub(channel, callOptions);
        }
    }

    /**
     * Server-side contract; each default hands the call to AppUtils.rejectUnimplementedCall with
     * that method's own descriptor, so an implementation only overrides the calls it supports.
     */
    public interface AsyncService {
        default void blockUser(BlockUserRequest request, StreamObserver responseObserver) {
            AppUtils.rejectUnimplementedCall(BlockedUserServiceGrpc.getBlockUserMethod(), responseObserver);
        }

        default void listBlockedUsers(ListBlockedUsersRequest request, StreamObserver responseObserver) {
            AppUtils.rejectUnimplementedCall(BlockedUserServiceGrpc.getListBlockedUsersMethod(), responseObserver);
        }

        default void unblockUser(UnblockUserRequest request, StreamObserver responseObserver) {
            AppUtils.rejectUnimplementedCall(BlockedUserServiceGrpc.getUnblockUserMethod(), responseObserver);
        }
    }

    /**
     * Base class for server implementations; bindService is final, so registration always goes
     * through the static bindService with this instance.
     */
    public static abstract class BlockedUserServiceImplBase implements AsyncService {
        public final DraftState bindService() {
            return BlockedUserServiceGrpc.bindService(this);
        }
    }

    /**
     * Callback stub: the response or error is delivered to the supplied StreamObserver, and each
     * method returns right after starting the call.
     */
    public static final class BlockedUserServiceStub extends AbstractAsyncStub {
        public BlockedUserServiceStub(ChatLockEvent channel, ChatLockEventNoop callOptions, int unused) {
            this(channel, callOptions);
        }

        private BlockedUserServiceStub(ChatLockEvent channel, ChatLockEventNoop callOptions) {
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
        public BlockedUserServiceStub build(ChatLockEvent channel, ChatLockEventNoop callOptions) {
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
    public static final DraftState bindService(AsyncService service) {
        ServiceDescriptor serviceDescriptor = getServiceDescriptor();
        h1_2 serviceBuilder = new h1_2(serviceDescriptor);
        MethodDescriptor blockUserMethod = getBlockUserMethod();
        new MethodHandlers<>(service, 0);
        AppHelpers.checkNotNull(blockUserMethod, "method must not be null");
        serviceBuilder.c(new ChatLockEvent2(blockUserMethod));
        MethodDescriptor unblockUserMethod = getUnblockUserMethod();
        new MethodHandlers<>(service, 1);
        AppHelpers.checkNotNull(unblockUserMethod, "method must not be null");
        serviceBuilder.c(new ChatLockEvent2(unblockUserMethod));
        MethodDescriptor listBlockedUsersMethod = getListBlockedUsersMethod();
        new MethodHandlers<>(service, 2);
        AppHelpers.checkNotNull(listBlockedUsersMethod, "method must not be null");
        serviceBuilder.c(new ChatLockEvent2(listBlockedUsersMethod));
        return serviceBuilder.e();
    }

    /**
     * Double-checked lazy initialisation: the field is read once into a local, and only when it is
     * null does the thread take the class lock and read it again, so if two threads race on the
     * first call, the one that gets the lock first builds the descriptor and the other returns
     * that same instance.
     */
    public static MethodDescriptor getBlockUserMethod() {
        MethodDescriptor getBlockUserMethod = BlockedUserServiceGrpc.getBlockUserMethod;
        if (getBlockUserMethod == null) {
            synchronized (BlockedUserServiceGrpc.class) {
                getBlockUserMethod = BlockedUserServiceGrpc.getBlockUserMethod;
                if (getBlockUserMethod == null) {
                    MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
                    // Unary and marked idempotent, with the full name formed from the service name
                    // and "BlockUser"; the request and response marshallers are built around each
                    // message type's default instance.
                    builder.methodType = ExitEvent.UNARY;
                    builder.fullMethodName = MethodDescriptor.generateFullMethodName("blocked.v1.BlockedUserService", "BlockUser");
                    builder.idempotent = true;
                    BlockUserRequest defaultInstance = BlockUserRequest.getDefaultInstance();
                    ExtensionRegistryLite registry = BottomNavIndexes.extensionRegistry;
                    builder.requestMarshaller = new ChatLockEventBack(defaultInstance);
                    BlockUserResponse responseDefaultInstance = BlockUserResponse.getDefaultInstance();
                    builder.responseMarshaller = new ChatLockEventBack(responseDefaultInstance);
                    MethodDescriptor build = builder.build();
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
    public static MethodDescriptor getListBlockedUsersMethod() {
        MethodDescriptor getListBlockedUsersMethod = BlockedUserServiceGrpc.getListBlockedUsersMethod;
        if (getListBlockedUsersMethod == null) {
            synchronized (BlockedUserServiceGrpc.class) {
                getListBlockedUsersMethod = BlockedUserServiceGrpc.getListBlockedUsersMethod;
                if (getListBlockedUsersMethod == null) {
                    MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
                    builder.methodType = ExitEvent.UNARY;
                    builder.fullMethodName = MethodDescriptor.generateFullMethodName("blocked.v1.BlockedUserService", "ListBlockedUsers");
                    builder.idempotent = true;
                    ListBlockedUsersRequest defaultInstance = ListBlockedUsersRequest.getDefaultInstance();
                    ExtensionRegistryLite registry = BottomNavIndexes.extensionRegistry;
                    builder.requestMarshaller = new ChatLockEventBack(defaultInstance);
                    ListBlockedUsersResponse responseDefaultInstance = ListBlockedUsersResponse.getDefaultInstance();
                    builder.responseMarshaller = new ChatLockEventBack(responseDefaultInstance);
                    MethodDescriptor build = builder.build();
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
                    ChatLockCountAction newBuilder = ServiceDescriptor.newBuilder("blocked.v1.BlockedUserService");
                    newBuilder.addMethod(getBlockUserMethod());
                    newBuilder.addMethod(getUnblockUserMethod());
                    newBuilder.addMethod(getListBlockedUsersMethod());
                    ServiceDescriptor created = new ServiceDescriptor(newBuilder);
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
    public static MethodDescriptor getUnblockUserMethod() {
        MethodDescriptor getUnblockUserMethod = BlockedUserServiceGrpc.getUnblockUserMethod;
        if (getUnblockUserMethod == null) {
            synchronized (BlockedUserServiceGrpc.class) {
                getUnblockUserMethod = BlockedUserServiceGrpc.getUnblockUserMethod;
                if (getUnblockUserMethod == null) {
                    MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
                    builder.methodType = ExitEvent.UNARY;
                    builder.fullMethodName = MethodDescriptor.generateFullMethodName("blocked.v1.BlockedUserService", "UnblockUser");
                    builder.idempotent = true;
                    UnblockUserRequest defaultInstance = UnblockUserRequest.getDefaultInstance();
                    ExtensionRegistryLite registry = BottomNavIndexes.extensionRegistry;
                    builder.requestMarshaller = new ChatLockEventBack(defaultInstance);
                    UnblockUserResponse responseDefaultInstance = UnblockUserResponse.getDefaultInstance();
                    builder.responseMarshaller = new ChatLockEventBack(responseDefaultInstance);
                    MethodDescriptor build = builder.build();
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
    public static BlockedUserServiceBlockingStub newBlockingStub(ChatLockEvent channel) {
        return (BlockedUserServiceBlockingStub) AbstractBlockingStub.newStub(new AbstractStub.StubFactory() {
            @Override // io.grpc.stub.AbstractStub.StubFactory
            public BlockedUserServiceBlockingStub newStub(ChatLockEvent channel, ChatLockEventNoop callOptions) {
                return new BlockedUserServiceBlockingStub(channel, callOptions, 0);
            }
        }, channel);
    }

    /**
     * Same factory pattern, producing the future stub.
     */
    public static BlockedUserServiceFutureStub newFutureStub(ChatLockEvent channel) {
        return (BlockedUserServiceFutureStub) AbstractFutureStub.newStub(new AbstractStub.StubFactory() {
            @Override // io.grpc.stub.AbstractStub.StubFactory
            public BlockedUserServiceFutureStub newStub(ChatLockEvent channel, ChatLockEventNoop callOptions) {
                return new BlockedUserServiceFutureStub(channel, callOptions, 0);
            }
        }, channel);
    }

    /**
     * Same factory pattern, producing the callback stub.
     */
    public static BlockedUserServiceStub newStub(ChatLockEvent channel) {
        return (BlockedUserServiceStub) AbstractAsyncStub.newStub(new AbstractStub.StubFactory() {
            @Override // io.grpc.stub.AbstractStub.StubFactory
            public BlockedUserServiceStub newStub(ChatLockEvent channel, ChatLockEventNoop callOptions) {
                return new BlockedUserServiceStub(channel, callOptions, 0);
            }
        }, channel);
    }

    /**
     * Server-side adapter binding one AsyncService to one method id; invoke forwards the request,
     * cast to that method's request type, to the matching service method.
     */
    public static final class MethodHandlers<Req, Resp> {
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
        public void invoke(Req request, StreamObserver responseObserver) {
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
