/*
 * Describes a remote service of nine single-request, single-response methods. It provides both the
 * client stubs that call the service and the server-side binding that exposes an implementation of
 * it. Each method is described once by a lazily built, cached MethodDescriptor that holds its kind,
 * full name, idempotent flag and request and response marshallers. The client stubs, the server
 * defaults, the service descriptor and bindService all fetch these through the static getters, so
 * every path shares the same instances. Clients get one of three stub styles from newStub,
 * newBlockingStub or newFutureStub, while servers override AsyncService methods and register them
 * through bindService. The integer method ids 0 to 8 follow the order in which the service
 * descriptor lists the methods.
 */
package com.sky.messenger.useraccount;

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
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;




/**
 * Holder with only static members and nested types. All cached descriptor state lives in its
 * static volatile fields and is built while holding the class's own monitor.
 */
public final class UserAccountExternalServiceGrpc {
    /**
     * Method ids matching the cases in MethodHandlers.invoke and the order used in
     * getServiceDescriptor and bindService: 0 GetUserProfile, 1 GetUserProfileById, 2
     * GetDisplayName, 3 UpdateDisplayName, 4 UpdateBio, 5 GetPrivacySettings, 6
     * UpdatePrivacySettings, 7 GetNotificationSettings, 8 UpdateNotificationSettings. The
     * constants are declared alphabetically, not by value.
     */
    private static final int METHODID_GET_DISPLAY_NAME = 2;
    private static final int METHODID_GET_NOTIFICATION_SETTINGS = 7;
    private static final int METHODID_GET_PRIVACY_SETTINGS = 5;
    private static final int METHODID_GET_USER_PROFILE = 0;
    private static final int METHODID_GET_USER_PROFILE_BY_ID = 1;
    private static final int METHODID_UPDATE_BIO = 4;
    private static final int METHODID_UPDATE_DISPLAY_NAME = 3;
    private static final int METHODID_UPDATE_NOTIFICATION_SETTINGS = 8;
    private static final int METHODID_UPDATE_PRIVACY_SETTINGS = 6;
    /**
     * Prefixed to every method name through generateFullMethodName and passed to
     * ServiceDescriptor.newBuilder, so client and server must use exactly this string.
     */
    public static final String SERVICE_NAME = "user_account.external.UserAccountExternalService";
    /**
     * Cached method descriptions, each null until its getter first runs and fixed afterwards. They
     * are volatile so that a thread reading a non-null value outside the lock sees the fully built
     * object.
     */
    private static volatile MethodDescriptor<GetDisplayNameRequest, GetDisplayNameResponse> getGetDisplayNameMethod;
    private static volatile MethodDescriptor<GetNotificationSettingsRequest, GetNotificationSettingsResponse> getGetNotificationSettingsMethod;
    private static volatile MethodDescriptor<GetPrivacySettingsRequest, GetPrivacySettingsResponse> getGetPrivacySettingsMethod;
    private static volatile MethodDescriptor<GetUserProfileByIdRequest, GetUserProfileResponse> getGetUserProfileByIdMethod;
    private static volatile MethodDescriptor<GetUserProfileRequest, GetUserProfileResponse> getGetUserProfileMethod;
    private static volatile MethodDescriptor<UpdateBioRequest, UpdateBioResponse> getUpdateBioMethod;
    private static volatile MethodDescriptor<UpdateDisplayNameRequest, UpdateDisplayNameResponse> getUpdateDisplayNameMethod;
    private static volatile MethodDescriptor<UpdateNotificationSettingsRequest, UpdateNotificationSettingsResponse> getUpdateNotificationSettingsMethod;
    private static volatile MethodDescriptor<UpdatePrivacySettingsRequest, UpdatePrivacySettingsResponse> getUpdatePrivacySettingsMethod;
    /**
     * Cached service description, built once by getServiceDescriptor from all nine method
     * descriptions and shared by every bindService call.
     */
    private static volatile ServiceDescriptor serviceDescriptor;

    /**
     * Server-side adapter that routes one incoming request to the matching AsyncService method by
     * its fixed id. Req and Resp stay generic because one class serves all nine methods, and each
     * branch casts the request to that method's own type.
     */
    public static final class MethodHandlers<Req, Resp> implements
        ServerCalls.UnaryMethod<Req, Resp> {
        private final AsyncService serviceImpl;
        private final int methodId;

        /**
         * Stores the implementation and the id without checking the id. A value outside 0 to 8
         * shows up only as an AssertionError when invoke runs.
         */
        public MethodHandlers(AsyncService asyncService, int i) {
            this.serviceImpl = asyncService;
            this.methodId = i;
        }

        /**
         * Dispatches on methodId. For example, a handler built with id 4 casts req to
         * UpdateBioRequest and calls updateBio with the same observer, so the implementation
         * writes the response to the observer instead of returning it. A request whose runtime
         * type does not fit the id fails with ClassCastException at the cast.
         */
        public void invoke(Req req, StreamObserver<Resp> streamObserver) {
            // Reads the id into a local once; the chain below compares it against literal values 0
            // to 8 in the same order as the id constants.
            int i = this.methodId;
            if (i == 0) {
                this.serviceImpl.getUserProfile((GetUserProfileRequest) req, streamObserver);
            } else if (i == 1) {
                this.serviceImpl.getUserProfileById((GetUserProfileByIdRequest) req, streamObserver);
            } else if (i == 2) {
                this.serviceImpl.getDisplayName((GetDisplayNameRequest) req, streamObserver);
            } else if (i == 3) {
                this.serviceImpl.updateDisplayName((UpdateDisplayNameRequest) req, streamObserver);
            } else if (i == 4) {
                this.serviceImpl.updateBio((UpdateBioRequest) req, streamObserver);
            } else if (i == 5) {
                this.serviceImpl.getPrivacySettings((GetPrivacySettingsRequest) req, streamObserver);
            } else if (i == 6) {
                this.serviceImpl.updatePrivacySettings((UpdatePrivacySettingsRequest) req, streamObserver);
            } else if (i == 7) {
                this.serviceImpl.getNotificationSettings((GetNotificationSettingsRequest) req, streamObserver);
            } else if (i == 8) {
                this.serviceImpl.updateNotificationSettings((UpdateNotificationSettingsRequest) req, streamObserver);
            } else {
                // Only ids 0 to 8 exist, so any other value is treated as impossible.
                throw new AssertionError();
            }
        }

        /**
         * All nine methods are built as UNARY, so this entry point for client-streamed requests
         * has no method to serve and throws whenever it is reached.
         */
        public StreamObserver<Req> invoke(StreamObserver<Resp> streamObserver) {
            throw new AssertionError();
        }
    }

    /**
     * Server contract with one method per call. Every method has a default, so an implementation
     * overrides only the calls it answers, and the rest go to AppUtils.rejectUnimplementedCall
     * along with that call's description and observer.
     */
    public interface AsyncService {
        /**
         * Passes the cached GetDisplayName description so the rejection can name the method that
         * was called. The eight defaults below follow the same pattern, each fetching its own
         * description.
         */
        default void getDisplayName(GetDisplayNameRequest request, StreamObserver streamObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(UserAccountExternalServiceGrpc.getGetDisplayNameMethod(), streamObserver);
        }

        default void getNotificationSettings(GetNotificationSettingsRequest request, StreamObserver streamObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(UserAccountExternalServiceGrpc.getGetNotificationSettingsMethod(), streamObserver);
        }

        default void getPrivacySettings(GetPrivacySettingsRequest request, StreamObserver streamObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(UserAccountExternalServiceGrpc.getGetPrivacySettingsMethod(), streamObserver);
        }

        default void getUserProfile(GetUserProfileRequest request, StreamObserver streamObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(UserAccountExternalServiceGrpc.getGetUserProfileMethod(), streamObserver);
        }

        default void getUserProfileById(GetUserProfileByIdRequest request, StreamObserver streamObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(UserAccountExternalServiceGrpc.getGetUserProfileByIdMethod(), streamObserver);
        }

        default void updateBio(UpdateBioRequest request, StreamObserver streamObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(UserAccountExternalServiceGrpc.getUpdateBioMethod(), streamObserver);
        }

        default void updateDisplayName(UpdateDisplayNameRequest request, StreamObserver streamObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(UserAccountExternalServiceGrpc.getUpdateDisplayNameMethod(), streamObserver);
        }

        default void updateNotificationSettings(UpdateNotificationSettingsRequest request, StreamObserver streamObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(UserAccountExternalServiceGrpc.getUpdateNotificationSettingsMethod(), streamObserver);
        }

        default void updatePrivacySettings(UpdatePrivacySettingsRequest request, StreamObserver streamObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(UserAccountExternalServiceGrpc.getUpdatePrivacySettingsMethod(), streamObserver);
        }
    }

    /**
     * Base for server implementations: subclass it, override the AsyncService methods that should
     * answer, then call bindService to get the definition to register.
     */
    public static abstract class UserAccountExternalServiceImplBase implements AsyncService {
        /**
         * Final so that every subclass binds through the same static bindService, passing itself
         * as the implementation.
         */
        public final ServerServiceDefinition bindService() {
            return UserAccountExternalServiceGrpc.bindService(this);
        }
    }

    /**
     * Asynchronous client: each call returns at once, and the single response or the failure is
     * delivered later to the supplied StreamObserver.
     */
    public static final class UserAccountExternalServiceStub extends AbstractAsyncStub<UserAccountExternalServiceStub> {
        /**
         * Public form used by the newStub factory. The trailing int only selects this overload and
         * is not passed on.
         */
        public UserAccountExternalServiceStub(Channel chatLockEvent, CallOptions chatLockEventNoop, int i) {
            this(chatLockEvent, chatLockEventNoop);
        }

        /**
         * Opens a new call on the stub's channel with the GetDisplayName description and the
         * current call options, then hands it to ClientCalls.asyncUnaryCall, which sends the one
         * request and reports to streamObserver. The methods below do the same, each with its own
         * description.
         */
        public void getDisplayName(GetDisplayNameRequest request, StreamObserver<GetDisplayNameResponse> streamObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(UserAccountExternalServiceGrpc.getGetDisplayNameMethod(), getCallOptions()), request, streamObserver);
        }

        public void getNotificationSettings(GetNotificationSettingsRequest request, StreamObserver<GetNotificationSettingsResponse> streamObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(UserAccountExternalServiceGrpc.getGetNotificationSettingsMethod(), getCallOptions()), request, streamObserver);
        }

        public void getPrivacySettings(GetPrivacySettingsRequest request, StreamObserver<GetPrivacySettingsResponse> streamObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(UserAccountExternalServiceGrpc.getGetPrivacySettingsMethod(), getCallOptions()), request, streamObserver);
        }

        public void getUserProfile(GetUserProfileRequest request, StreamObserver<GetUserProfileResponse> streamObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(UserAccountExternalServiceGrpc.getGetUserProfileMethod(), getCallOptions()), request, streamObserver);
        }

        /**
         * Has its own request type but shares GetUserProfileResponse with getUserProfile, matching
         * the response marshaller in its description.
         */
        public void getUserProfileById(GetUserProfileByIdRequest request, StreamObserver<GetUserProfileResponse> streamObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(UserAccountExternalServiceGrpc.getGetUserProfileByIdMethod(), getCallOptions()), request, streamObserver);
        }

        public void updateBio(UpdateBioRequest request, StreamObserver<UpdateBioResponse> streamObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(UserAccountExternalServiceGrpc.getUpdateBioMethod(), getCallOptions()), request, streamObserver);
        }

        public void updateDisplayName(UpdateDisplayNameRequest request, StreamObserver<UpdateDisplayNameResponse> streamObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(UserAccountExternalServiceGrpc.getUpdateDisplayNameMethod(), getCallOptions()), request, streamObserver);
        }

        public void updateNotificationSettings(UpdateNotificationSettingsRequest request, StreamObserver<UpdateNotificationSettingsResponse> streamObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(UserAccountExternalServiceGrpc.getUpdateNotificationSettingsMethod(), getCallOptions()), request, streamObserver);
        }

        public void updatePrivacySettings(UpdatePrivacySettingsRequest request, StreamObserver<UpdatePrivacySettingsResponse> streamObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(UserAccountExternalServiceGrpc.getUpdatePrivacySettingsMethod(), getCallOptions()), request, streamObserver);
        }

        /**
         * Reached from the public overload and from build. It only forwards to the
         * AbstractAsyncStub constructor, whose getChannel and getCallOptions the call methods
         * above read.
         */
        private UserAccountExternalServiceStub(Channel chatLockEvent, CallOptions chatLockEventNoop) {
            super(chatLockEvent, chatLockEventNoop);
        }

        /**
         * The base stub calls this whenever it derives a copy with changed options, for example
         * from its with... methods, so the copy keeps this concrete stub type.
         */
        @Override
        public UserAccountExternalServiceStub build(Channel chatLockEvent, CallOptions chatLockEventNoop) {
            return new UserAccountExternalServiceStub(chatLockEvent, chatLockEventNoop);
        }
    }

    /**
     * Synchronous client: each call blocks the calling thread until the response arrives and then
     * returns it. Failures are thrown to the caller instead of being delivered to an observer.
     */
    public static final class UserAccountExternalServiceBlockingStub extends AbstractBlockingStub<UserAccountExternalServiceBlockingStub> {
        public UserAccountExternalServiceBlockingStub(Channel chatLockEvent, CallOptions chatLockEventNoop, int i) {
            this(chatLockEvent, chatLockEventNoop);
        }

        /**
         * ClientCalls.blockingUnaryCall takes the channel itself rather than a call already
         * created from it. The eight methods below have the same shape, each with its own
         * description and types.
         */
        public GetDisplayNameResponse getDisplayName(GetDisplayNameRequest request) {
            return ClientCalls.blockingUnaryCall(getChannel(), UserAccountExternalServiceGrpc.getGetDisplayNameMethod(), getCallOptions(), request);
        }

        public GetNotificationSettingsResponse getNotificationSettings(GetNotificationSettingsRequest request) {
            return ClientCalls.blockingUnaryCall(getChannel(), UserAccountExternalServiceGrpc.getGetNotificationSettingsMethod(), getCallOptions(), request);
        }

        public GetPrivacySettingsResponse getPrivacySettings(GetPrivacySettingsRequest request) {
            return ClientCalls.blockingUnaryCall(getChannel(), UserAccountExternalServiceGrpc.getGetPrivacySettingsMethod(), getCallOptions(), request);
        }

        public GetUserProfileResponse getUserProfile(GetUserProfileRequest request) {
            return ClientCalls.blockingUnaryCall(getChannel(), UserAccountExternalServiceGrpc.getGetUserProfileMethod(), getCallOptions(), request);
        }

        /**
         * Returns GetUserProfileResponse, the same type as getUserProfile, because its description
         * is built with that response marshaller.
         */
        public GetUserProfileResponse getUserProfileById(GetUserProfileByIdRequest request) {
            return ClientCalls.blockingUnaryCall(getChannel(), UserAccountExternalServiceGrpc.getGetUserProfileByIdMethod(), getCallOptions(), request);
        }

        public UpdateBioResponse updateBio(UpdateBioRequest request) {
            return ClientCalls.blockingUnaryCall(getChannel(), UserAccountExternalServiceGrpc.getUpdateBioMethod(), getCallOptions(), request);
        }

        public UpdateDisplayNameResponse updateDisplayName(UpdateDisplayNameRequest request) {
            return ClientCalls.blockingUnaryCall(getChannel(), UserAccountExternalServiceGrpc.getUpdateDisplayNameMethod(), getCallOptions(), request);
        }

        public UpdateNotificationSettingsResponse updateNotificationSettings(UpdateNotificationSettingsRequest request) {
            return ClientCalls.blockingUnaryCall(getChannel(), UserAccountExternalServiceGrpc.getUpdateNotificationSettingsMethod(), getCallOptions(), request);
        }

        public UpdatePrivacySettingsResponse updatePrivacySettings(UpdatePrivacySettingsRequest request) {
            return ClientCalls.blockingUnaryCall(getChannel(), UserAccountExternalServiceGrpc.getUpdatePrivacySettingsMethod(), getCallOptions(), request);
        }

        /**
         * Forwards to AbstractBlockingStub; it is reached from the public overload and from build.
         */
        private UserAccountExternalServiceBlockingStub(Channel chatLockEvent, CallOptions chatLockEventNoop) {
            super(chatLockEvent, chatLockEventNoop);
        }

        /**
         * Keeps copies derived with changed options as blocking stubs of this type.
         */
        @Override
        public UserAccountExternalServiceBlockingStub build(Channel chatLockEvent, CallOptions chatLockEventNoop) {
            return new UserAccountExternalServiceBlockingStub(chatLockEvent, chatLockEventNoop);
        }
    }

    /**
     * Future-based client: each call starts the request and returns at once with an ListenableFuture that
     * later completes with the response or the failure.
     */
    public static final class UserAccountExternalServiceFutureStub extends AbstractFutureStub<UserAccountExternalServiceFutureStub> {
        public UserAccountExternalServiceFutureStub(Channel chatLockEvent, CallOptions chatLockEventNoop, int i) {
            this(chatLockEvent, chatLockEventNoop);
        }

        /**
         * ClientCalls.futureUnaryCall starts the call and returns its pending result, typed here
         * as ListenableFuture. The methods below repeat this with their own descriptions.
         */
        public ListenableFuture getDisplayName(GetDisplayNameRequest request) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(UserAccountExternalServiceGrpc.getGetDisplayNameMethod(), getCallOptions()), request);
        }

        public ListenableFuture getNotificationSettings(GetNotificationSettingsRequest request) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(UserAccountExternalServiceGrpc.getGetNotificationSettingsMethod(), getCallOptions()), request);
        }

        public ListenableFuture getPrivacySettings(GetPrivacySettingsRequest request) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(UserAccountExternalServiceGrpc.getGetPrivacySettingsMethod(), getCallOptions()), request);
        }

        public ListenableFuture getUserProfile(GetUserProfileRequest request) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(UserAccountExternalServiceGrpc.getGetUserProfileMethod(), getCallOptions()), request);
        }

        public ListenableFuture getUserProfileById(GetUserProfileByIdRequest request) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(UserAccountExternalServiceGrpc.getGetUserProfileByIdMethod(), getCallOptions()), request);
        }

        public ListenableFuture updateBio(UpdateBioRequest request) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(UserAccountExternalServiceGrpc.getUpdateBioMethod(), getCallOptions()), request);
        }

        public ListenableFuture updateDisplayName(UpdateDisplayNameRequest request) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(UserAccountExternalServiceGrpc.getUpdateDisplayNameMethod(), getCallOptions()), request);
        }

        public ListenableFuture updateNotificationSettings(UpdateNotificationSettingsRequest request) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(UserAccountExternalServiceGrpc.getUpdateNotificationSettingsMethod(), getCallOptions()), request);
        }

        public ListenableFuture updatePrivacySettings(UpdatePrivacySettingsRequest request) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(UserAccountExternalServiceGrpc.getUpdatePrivacySettingsMethod(), getCallOptions()), request);
        }

        /**
         * Forwards to AbstractFutureStub; it is reached from the public overload and from build.
         */
        private UserAccountExternalServiceFutureStub(Channel chatLockEvent, CallOptions chatLockEventNoop) {
            super(chatLockEvent, chatLockEventNoop);
        }

        /**
         * Keeps copies derived with changed options as future stubs of this type.
         */
        @Override
        public UserAccountExternalServiceFutureStub build(Channel chatLockEvent, CallOptions chatLockEventNoop) {
            return new UserAccountExternalServiceFutureStub(chatLockEvent, chatLockEventNoop);
        }
    }

    /**
     * Prevents instances, because every member of the holder is static.
     */
    private UserAccountExternalServiceGrpc() {
    }

    /**
     * Returns the GetDisplayName description and builds it on first use with double-checked
     * locking. After the first build, every call is served by a single volatile read with no
     * locking.
     */
    public static MethodDescriptor<GetDisplayNameRequest, GetDisplayNameResponse> getGetDisplayNameMethod() {
        MethodDescriptor<GetDisplayNameRequest, GetDisplayNameResponse> chatTitleSource = getGetDisplayNameMethod;
        // Null means the description is not built yet; the non-null fast path skips the lock
        // entirely.
        if (chatTitleSource == null) {
            Class cls = UserAccountExternalServiceGrpc.class;
            // Locks on the holder class, the same monitor used by every getter here and by
            // getServiceDescriptor, so only one description is built at a time across the class.
            synchronized (cls) {
                // Re-reads the field inside the lock because another thread may have built and
                // stored the description while this one waited. Without this re-read, two
                // different instances could be published.
                chatTitleSource = getGetDisplayNameMethod;
                if (chatTitleSource == null) {
                    // A fresh builder is made each time this branch runs, which happens at most
                    // once per field because the result is then cached.
                    MethodDescriptor.Builder<GetDisplayNameRequest, GetDisplayNameResponse> newBuilder = MethodDescriptor.<GetDisplayNameRequest, GetDisplayNameResponse>newBuilder();
                    // Single request, single response; this is why the streaming invoke in
                    // MethodHandlers never applies.
                    newBuilder.setType(MethodDescriptor.MethodType.UNARY);
                    // Joins SERVICE_NAME with the method's own name, here GetDisplayName; clients
                    // and server must agree on this combined name.
                    newBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetDisplayName"));
                    // Every description in this class sets the idempotent flag.
                    newBuilder.setIdempotent(true);
                    GetDisplayNameRequest defaultInstance = GetDisplayNameRequest.getDefaultInstance();
                    // ChatLockEventBack is built from the request's default instance, and below
                    // from the response's, so each direction gets a marshaller tied to its own
                    // message type.
                    newBuilder.setRequestMarshaller(ProtoLiteUtils.marshaller(defaultInstance));
                    GetDisplayNameResponse defaultInstance2 = GetDisplayNameResponse.getDefaultInstance();
                    newBuilder.setResponseMarshaller(ProtoLiteUtils.marshaller(defaultInstance2));
                    // Builds first and stores second, so the field is written only after build
                    // returns. Readers on the lock-free path therefore never see a half-configured
                    // description.
                    chatTitleSource = newBuilder.build();
                    getGetDisplayNameMethod = chatTitleSource;
                }
            }
        }
        // After the first build, every caller, whether a client stub or the server binding, gets
        // this same instance.
        return chatTitleSource;
    }

    /**
     * Same lazy, locked, build-once pattern as getGetDisplayNameMethod, applied to
     * GetNotificationSettings.
     */
    public static MethodDescriptor<GetNotificationSettingsRequest, GetNotificationSettingsResponse> getGetNotificationSettingsMethod() {
        MethodDescriptor<GetNotificationSettingsRequest, GetNotificationSettingsResponse> chatTitleSource = getGetNotificationSettingsMethod;
        if (chatTitleSource == null) {
            Class cls = UserAccountExternalServiceGrpc.class;
            synchronized (cls) {
                chatTitleSource = getGetNotificationSettingsMethod;
                if (chatTitleSource == null) {
                    MethodDescriptor.Builder<GetNotificationSettingsRequest, GetNotificationSettingsResponse> newBuilder = MethodDescriptor.<GetNotificationSettingsRequest, GetNotificationSettingsResponse>newBuilder();
                    newBuilder.setType(MethodDescriptor.MethodType.UNARY);
                    newBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetNotificationSettings"));
                    newBuilder.setIdempotent(true);
                    GetNotificationSettingsRequest defaultInstance = GetNotificationSettingsRequest.getDefaultInstance();
                    newBuilder.setRequestMarshaller(ProtoLiteUtils.marshaller(defaultInstance));
                    GetNotificationSettingsResponse defaultInstance2 = GetNotificationSettingsResponse.getDefaultInstance();
                    newBuilder.setResponseMarshaller(ProtoLiteUtils.marshaller(defaultInstance2));
                    chatTitleSource = newBuilder.build();
                    getGetNotificationSettingsMethod = chatTitleSource;
                }
            }
        }
        return chatTitleSource;
    }

    /**
     * Same build-once pattern, applied to GetPrivacySettings.
     */
    public static MethodDescriptor<GetPrivacySettingsRequest, GetPrivacySettingsResponse> getGetPrivacySettingsMethod() {
        MethodDescriptor<GetPrivacySettingsRequest, GetPrivacySettingsResponse> chatTitleSource = getGetPrivacySettingsMethod;
        if (chatTitleSource == null) {
            Class cls = UserAccountExternalServiceGrpc.class;
            synchronized (cls) {
                chatTitleSource = getGetPrivacySettingsMethod;
                if (chatTitleSource == null) {
                    MethodDescriptor.Builder<GetPrivacySettingsRequest, GetPrivacySettingsResponse> newBuilder = MethodDescriptor.<GetPrivacySettingsRequest, GetPrivacySettingsResponse>newBuilder();
                    newBuilder.setType(MethodDescriptor.MethodType.UNARY);
                    newBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetPrivacySettings"));
                    newBuilder.setIdempotent(true);
                    GetPrivacySettingsRequest defaultInstance = GetPrivacySettingsRequest.getDefaultInstance();
                    newBuilder.setRequestMarshaller(ProtoLiteUtils.marshaller(defaultInstance));
                    GetPrivacySettingsResponse defaultInstance2 = GetPrivacySettingsResponse.getDefaultInstance();
                    newBuilder.setResponseMarshaller(ProtoLiteUtils.marshaller(defaultInstance2));
                    chatTitleSource = newBuilder.build();
                    getGetPrivacySettingsMethod = chatTitleSource;
                }
            }
        }
        return chatTitleSource;
    }

    /**
     * Same build-once pattern for GetUserProfileById. Its response marshaller is built from
     * GetUserProfileResponse, the type GetUserProfile also uses.
     */
    public static MethodDescriptor<GetUserProfileByIdRequest, GetUserProfileResponse> getGetUserProfileByIdMethod() {
        MethodDescriptor<GetUserProfileByIdRequest, GetUserProfileResponse> chatTitleSource = getGetUserProfileByIdMethod;
        if (chatTitleSource == null) {
            Class cls = UserAccountExternalServiceGrpc.class;
            synchronized (cls) {
                chatTitleSource = getGetUserProfileByIdMethod;
                if (chatTitleSource == null) {
                    MethodDescriptor.Builder<GetUserProfileByIdRequest, GetUserProfileResponse> newBuilder = MethodDescriptor.<GetUserProfileByIdRequest, GetUserProfileResponse>newBuilder();
                    newBuilder.setType(MethodDescriptor.MethodType.UNARY);
                    newBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetUserProfileById"));
                    newBuilder.setIdempotent(true);
                    GetUserProfileByIdRequest defaultInstance = GetUserProfileByIdRequest.getDefaultInstance();
                    newBuilder.setRequestMarshaller(ProtoLiteUtils.marshaller(defaultInstance));
                    GetUserProfileResponse defaultInstance2 = GetUserProfileResponse.getDefaultInstance();
                    newBuilder.setResponseMarshaller(ProtoLiteUtils.marshaller(defaultInstance2));
                    chatTitleSource = newBuilder.build();
                    getGetUserProfileByIdMethod = chatTitleSource;
                }
            }
        }
        return chatTitleSource;
    }

    /**
     * Same build-once pattern, applied to GetUserProfile.
     */
    public static MethodDescriptor<GetUserProfileRequest, GetUserProfileResponse> getGetUserProfileMethod() {
        MethodDescriptor<GetUserProfileRequest, GetUserProfileResponse> chatTitleSource = getGetUserProfileMethod;
        if (chatTitleSource == null) {
            Class cls = UserAccountExternalServiceGrpc.class;
            synchronized (cls) {
                chatTitleSource = getGetUserProfileMethod;
                if (chatTitleSource == null) {
                    MethodDescriptor.Builder<GetUserProfileRequest, GetUserProfileResponse> newBuilder = MethodDescriptor.<GetUserProfileRequest, GetUserProfileResponse>newBuilder();
                    newBuilder.setType(MethodDescriptor.MethodType.UNARY);
                    newBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetUserProfile"));
                    newBuilder.setIdempotent(true);
                    GetUserProfileRequest defaultInstance = GetUserProfileRequest.getDefaultInstance();
                    newBuilder.setRequestMarshaller(ProtoLiteUtils.marshaller(defaultInstance));
                    GetUserProfileResponse defaultInstance2 = GetUserProfileResponse.getDefaultInstance();
                    newBuilder.setResponseMarshaller(ProtoLiteUtils.marshaller(defaultInstance2));
                    chatTitleSource = newBuilder.build();
                    getGetUserProfileMethod = chatTitleSource;
                }
            }
        }
        return chatTitleSource;
    }

    /**
     * Builds the service description once under the class lock, adding all nine method
     * descriptions in id order, and returns the cached one after that.
     */
    public static ServiceDescriptor getServiceDescriptor() {
        ServiceDescriptor serviceDescriptor2 = serviceDescriptor;
        if (serviceDescriptor2 == null) {
            Class cls = UserAccountExternalServiceGrpc.class;
            synchronized (cls) {
                serviceDescriptor2 = serviceDescriptor;
                if (serviceDescriptor2 == null) {
                    // Starts from SERVICE_NAME, the same name embedded in each method's full name.
                    ServiceDescriptor.Builder newBuilder = ServiceDescriptor.newBuilder(SERVICE_NAME);
                    // Each getter called here locks the same class monitor. Java monitors are
                    // reentrant, so calling them while this thread already holds the lock does not
                    // block.
                    newBuilder.addMethod(getGetUserProfileMethod());
                    newBuilder.addMethod(getGetUserProfileByIdMethod());
                    newBuilder.addMethod(getGetDisplayNameMethod());
                    newBuilder.addMethod(getUpdateDisplayNameMethod());
                    newBuilder.addMethod(getUpdateBioMethod());
                    newBuilder.addMethod(getGetPrivacySettingsMethod());
                    newBuilder.addMethod(getUpdatePrivacySettingsMethod());
                    newBuilder.addMethod(getGetNotificationSettingsMethod());
                    newBuilder.addMethod(getUpdateNotificationSettingsMethod());
                    // The field is written only after the descriptor is fully constructed, the
                    // same publish-after-build rule the method getters follow.
                    serviceDescriptor2 = newBuilder.build();
                    serviceDescriptor = serviceDescriptor2;
                }
            }
        }
        return serviceDescriptor2;
    }

    /**
     * Same build-once pattern, applied to UpdateBio.
     */
    public static MethodDescriptor<UpdateBioRequest, UpdateBioResponse> getUpdateBioMethod() {
        MethodDescriptor<UpdateBioRequest, UpdateBioResponse> chatTitleSource = getUpdateBioMethod;
        if (chatTitleSource == null) {
            Class cls = UserAccountExternalServiceGrpc.class;
            synchronized (cls) {
                chatTitleSource = getUpdateBioMethod;
                if (chatTitleSource == null) {
                    MethodDescriptor.Builder<UpdateBioRequest, UpdateBioResponse> newBuilder = MethodDescriptor.<UpdateBioRequest, UpdateBioResponse>newBuilder();
                    newBuilder.setType(MethodDescriptor.MethodType.UNARY);
                    newBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UpdateBio"));
                    newBuilder.setIdempotent(true);
                    UpdateBioRequest defaultInstance = UpdateBioRequest.getDefaultInstance();
                    newBuilder.setRequestMarshaller(ProtoLiteUtils.marshaller(defaultInstance));
                    UpdateBioResponse defaultInstance2 = UpdateBioResponse.getDefaultInstance();
                    newBuilder.setResponseMarshaller(ProtoLiteUtils.marshaller(defaultInstance2));
                    chatTitleSource = newBuilder.build();
                    getUpdateBioMethod = chatTitleSource;
                }
            }
        }
        return chatTitleSource;
    }

    /**
     * Same build-once pattern, applied to UpdateDisplayName.
     */
    public static MethodDescriptor<UpdateDisplayNameRequest, UpdateDisplayNameResponse> getUpdateDisplayNameMethod() {
        MethodDescriptor<UpdateDisplayNameRequest, UpdateDisplayNameResponse> chatTitleSource = getUpdateDisplayNameMethod;
        if (chatTitleSource == null) {
            Class cls = UserAccountExternalServiceGrpc.class;
            synchronized (cls) {
                chatTitleSource = getUpdateDisplayNameMethod;
                if (chatTitleSource == null) {
                    MethodDescriptor.Builder<UpdateDisplayNameRequest, UpdateDisplayNameResponse> newBuilder = MethodDescriptor.<UpdateDisplayNameRequest, UpdateDisplayNameResponse>newBuilder();
                    newBuilder.setType(MethodDescriptor.MethodType.UNARY);
                    newBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UpdateDisplayName"));
                    newBuilder.setIdempotent(true);
                    UpdateDisplayNameRequest defaultInstance = UpdateDisplayNameRequest.getDefaultInstance();
                    newBuilder.setRequestMarshaller(ProtoLiteUtils.marshaller(defaultInstance));
                    UpdateDisplayNameResponse defaultInstance2 = UpdateDisplayNameResponse.getDefaultInstance();
                    newBuilder.setResponseMarshaller(ProtoLiteUtils.marshaller(defaultInstance2));
                    chatTitleSource = newBuilder.build();
                    getUpdateDisplayNameMethod = chatTitleSource;
                }
            }
        }
        return chatTitleSource;
    }

    /**
     * Same build-once pattern, applied to UpdateNotificationSettings.
     */
    public static MethodDescriptor<UpdateNotificationSettingsRequest, UpdateNotificationSettingsResponse> getUpdateNotificationSettingsMethod() {
        MethodDescriptor<UpdateNotificationSettingsRequest, UpdateNotificationSettingsResponse> chatTitleSource = getUpdateNotificationSettingsMethod;
        if (chatTitleSource == null) {
            Class cls = UserAccountExternalServiceGrpc.class;
            synchronized (cls) {
                chatTitleSource = getUpdateNotificationSettingsMethod;
                if (chatTitleSource == null) {
                    MethodDescriptor.Builder<UpdateNotificationSettingsRequest, UpdateNotificationSettingsResponse> newBuilder = MethodDescriptor.<UpdateNotificationSettingsRequest, UpdateNotificationSettingsResponse>newBuilder();
                    newBuilder.setType(MethodDescriptor.MethodType.UNARY);
                    newBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UpdateNotificationSettings"));
                    newBuilder.setIdempotent(true);
                    UpdateNotificationSettingsRequest defaultInstance = UpdateNotificationSettingsRequest.getDefaultInstance();
                    newBuilder.setRequestMarshaller(ProtoLiteUtils.marshaller(defaultInstance));
                    UpdateNotificationSettingsResponse defaultInstance2 = UpdateNotificationSettingsResponse.getDefaultInstance();
                    newBuilder.setResponseMarshaller(ProtoLiteUtils.marshaller(defaultInstance2));
                    chatTitleSource = newBuilder.build();
                    getUpdateNotificationSettingsMethod = chatTitleSource;
                }
            }
        }
        return chatTitleSource;
    }

    /**
     * Same build-once pattern, applied to UpdatePrivacySettings.
     */
    public static MethodDescriptor<UpdatePrivacySettingsRequest, UpdatePrivacySettingsResponse> getUpdatePrivacySettingsMethod() {
        MethodDescriptor<UpdatePrivacySettingsRequest, UpdatePrivacySettingsResponse> chatTitleSource = getUpdatePrivacySettingsMethod;
        if (chatTitleSource == null) {
            Class cls = UserAccountExternalServiceGrpc.class;
            synchronized (cls) {
                chatTitleSource = getUpdatePrivacySettingsMethod;
                if (chatTitleSource == null) {
                    MethodDescriptor.Builder<UpdatePrivacySettingsRequest, UpdatePrivacySettingsResponse> newBuilder = MethodDescriptor.<UpdatePrivacySettingsRequest, UpdatePrivacySettingsResponse>newBuilder();
                    newBuilder.setType(MethodDescriptor.MethodType.UNARY);
                    newBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UpdatePrivacySettings"));
                    newBuilder.setIdempotent(true);
                    UpdatePrivacySettingsRequest defaultInstance = UpdatePrivacySettingsRequest.getDefaultInstance();
                    newBuilder.setRequestMarshaller(ProtoLiteUtils.marshaller(defaultInstance));
                    UpdatePrivacySettingsResponse defaultInstance2 = UpdatePrivacySettingsResponse.getDefaultInstance();
                    newBuilder.setResponseMarshaller(ProtoLiteUtils.marshaller(defaultInstance2));
                    chatTitleSource = newBuilder.build();
                    getUpdatePrivacySettingsMethod = chatTitleSource;
                }
            }
        }
        return chatTitleSource;
    }

    /**
     * Creates the asynchronous client for the given Channel. The anonymous factory lets
     * AbstractAsyncStub.newStub construct this concrete type, with the library supplying the
     * starting CallOptions.
     */
    public static UserAccountExternalServiceStub newStub(Channel chatLockEvent) {
        return AbstractAsyncStub.newStub(new AbstractStub.StubFactory<UserAccountExternalServiceStub>() {
            @Override
            public UserAccountExternalServiceStub newStub(Channel channel, CallOptions callOptions) {
                // Goes through the public three-argument constructor, which delegates to the
                // private two-argument one.
                return new UserAccountExternalServiceStub(channel, callOptions, 0);
            }
        }, chatLockEvent);
    }

    /**
     * Blocking counterpart of newStub, using the same factory approach.
     */
    public static UserAccountExternalServiceBlockingStub newBlockingStub(Channel chatLockEvent) {
        return AbstractBlockingStub.newStub(new AbstractStub.StubFactory<UserAccountExternalServiceBlockingStub>() {
            @Override
            public UserAccountExternalServiceBlockingStub newStub(Channel channel, CallOptions callOptions) {
                return new UserAccountExternalServiceBlockingStub(channel, callOptions, 0);
            }
        }, chatLockEvent);
    }

    /**
     * Future counterpart of newStub, using the same factory approach.
     */
    public static UserAccountExternalServiceFutureStub newFutureStub(Channel chatLockEvent) {
        return AbstractFutureStub.newStub(new AbstractStub.StubFactory<UserAccountExternalServiceFutureStub>() {
            @Override
            public UserAccountExternalServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
                return new UserAccountExternalServiceFutureStub(channel, callOptions, 0);
            }
        }, chatLockEvent);
    }

    /**
     * Turns an AsyncService into the ServerServiceDefinition a server registers. It fetches the shared service
     * description, adds each of the nine method descriptions in id order wrapped in
     * ChatLockEvent2, and builds the result.
     */
    public static final ServerServiceDefinition bindService(final AsyncService asyncService) {
        // Reuses the cached description, so the server definition refers to the same method
        // objects the client stubs use.
        ServiceDescriptor serviceDescriptor2 = getServiceDescriptor();
        // Starts the server definition from that description; methods are then added one by one,
        // from id 0 to id 8.
        ServerServiceDefinition.Builder serverServiceDefinitionBuilder = ServerServiceDefinition.builder(serviceDescriptor2);
        // handler instances are created but only the method descriptors are registered
        MethodDescriptor getUserProfileMethod = getGetUserProfileMethod();
        Preconditions.checkNotNull(getUserProfileMethod, "method must not be null");
        // The same steps repeat below for ids 1 through 8.
        serverServiceDefinitionBuilder.addMethod(getUserProfileMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<>(asyncService, 0)));
        MethodDescriptor getUserProfileByIdMethod = getGetUserProfileByIdMethod();
        Preconditions.checkNotNull(getUserProfileByIdMethod, "method must not be null");
        serverServiceDefinitionBuilder.addMethod(getUserProfileByIdMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<>(asyncService, 1)));
        MethodDescriptor getDisplayNameMethod = getGetDisplayNameMethod();
        Preconditions.checkNotNull(getDisplayNameMethod, "method must not be null");
        serverServiceDefinitionBuilder.addMethod(getDisplayNameMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<>(asyncService, 2)));
        MethodDescriptor updateDisplayNameMethod = getUpdateDisplayNameMethod();
        Preconditions.checkNotNull(updateDisplayNameMethod, "method must not be null");
        serverServiceDefinitionBuilder.addMethod(updateDisplayNameMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<>(asyncService, 3)));
        MethodDescriptor updateBioMethod = getUpdateBioMethod();
        Preconditions.checkNotNull(updateBioMethod, "method must not be null");
        serverServiceDefinitionBuilder.addMethod(updateBioMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<>(asyncService, 4)));
        MethodDescriptor getPrivacySettingsMethod = getGetPrivacySettingsMethod();
        Preconditions.checkNotNull(getPrivacySettingsMethod, "method must not be null");
        serverServiceDefinitionBuilder.addMethod(getPrivacySettingsMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<>(asyncService, 5)));
        MethodDescriptor updatePrivacySettingsMethod = getUpdatePrivacySettingsMethod();
        Preconditions.checkNotNull(updatePrivacySettingsMethod, "method must not be null");
        serverServiceDefinitionBuilder.addMethod(updatePrivacySettingsMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<>(asyncService, 6)));
        MethodDescriptor getNotificationSettingsMethod = getGetNotificationSettingsMethod();
        Preconditions.checkNotNull(getNotificationSettingsMethod, "method must not be null");
        serverServiceDefinitionBuilder.addMethod(getNotificationSettingsMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<>(asyncService, 7)));
        MethodDescriptor updateNotificationSettingsMethod = getUpdateNotificationSettingsMethod();
        Preconditions.checkNotNull(updateNotificationSettingsMethod, "method must not be null");
        serverServiceDefinitionBuilder.addMethod(updateNotificationSettingsMethod, ServerCalls.asyncUnaryCall(new MethodHandlers<>(asyncService, 8)));
        // Each call to bindService makes a new builder and a new ServerServiceDefinition but reuses the cached
        // descriptions.
        return serverServiceDefinitionBuilder.build();
    }
}
