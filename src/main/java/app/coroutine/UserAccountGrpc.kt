/*
 * Fetches another user's display name or profile over gRPC and returns it as a ResultState. Each
 * lookup first checks that a logged-in user id and a non-blank target id are present. It then runs
 * the RPC through callGrpc, which switches to the IO dispatcher, wraps the call in the token
 * refresh handler and reports the outcome to telemetry. Each lookup logs the final result through
 * the companion before returning it. The class keeps no mutable state: the channel and the user id
 * are read from their providers on every call.
 */
package app.coroutine

import datasource.UserAccountGrpcDataSource
import monitor.MonitorContext
import app.telemetry.NetworkMonitor
import auth.GrpcTokenRefreshHandler
import auth.unauthenticatedRetryLambda
import co.touchlab.kermit.Logger
import com.sky.messenger.useraccount.GetDisplayNameRequest
import com.sky.messenger.useraccount.GetUserProfileByIdRequest
import com.sky.messenger.useraccount.UserAccountExternalServiceGrpcKt.UserAccountExternalServiceCoroutineStub
import entity.ErrorEntity
import entity.ResultState
import entity.response.ProfileEntity
import io.grpc.Channel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** gRPC data source for the user account external service. */
internal class UserAccountGrpc(
    private val channelFactory: () -> Any?,
    private val userIdProvider: () -> Any?,
    private val ioDispatcher: CoroutineDispatcher,
    private val tokenRefreshHandler: GrpcTokenRefreshHandler,
) : UserAccountGrpcDataSource {
    companion object {
        /**
         * Calls channelFactory each time, so no stub is cached; top-level update functions also
         * use this to get stubs from an instance.
         */
        internal fun createStub(client: UserAccountGrpc): UserAccountExternalServiceCoroutineStub =
            UserAccountExternalServiceCoroutineStub(
                client.channelFactory() as Channel,
            )

        internal fun logResult(
            callName: String,
            targetUserId: String,
            result: ResultState<*>,
        ) {
            // Success logs at info level, Error at error level with the code and message. For
            // example, a blank display name normalized to null for target "42" logs
            // "UserAccountGrpc: SUCCESS GetDisplayName targetUserId=42 (empty body)".
            when (result) {
                is ResultState.Success -> {
                    val body = result.data
                    // Only String bodies are tested for blankness, so any non-null profile always
                    // takes the plain success line.
                    if (body == null || (body is String && body.isBlank())) {
                        Logger.i(
                            buildString {
                                append("UserAccountGrpc: SUCCESS ")
                                append(callName)
                                append(" targetUserId=")
                                append(targetUserId)
                                append(" (empty body)")
                            },
                        )
                    } else {
                        Logger.i(
                            buildString {
                                append("UserAccountGrpc: SUCCESS ")
                                append(callName)
                                append(" targetUserId=")
                                append(targetUserId)
                            },
                        )
                    }
                }

                is ResultState.Error -> {
                    val status = result.error.errorCode
                    val detail = result.error.errorMessage
                    Logger.e(
                        buildString {
                            append("UserAccountGrpc: FAILURE ")
                            append(callName)
                            append(" targetUserId=")
                            append(targetUserId)
                            append(" status=")
                            append(status)
                            append(" detail=")
                            append(detail)
                        },
                    )
                }
            }
        }

        /**
         * Generic so every lookup can return it whatever its success type; the message string is
         * the same user-facing text the lookups use for invalid targets.
         */
        internal fun <T> missingUserIdError(): ResultState.Error<T> =
            ResultState.Error(
                error =
                    ErrorEntity.Error(
                        errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        errorCode = "MISSING_X_USER_ID",
                        errorDetails = "Logged-in user id is missing; x-user-id metadata cannot be set",
                        responseCode = 903,
                    ),
            )
    }

    /**
     * Read through the provider on every access; empty or whitespace-only ids become null, so " u1
     * " yields "u1" and "  " yields null. The lookups only use it as a presence check.
     */
    internal val currentUserId: String?
        get() = (userIdProvider() as String?)?.trim()?.takeIf { value -> value.isNotEmpty() }

    override suspend fun getDisplayName(userId: String): ResultState<String?> {
        // Checked before the target id, so with both missing the caller gets MISSING_X_USER_ID and
        // no network call is made.
        if (currentUserId == null) return missingUserIdError()
        val targetUserId = userId.trim()
        // A target that is empty after trimming, such as "   ", fails locally with
        // INVALID_ARGUMENT and status 400.
        if (targetUserId.isEmpty()) {
            return ResultState.Error(
                error =
                    ErrorEntity.Error(
                        errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        errorCode = "INVALID_ARGUMENT",
                        errorDetails = "targetUserId is required",
                        responseCode = 400,
                    ),
            )
        }

        Logger.i("UserAccountGrpc: START GetDisplayName targetUserId=$targetUserId")

        val result =
            callGrpc("GetDisplayName") {
                // The stub is made inside the block, so every run of the block gets a new one from
                // the provider.
                val stub = createStub(this@UserAccountGrpc)
                val response = stub.getDisplayName(GetDisplayNameRequest.newBuilder().setTargetUserId(targetUserId).build())
                ResultState.Success(data = response.displayName, responseCode = 200)
            }
        // A blank display name is reported as a successful result without data.
        val normalized: ResultState<String?> =
            when (result) {
                is ResultState.Success ->
                    ResultState.Success(
                        result.data?.trim()?.takeIf { it.isNotBlank() },
                        result.responseCode,
                        result.header,
                    )

                is ResultState.Error -> result
            }
        // The normalized result is logged, so a name such as "  Ali " is logged and returned as
        // "Ali", and a blank name logs as an empty body.
        logResult("GetDisplayName", targetUserId, normalized)
        return normalized
    }

    override suspend fun getUserProfileById(userId: String): ResultState<ProfileEntity.Profile> {
        if (currentUserId == null) return missingUserIdError()
        val targetUserId = userId.trim()
        // Same local validation as getDisplayName: the target id is trimmed, and a blank id
        // returns INVALID_ARGUMENT without a call.
        if (targetUserId.isEmpty()) {
            return ResultState.Error(
                error =
                    ErrorEntity.Error(
                        errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        errorCode = "INVALID_ARGUMENT",
                        errorDetails = "targetUserId is required",
                        responseCode = 400,
                    ),
            )
        }

        Logger.i("UserAccountGrpc: START GetUserProfileById targetUserId=$targetUserId")

        val result =
            callGrpc("GetUserProfileById") {
                val stub = createStub(this@UserAccountGrpc)
                val response = stub.getUserProfileById(GetUserProfileByIdRequest.newBuilder().setTargetUserId(targetUserId).build())
                // The response is converted by ProfileMapper, which fills fields the service does
                // not send with null or false.
                ResultState.Success(data = ProfileMapper.toProfile(response), responseCode = 200)
            }
        logResult("GetUserProfileById", targetUserId, result)
        return result
    }

    // The own-account calls: each runs its request piece (BioUpdate.kt, PrivacySettingsFetch.kt …) through callGrpc.
    override suspend fun getProfile(): ResultState<ProfileEntity.Profile?> =
        callGrpc("GetUserProfile") { ResultState.Success(fetchUserProfile(this), 200) }

    override suspend fun updateDisplayName(displayName: String): ResultState<Any?> =
        callGrpc("UpdateDisplayName") { ResultState.Success(app.coroutine.updateDisplayName(displayName, this), 200) }

    override suspend fun updateBio(bio: String): ResultState<Any?> =
        callGrpc("UpdateBio") { ResultState.Success(app.coroutine.updateBio(bio, this), 200) }

    override suspend fun getPrivacySettings(): ResultState<ProfileEntity.PrivacySettings?> =
        callGrpc("GetPrivacySettings") { ResultState.Success(fetchPrivacySettings(this), 200) }

    override suspend fun updatePrivacySettings(
        lastSeenVisibility: String,
        profilePhotoVisibility: String,
        statusVisibility: String,
        readReceiptsEnabled: Boolean,
        callsVisibility: String,
        groupsVisibility: String,
        twoStepVerificationPinEnabled: Boolean,
    ): ResultState<Any?> =
        callGrpc("UpdatePrivacySettings") {
            ResultState.Success(
                app.coroutine.updatePrivacySettings(
                    lastSeenVisibility, profilePhotoVisibility, statusVisibility, readReceiptsEnabled,
                    callsVisibility, groupsVisibility, twoStepVerificationPinEnabled, this,
                ),
                200,
            )
        }

    override suspend fun getNotificationSettings(): ResultState<ProfileEntity.NotificationSettings?> =
        callGrpc("GetNotificationSettings") { ResultState.Success(fetchNotificationSettings(this), 200) }

    override suspend fun updateNotificationSettings(pushEnabled: Boolean): ResultState<Any?> =
        callGrpc("UpdateNotificationSettings") { ResultState.Success(app.coroutine.updateNotificationSettings(pushEnabled, this), 200) }

    /** Runs [block] on the IO dispatcher with token refresh and reports the outcome to telemetry. */
    private suspend fun <T> callGrpc(
        callName: String,
        block: suspend () -> ResultState<T>,
    ): ResultState<T> {
        // Holds the last throwable thrown by block, so that an Error result can be reported with
        // that exception's type and stack.
        var lastError: Throwable? = null
        @Suppress("UNCHECKED_CAST")
        val result: ResultState<T> =
            withContext(ioDispatcher) {
                unauthenticatedRetryLambda(
                    block = {
                        try {
                            block()
                        } catch (error: Throwable) {
                            // Rethrown after recording, so the wrapper still sees the exception;
                            // recording never swallows it.
                            lastError = error
                            throw error
                        }
                    },
                    handler = tokenRefreshHandler,
                )
            } as ResultState<T>

        // For example, "UserAccountExternalService.GetDisplayName" for a display-name lookup.
        val dependencyName = "UserAccountExternalService.$callName"

        when (result) {
            is ResultState.Success ->
                NetworkMonitor.getMonitor().addBreadcrumb(
                    category = "grpc",
                    message = "$dependencyName succeeded",
                )

            is ResultState.Error -> {
                // A null or blank error code is recorded as "UNKNOWN", so each failure has a code.
                val code = result.error.errorCode?.takeIf { it.isNotBlank() } ?: "UNKNOWN"
                NetworkMonitor.getMonitor().trackGrpcError(
                    "UserAccountExternalService",
                    callName,
                    code,
                )
                // Only sent when block actually threw. The new exception carries just the original
                // class's simple name, or "Exception" when there is none, plus the original stack
                // trace; the original message and cause are not passed on.
                lastError?.let { error ->
                    val typed = RuntimeException(error::class.simpleName ?: "Exception")
                    typed.stackTrace = error.stackTrace
                    NetworkMonitor.getMonitor().captureException(
                        typed,
                        MonitorContext(feature = "user_account_grpc", source = dependencyName),
                    )
                }
            }
        }

        // The result goes back unchanged; telemetry here is only a side effect.
        return result
    }
}
