/*
 * Declares the client and server plumbing for the unary ReportUser call of the
 * blocked.v1.UserReportService service. getReportUserMethod and getServiceDescriptor each build
 * their descriptor once, on first use, and every other path depends on them. The three stub kinds
 * (async, blocking, future) all create a call from that one method descriptor and their channel
 * and call options. On the server side, AsyncService supplies a default reportUser,
 * UserReportServiceImplBase binds itself through the static bindService, and MethodHandlers routes
 * incoming requests by method id.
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




import io.grpc.stub.AbstractAsyncStub;
import io.grpc.stub.ClientCalls;




public final class UserReportServiceGrpc {

  private UserReportServiceGrpc() {}

  public static final java.lang.String SERVICE_NAME = "blocked.v1.UserReportService";

  // Static method descriptor, built on first use.
  private static volatile MethodDescriptor<ReportUserRequest, ReportUserResponse> getReportUserMethod;

  /**
   * Uses double-checked locking. The volatile field is read into a local so the fast path reads it
   * only once, and the second check under the class lock means only one thread ever builds the
   * descriptor. Every later caller gets that same instance without locking.
   */
  public static MethodDescriptor<ReportUserRequest, ReportUserResponse> getReportUserMethod() {
    MethodDescriptor<ReportUserRequest, ReportUserResponse> getReportUserMethod;
    if ((getReportUserMethod = UserReportServiceGrpc.getReportUserMethod) == null) {
      synchronized (UserReportServiceGrpc.class) {
        if ((getReportUserMethod = UserReportServiceGrpc.getReportUserMethod) == null) {
          MethodDescriptor.Builder<ReportUserRequest, ReportUserResponse> builder = MethodDescriptor.<ReportUserRequest, ReportUserResponse>newBuilder();
          // The method is unary: one request message in and one response message out.
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ReportUser"));
          builder.setSampledToLocalTracing(true);
          ReportUserRequest requestPrototype = ReportUserRequest.getDefaultInstance();
          // Reads the shared extension registry; the value itself is not used.
          // The marshallers are built from the default instances of the request and response
          // messages.
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestPrototype));
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(ReportUserResponse.getDefaultInstance()));
          // The field is written only after the builder is fully configured. Because the field is
          // volatile, a thread that sees it non-null also sees a complete descriptor.
          UserReportServiceGrpc.getReportUserMethod = getReportUserMethod = builder.build();
        }
      }
    }
    return getReportUserMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static UserReportServiceStub newStub(Channel channel) {
    // The anonymous factory is how the stub library creates the concrete stub type.
    // AbstractStub.newStub passes it the channel together with default call options.
    io.grpc.stub.AbstractStub.StubFactory<UserReportServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<UserReportServiceStub>() {
        @java.lang.Override
        public UserReportServiceStub newStub(Channel channel, CallOptions callOptions) {
          return new UserReportServiceStub(channel, callOptions);
        }
      };
    return UserReportServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static UserReportServiceBlockingStub newBlockingStub(
      Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<UserReportServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<UserReportServiceBlockingStub>() {
        @java.lang.Override
        public UserReportServiceBlockingStub newStub(Channel channel, CallOptions callOptions) {
          return new UserReportServiceBlockingStub(channel, callOptions);
        }
      };
    return UserReportServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new future-style stub that supports unary calls on the service
   */
  public static UserReportServiceFutureStub newFutureStub(
      Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<UserReportServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<UserReportServiceFutureStub>() {
        @java.lang.Override
        public UserReportServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
          return new UserReportServiceFutureStub(channel, callOptions);
        }
      };
    return UserReportServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * Service to handle reporting of users.
   * </pre>
   */
  public interface AsyncService {

    /**
     * <pre>
     * Report a user.
     * </pre>
     */
    default void reportUser(ReportUserRequest request,
        io.grpc.stub.StreamObserver responseObserver) {
      // A server subclass only has to override the calls it serves. Any call it leaves alone goes
      // to AppUtils.rejectUnimplementedCall with this method's descriptor and the caller's
      // observer.
      ServerCalls.asyncUnimplementedUnaryCall(getReportUserMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service UserReportService.
   * <pre>
   * Service to handle reporting of users.
   * </pre>
   */
  public static abstract class UserReportServiceImplBase
      implements AsyncService {

    /**
     * The method is final, so every subclass binds through the same static bindService, with
     * itself as the service.
     */
    public final ServerServiceDefinition bindService() {
      return UserReportServiceGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service UserReportService.
   * <pre>
   * Service to handle reporting of users.
   * </pre>
   */
  public static final class UserReportServiceStub extends AbstractAsyncStub<UserReportServiceStub> {
    private UserReportServiceStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * The stub library calls build to make a copy whenever call options change (for example, a
     * deadline). That is why every stub class needs this override.
     */
    @java.lang.Override
    public UserReportServiceStub build(
        Channel channel, CallOptions callOptions) {
      return new UserReportServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Report a user.
     * </pre>
     */
    public void reportUser(ReportUserRequest request,
        io.grpc.stub.StreamObserver responseObserver) {
      // Every invocation creates a new call on the channel with this stub's current options. The
      // method returns at once, and the response or error goes to responseObserver.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getReportUserMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service UserReportService.
   * <pre>
   * Service to handle reporting of users.
   * </pre>
   */
  public static final class UserReportServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<UserReportServiceBlockingStub> {
    private UserReportServiceBlockingStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    public UserReportServiceBlockingStub build(
        Channel channel, CallOptions callOptions) {
      return new UserReportServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Report a user.
     * </pre>
     */
    public ReportUserResponse reportUser(ReportUserRequest request) {
      // Blocks the calling thread until the server answers, and throws the library's runtime
      // status exception on failure. The cast is needed because the method descriptor carries no
      // response type parameter.
      return (ReportUserResponse) ClientCalls.blockingUnaryCall(
          getChannel(), getReportUserMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do future-style rpc calls to service UserReportService.
   * <pre>
   * Service to handle reporting of users.
   * </pre>
   */
  public static final class UserReportServiceFutureStub extends io.grpc.stub.AbstractFutureStub<UserReportServiceFutureStub> {
    private UserReportServiceFutureStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    public UserReportServiceFutureStub build(
        Channel channel, CallOptions callOptions) {
      return new UserReportServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Report a user.
     * </pre>
     */
    public ListenableFuture reportUser(
        ReportUserRequest request) {
      // Returns straight away, with a future that completes with the response or fails with the
      // call's error.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getReportUserMethod(), getCallOptions()), request);
    }
  }

  /**
   * This is the only method id. bindService and MethodHandlers.invoke must use the same value, or
   * dispatch ends in the AssertionError.
   */
  private static final int METHODID_REPORT_USER = 0;

  public static final class MethodHandlers<Req, Resp> implements
        ServerCalls.UnaryMethod<Req, Resp> {
    private final AsyncService serviceImpl;
    private final int methodId;

    public MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Casts the untyped request and observer to the ReportUser types and hands them to the
      // service. Any id other than METHODID_REPORT_USER throws AssertionError.
      switch (methodId) {
        case METHODID_REPORT_USER:
          serviceImpl.reportUser((ReportUserRequest) request,
              (io.grpc.stub.StreamObserver<ReportUserResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The service has no streaming calls, so this switch has only a default branch and any call
      // to it throws AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Starts from getServiceDescriptor(), so the method is registered under the same service name
   * and method list that clients see.
   */
  public static final ServerServiceDefinition bindService(AsyncService service) {
    ServerServiceDefinition.Builder builder = ServerServiceDefinition.builder(getServiceDescriptor());
    MethodDescriptor method = getReportUserMethod();
    // A null descriptor fails here, before anything is registered.
    Preconditions.checkNotNull(method, "method must not be null");
    builder.addMethod(method, ServerCalls.asyncUnaryCall(new MethodHandlers<
        ReportUserRequest,
        ReportUserResponse>(
          service, METHODID_REPORT_USER)));
    return builder.build();
  }

  private static volatile ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked pattern as getReportUserMethod. Building the descriptor calls
   * getReportUserMethod while the class lock is held, which does not deadlock because that method
   * takes the same lock and Java monitors are reentrant.
   */
  public static ServiceDescriptor getServiceDescriptor() {
    ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (UserReportServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          ServiceDescriptor.Builder builder = ServiceDescriptor.newBuilder(SERVICE_NAME);
          builder.addMethod(getReportUserMethod());
          serviceDescriptor = result = builder.build();
        }
      }
    }
    return result;
  }
}
