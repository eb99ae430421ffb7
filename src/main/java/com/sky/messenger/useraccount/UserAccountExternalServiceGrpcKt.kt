/*
 * Gives coroutine-based access to the user_account.external.UserAccountExternalService service,
 * built on the UserAccountExternalServiceGrpc holder: the service name, its descriptor and one
 * accessor per RPC. On the calling side, UserAccountExternalServiceCoroutineStub turns each
 * request into a single suspending call. It fetches the RPC's descriptor, checks that it is unary,
 * wraps the call in a flow and collects exactly one response. On the serving side, subclasses of
 * UserAccountExternalServiceCoroutineImplBase override the suspending handlers, and bindService
 * connects each handler to its descriptor under the service descriptor. Both sides read
 * descriptors from UserAccountExternalServiceGrpc at every use instead of keeping them here, so
 * stub and binding always work from the same descriptors that holder returns.
 */
package com.sky.messenger.useraccount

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
 * Holder for Kotlin coroutine-based client and server APIs for user_account.external.UserAccountExternalService.
 */
object UserAccountExternalServiceGrpcKt {
  /**
   * This fully qualified name is also the prefix of every unimplemented-method message in the base
   * class below, so renaming the service means changing those nine strings too.
   */
  const val SERVICE_NAME: String = "user_account.external.UserAccountExternalService"

  @JvmStatic
  val serviceDescriptor: ServiceDescriptor
    get() = UserAccountExternalServiceGrpc.getServiceDescriptor()

  val getUserProfileMethod: MethodDescriptor<GetUserProfileRequest, GetUserProfileResponse>
    @JvmStatic
    get() = UserAccountExternalServiceGrpc.getGetUserProfileMethod()

  val getUserProfileByIdMethod: MethodDescriptor<GetUserProfileByIdRequest, GetUserProfileResponse>
    @JvmStatic
    get() = UserAccountExternalServiceGrpc.getGetUserProfileByIdMethod()

  val getDisplayNameMethod: MethodDescriptor<GetDisplayNameRequest, GetDisplayNameResponse>
    @JvmStatic
    get() = UserAccountExternalServiceGrpc.getGetDisplayNameMethod()

  val updateDisplayNameMethod: MethodDescriptor<UpdateDisplayNameRequest, UpdateDisplayNameResponse>
    @JvmStatic
    get() = UserAccountExternalServiceGrpc.getUpdateDisplayNameMethod()

  val updateBioMethod: MethodDescriptor<UpdateBioRequest, UpdateBioResponse>
    @JvmStatic
    get() = UserAccountExternalServiceGrpc.getUpdateBioMethod()

  val getPrivacySettingsMethod: MethodDescriptor<GetPrivacySettingsRequest, GetPrivacySettingsResponse>
    @JvmStatic
    get() = UserAccountExternalServiceGrpc.getGetPrivacySettingsMethod()

  val updatePrivacySettingsMethod: MethodDescriptor<UpdatePrivacySettingsRequest, UpdatePrivacySettingsResponse>
    @JvmStatic
    get() = UserAccountExternalServiceGrpc.getUpdatePrivacySettingsMethod()

  val getNotificationSettingsMethod: MethodDescriptor<GetNotificationSettingsRequest, GetNotificationSettingsResponse>
    @JvmStatic
    get() = UserAccountExternalServiceGrpc.getGetNotificationSettingsMethod()

  /**
   * Adding an RPC touches four places in this file: an accessor here, a stub method, an open
   * handler in the base class and a builder.c entry in bindService.
   */
  val updateNotificationSettingsMethod: MethodDescriptor<UpdateNotificationSettingsRequest, UpdateNotificationSettingsResponse>
    @JvmStatic
    get() = UserAccountExternalServiceGrpc.getUpdateNotificationSettingsMethod()

  /**
   * A stub for issuing RPCs to a(n) user_account.external.UserAccountExternalService service as suspending coroutines.
   */
  class UserAccountExternalServiceCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = CallOptions.DEFAULT,
  ) : AbstractCoroutineStub<UserAccountExternalServiceCoroutineStub>(channel, callOptions) {
    // Returns a new stub over the given channel and options and leaves this instance unchanged, so
    // a stub derived with other options never alters the one it came from; when no options are
    // given to the constructor, CallOptions.DEFAULT is used.
    override fun build(channel: Channel, callOptions: CallOptions): UserAccountExternalServiceCoroutineStub =
        UserAccountExternalServiceCoroutineStub(channel, callOptions)

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.
     *
     * @return The single response from the server.
     */
    suspend fun getUserProfile(request: GetUserProfileRequest, headers: Metadata = Metadata()): GetUserProfileResponse {
      // The descriptor is looked up again on each call, not stored on the stub.
      val method = UserAccountExternalServiceGrpc.getGetUserProfileMethod()
      // require throws IllegalArgumentException with the descriptor's text when its type is not
      // MethodType.UNARY, and this happens before unaryRpc or the flow is even built, so a wrongly
      // typed descriptor fails before any call starts.
      require(method.type == MethodDescriptor.MethodType.UNARY) { "Expected a unary RPC method, but got $method" }
      // ClientCalls.unaryRpc gets the request with this stub's channel, callOptions and the
      // headers; it suspends until completion and throws NoSuchElementException on no response
      // or IllegalArgumentException on more than one.
      return ClientCalls.unaryRpc(channel, method, request, callOptions, headers)
    }

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.
     *
     * @return The single response from the server.
     */
    suspend fun getUserProfileById(request: GetUserProfileByIdRequest, headers: Metadata = Metadata()): GetUserProfileResponse {
      // Same steps as getUserProfile with only the descriptor and message types changed, so any
      // change to the call path must be repeated in all nine stub methods.
      val method = UserAccountExternalServiceGrpc.getGetUserProfileByIdMethod()
      require(method.type == MethodDescriptor.MethodType.UNARY) { "Expected a unary RPC method, but got $method" }
      return ClientCalls.unaryRpc(channel, method, request, callOptions, headers)
    }

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.
     *
     * @return The single response from the server.
     */
    suspend fun getDisplayName(request: GetDisplayNameRequest, headers: Metadata = Metadata()): GetDisplayNameResponse {
      val method = UserAccountExternalServiceGrpc.getGetDisplayNameMethod()
      require(method.type == MethodDescriptor.MethodType.UNARY) { "Expected a unary RPC method, but got $method" }
      return ClientCalls.unaryRpc(channel, method, request, callOptions, headers)
    }

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.
     *
     * @return The single response from the server.
     */
    suspend fun updateDisplayName(request: UpdateDisplayNameRequest, headers: Metadata = Metadata()): UpdateDisplayNameResponse {
      val method = UserAccountExternalServiceGrpc.getUpdateDisplayNameMethod()
      require(method.type == MethodDescriptor.MethodType.UNARY) { "Expected a unary RPC method, but got $method" }
      // The default headers argument is evaluated per call, so each call without explicit headers
      // gets a fresh Metadata and metadata from one call does not carry into the next unless the
      // caller reuses the same object.
      return ClientCalls.unaryRpc(channel, method, request, callOptions, headers)
    }

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.
     *
     * @return The single response from the server.
     */
    suspend fun updateBio(request: UpdateBioRequest, headers: Metadata = Metadata()): UpdateBioResponse {
      val method = UserAccountExternalServiceGrpc.getUpdateBioMethod()
      require(method.type == MethodDescriptor.MethodType.UNARY) { "Expected a unary RPC method, but got $method" }
      return ClientCalls.unaryRpc(channel, method, request, callOptions, headers)
    }

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.
     *
     * @return The single response from the server.
     */
    suspend fun getPrivacySettings(request: GetPrivacySettingsRequest, headers: Metadata = Metadata()): GetPrivacySettingsResponse {
      val method = UserAccountExternalServiceGrpc.getGetPrivacySettingsMethod()
      require(method.type == MethodDescriptor.MethodType.UNARY) { "Expected a unary RPC method, but got $method" }
      // Like the other stub methods, an invalid descriptor kind surfaces as
      // IllegalArgumentException from require, while a zero- or multi-element result surfaces from
      // single().
      return ClientCalls.unaryRpc(channel, method, request, callOptions, headers)
    }

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.
     *
     * @return The single response from the server.
     */
    suspend fun updatePrivacySettings(request: UpdatePrivacySettingsRequest, headers: Metadata = Metadata()): UpdatePrivacySettingsResponse {
      val method = UserAccountExternalServiceGrpc.getUpdatePrivacySettingsMethod()
      require(method.type == MethodDescriptor.MethodType.UNARY) { "Expected a unary RPC method, but got $method" }
      return ClientCalls.unaryRpc(channel, method, request, callOptions, headers)
    }

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.
     *
     * @return The single response from the server.
     */
    suspend fun getNotificationSettings(request: GetNotificationSettingsRequest, headers: Metadata = Metadata()): GetNotificationSettingsResponse {
      val method = UserAccountExternalServiceGrpc.getGetNotificationSettingsMethod()
      require(method.type == MethodDescriptor.MethodType.UNARY) { "Expected a unary RPC method, but got $method" }
      return ClientCalls.unaryRpc(channel, method, request, callOptions, headers)
    }

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.
     *
     * @return The single response from the server.
     */
    suspend fun updateNotificationSettings(request: UpdateNotificationSettingsRequest, headers: Metadata = Metadata()): UpdateNotificationSettingsResponse {
      val method = UserAccountExternalServiceGrpc.getUpdateNotificationSettingsMethod()
      require(method.type == MethodDescriptor.MethodType.UNARY) { "Expected a unary RPC method, but got $method" }
      // Last stub method; its body must stay identical in shape to the others so all RPCs share
      // one unary-check and single-response rule.
      return ClientCalls.unaryRpc(channel, method, request, callOptions, headers)
    }
  }

  /**
   * Skeletal implementation of the user_account.external.UserAccountExternalService service based on Kotlin coroutines.
   */
  abstract class UserAccountExternalServiceCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * The default handler throws StatusException built from Status.UNIMPLEMENTED with a message
     * naming the RPC; bindService still registers it, so an RPC that a subclass does not override
     * stays bound and every call to it ends in this exception.
     */
    open suspend fun getUserProfile(request: GetUserProfileRequest): GetUserProfileResponse = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method user_account.external."
        + "UserAccountExternalService.GetUserProfile is unimplemented"), null)

    /**
     * Handlers receive only the request message; they get no headers parameter, unlike the stub
     * methods.
     */
    open suspend fun getUserProfileById(request: GetUserProfileByIdRequest): GetUserProfileResponse = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method user_account.external."
        + "UserAccountExternalService.GetUserProfileById is unimplemented"), null)

    open suspend fun getDisplayName(request: GetDisplayNameRequest): GetDisplayNameResponse = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method user_account.external."
        + "UserAccountExternalService.GetDisplayName is unimplemented"), null)

    open suspend fun updateDisplayName(request: UpdateDisplayNameRequest): UpdateDisplayNameResponse = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method user_account.external."
        + "UserAccountExternalService.UpdateDisplayName is unimplemented"), null)

    open suspend fun updateBio(request: UpdateBioRequest): UpdateBioResponse = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method user_account.external."
        + "UserAccountExternalService.UpdateBio is unimplemented"), null)

    /**
     * Overriding is optional per RPC, so a subclass can serve a subset and leave the rest on these
     * throwing defaults.
     */
    open suspend fun getPrivacySettings(request: GetPrivacySettingsRequest): GetPrivacySettingsResponse = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method user_account.external."
        + "UserAccountExternalService.GetPrivacySettings is unimplemented"), null)

    open suspend fun updatePrivacySettings(request: UpdatePrivacySettingsRequest): UpdatePrivacySettingsResponse = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method user_account.external."
        + "UserAccountExternalService.UpdatePrivacySettings is unimplemented"), null)

    open suspend fun getNotificationSettings(request: GetNotificationSettingsRequest): GetNotificationSettingsResponse = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method user_account.external."
        + "UserAccountExternalService.GetNotificationSettings is unimplemented"), null)

    /**
     * Overrides may suspend freely; bindService passes this.context to each registration together
     * with the handler reference.
     */
    open suspend fun updateNotificationSettings(request: UpdateNotificationSettingsRequest): UpdateNotificationSettingsResponse = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method user_account.external."
        + "UserAccountExternalService.UpdateNotificationSettings is unimplemented"), null)

    /**
     * Starts from the service descriptor and adds one entry per RPC, each pairing this.context,
     * the RPC's descriptor and a reference to this instance's handler; because the references are
     * to open members, dispatch reaches the subclass override.
     */
    override fun bindService(): ServerServiceDefinition {
      // Building from UserAccountExternalServiceGrpc's descriptor keeps the server binding on the
      // same descriptors the stub uses for calls.
      val builder = ServerServiceDefinition.builder(UserAccountExternalServiceGrpc.getServiceDescriptor())
      // Each builder.c call adds one RPC, in the same order as the accessors above; the descriptor
      // and the handler reference in each call must name the same RPC, and an RPC left out here is
      // never connected by this method even if a subclass overrides it.
      builder.addMethod(
        ServerCalls.unaryServerMethodDefinition(
        this.context,
        UserAccountExternalServiceGrpc.getGetUserProfileMethod(),
        ::getUserProfile
      ))
      builder.addMethod(
        ServerCalls.unaryServerMethodDefinition(
        this.context,
        UserAccountExternalServiceGrpc.getGetUserProfileByIdMethod(),
        ::getUserProfileById
      ))
      builder.addMethod(
        ServerCalls.unaryServerMethodDefinition(
        this.context,
        UserAccountExternalServiceGrpc.getGetDisplayNameMethod(),
        ::getDisplayName
      ))
      builder.addMethod(
        ServerCalls.unaryServerMethodDefinition(
        this.context,
        UserAccountExternalServiceGrpc.getUpdateDisplayNameMethod(),
        ::updateDisplayName
      ))
      builder.addMethod(
        ServerCalls.unaryServerMethodDefinition(
        this.context,
        UserAccountExternalServiceGrpc.getUpdateBioMethod(),
        ::updateBio
      ))
      builder.addMethod(
        ServerCalls.unaryServerMethodDefinition(
        this.context,
        UserAccountExternalServiceGrpc.getGetPrivacySettingsMethod(),
        ::getPrivacySettings
      ))
      builder.addMethod(
        ServerCalls.unaryServerMethodDefinition(
        this.context,
        UserAccountExternalServiceGrpc.getUpdatePrivacySettingsMethod(),
        ::updatePrivacySettings
      ))
      builder.addMethod(
        ServerCalls.unaryServerMethodDefinition(
        this.context,
        UserAccountExternalServiceGrpc.getGetNotificationSettingsMethod(),
        ::getNotificationSettings
      ))
      builder.addMethod(
        ServerCalls.unaryServerMethodDefinition(
        this.context,
        UserAccountExternalServiceGrpc.getUpdateNotificationSettingsMethod(),
        ::updateNotificationSettings
      ))
      // builder.e() produces the q0 handed to the caller; every call to bindService starts a new
      // builder, so each call yields a separate result built from the current instance.
      return builder.build()
    }
  }
}
