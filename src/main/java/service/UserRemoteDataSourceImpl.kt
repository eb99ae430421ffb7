/*
 * Connects the profile, settings, push-token and app-update features to remote services and turns
 * their replies into ResultState values. Every HTTP call goes through baseRemoteImpl with a method
 * string and a relative path. The settings readers unwrap the BaseDto envelope into ProfileEntity
 * types and keep the response code and headers. The update calls build a UserRequest body and hand
 * back the store's result unchanged. Push-token registration uses the optional gRPC stub instead,
 * with request metadata built from userLocalDataSource. The class holds no mutable state of its
 * own beyond its three injected dependencies.
 */
package service

import datasource.UserLocalDataSource
import datasource.ProfileRemoteStore
import app.pushtoken.Platform
import app.pushtoken.SavePushTokenRequest
import grpc.UserDeviceServiceCoroutineStub
import mapper.ResultStateMapper
import co.touchlab.kermit.Logger as DefaultLogger
import auth.CallClick
import auth.Failure
import auth.Success
import auth.Unauthenticated
import dataModel.RemoteAddress
import dto.request.UserRequest
import dto.response.BaseDto
import dto.response.ProfileDto
import dto.response.UpdateDto
import entity.ErrorEntity
import entity.ResultState
import entity.response.ProfileEntity
import entity.response.UpdateEntity
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import okio.ByteString
import kotlin.time.TimeSource

/**
 * userDeviceServiceClient is nullable, and only registerPushToken reads it; every other method
 * works without it. userLocalDataSource is only passed to grpcRequestMetadata.
 */
class UserRemoteDataSourceImpl(
    private val baseRemoteImpl : BaseRemoteImpl,
    private val userLocalDataSource: UserLocalDataSource,
    private val userDeviceServiceClient: UserDeviceServiceCoroutineStub?,
) : ProfileRemoteStore {

    /**
     * Unlike the settings readers, this method does not unpack the decoded envelope itself. The
     * conversion is left to ResultStateMapper.map, which is why the result type is Any?.
     */
    override suspend fun getProfile(): ResultState<Any?> {
            val result = baseRemoteImpl.get<BaseDto<ProfileDto.ProfileResponse>>(
                route = "user-account/v1/profile"
            )
            return ResultStateMapper.map(result)

    }

    suspend fun getNotificationSettings(): ResultState<ProfileEntity.NotificationSettings?> {
           // The when is an expression with no else branch, so Success and Error cover every
           // ResultState. An Error is rebuilt around the same error so that its type parameter
           // becomes the entity type.
           return when(val result = baseRemoteImpl.get<BaseDto<ProfileDto.NotificationSettingsResponse>>(
                route = "user-account/v1/notifications"
            )){
               is ResultState.Error -> ResultState.Error(result.error)
               is ResultState.Success -> {
                   val data1 = result.data?.data
                   // A missing envelope and a missing data field both give a Success holding null
                   // rather than an Error. A null payload therefore means "no settings", not
                   // failure.
                   val notificationSettings =if (result.data == null || data1 == null
                   ) null else ProfileEntity.NotificationSettings(
                       pushNotificationsEnabled = data1.pushNotificationsEnabled,
                       showPreview = data1.showPreview,
                       muteAllChats = data1.muteAllChats,
                       muteGroupChats = data1.muteGroupChats,
                       mutePrivateChats = data1.mutePrivateChats,
                       doNotDisturbMode = data1.doNotDisturbMode
                   )
                   // responseCode and header are copied from the raw result so that callers still
                   // see them after the mapping.
                   ResultState.Success(notificationSettings,result.responseCode,result.header)
               }
           }
    }

    suspend fun getPersonalizeSettings(): ResultState<ProfileEntity.PersonalizeSettings?> {
            // Uses the same unwrap pattern as the notification reader, written with a return in
            // each branch instead of returning the when expression.
            when(val result = baseRemoteImpl.get<BaseDto<ProfileDto.PersonalizeSettingsResponse>>(
                route = "user-account/v1/personal"
            )){
                is ResultState.Error -> return ResultState.Error(result.error)
                is ResultState.Success -> {
                    val data1 = result.data?.data
                    // Only the four personalize fields are copied; any other field in the response
                    // is dropped.
                    val personalizeSettings =if (result.data == null || data1 == null
                    ) null else ProfileEntity.PersonalizeSettings(
                        language = data1.language,
                        theme = data1.theme,
                        fontSize = data1.fontSize,
                        messageTextSize = data1.messageTextSize,
                    )
                    return ResultState.Success(personalizeSettings,result.responseCode,result.header)
                }
            }
    }

    suspend fun getPrivacySettings(): ResultState<ProfileEntity.PrivacySettings?> {
            // Mirrors the other readers: an Error passes through, and a null envelope or null data
            // yields a Success holding null with the original code and headers.
            when(val result = baseRemoteImpl.get<BaseDto<ProfileDto.PrivacySettingsResponse>>(
                route = "user-account/v1/privacy"
            )){
                is ResultState.Error -> return ResultState.Error(result.error)
                is ResultState.Success -> {
                    val data1 = result.data?.data
                    val privacySettings =if (result.data == null || data1 == null
                    ) null else ProfileEntity.PrivacySettings(
                        lastSeenVisibility = data1.lastSeenVisibility,
                        profilePhotoVisibility = data1.profilePhotoVisibility,
                        statusVisibility = data1.statusVisibility,
                        readReceiptsEnabled = data1.readReceiptsEnabled,
                        callsVisibility = data1.callsVisibility,
                        groupsVisibility = data1.groupsVisibility,
                        twoStepVerificationPinEnabled = data1.twoStepVerificationPinEnabled,
                    )
                    return ResultState.Success(privacySettings,result.responseCode,result.header)
                }
            }
    }

    /**
     * The update methods return the result of baseRemoteImpl.put directly, so the caller gets the
     * decoded reply without any mapping. Here the reply is decoded as a profile envelope.
     */
    override suspend fun updateUsername(username: String): ResultState<Any?> {
        val body = UserRequest.ChangeUserNameRequestBody(username)
        return baseRemoteImpl.put<BaseDto<ProfileDto.ProfileResponse>>(
            route = "user-account/v1/profile/username",
            body = body
        )
    }

    /**
     * All three names are required, non-null parameters, so every call sends a value for each of
     * them in one body.
     */
    override suspend fun updateUserInfo(
        displayName: String?,
        bio: String?,
        birthDate: String?
    ): ResultState<Any?> {
        val body = UserRequest.UpdateUserInfoRequestBody(displayName, bio, birthDate)
        return baseRemoteImpl.put<BaseDto<ProfileDto.ProfileResponse>>(
            route = "user-account/v1/profile/name",
            body = body
        )
    }

    override suspend fun updateBio(bio: String): ResultState<Any?> {
        val body = UserRequest.UpdateBioRequestBody(bio)
        return baseRemoteImpl.put<BaseDto<ProfileDto.ProfileResponse>>(
            route = "user-account/v1/profile/bio",
            body = body
        )
    }

    override suspend fun updateProfilePicture(pictureUrl: String): ResultState<Any?> {
        val body = UserRequest.UpdateProfilePictureRequestBody(pictureUrl)
        // This reply is decoded as an envelope around a String, unlike the profile-shaped replies
        // of the other profile updates.
        return baseRemoteImpl.put<BaseDto<String>>(
            route = "user-account/v1/profile/profile-picture",
            body = body
        )
    }

    /**
     * Each flag is nullable and is placed into the body as given; nulls are not replaced with
     * current values. doNotDisturbMode, which getNotificationSettings reads, has no parameter
     * here.
     */
    override suspend fun updateNotificationSettings(
        pushNotificationsEnabled: Boolean?,
        showPreview: Boolean?,
        muteAllChats: Boolean?,
        muteGroupChats: Boolean?,
        mutePrivateChats: Boolean?
    ): ResultState<Any?> {
        val body = UserRequest.UpdateNotificationSettingsBody(
            pushNotificationsEnabled = pushNotificationsEnabled,
            showPreview = showPreview,
            muteAllChats = muteAllChats,
            muteGroupChats = muteGroupChats,
            mutePrivateChats = mutePrivateChats
        )
        // A new Json instance is built on each call and used only to render the body for the log
        // line below. The body passed to put is the same object that gets logged.
        val json = Json { ignoreUnknownKeys = true }
        DefaultLogger.i("UpdateNotificationSettings body: ${json.encodeToString(UserRequest.UpdateNotificationSettingsBody.serializer(), body)}")
        return baseRemoteImpl.put<BaseDto<String>>(
            route = "user-account/v1/notifications",
            body = body
        )
    }

    /**
     * This method is not an override, so it is reachable only through this concrete type. Like the
     * notification update, it forwards nullable arguments as they are.
     */
    suspend fun updatePrivacySettings(
        lastSeenVisibility: String?,
        profilePhotoVisibility: String?,
        statusVisibility: String?,
        readReceiptsEnabled: Boolean?,
        callsVisibility: String?,
        groupsVisibility: String?,
        twoStepVerificationPinEnabled: Boolean?
    ): ResultState<Any?> {
        val body = UserRequest.UpdatePrivacySettingsBody(
            lastSeenVisibility = lastSeenVisibility,
            profilePhotoVisibility = profilePhotoVisibility,
            statusVisibility = statusVisibility,
            readReceiptsEnabled = readReceiptsEnabled,
            callsVisibility = callsVisibility,
            groupsVisibility = groupsVisibility,
            twoStepVerificationPinEnabled = twoStepVerificationPinEnabled
        )
        return baseRemoteImpl.put<BaseDto<String>>(
            route = "user-account/v1/privacy",
            body = body
        )
    }

    /**
     * Has the same shape as the privacy update and sends the four fields that
     * getPersonalizeSettings reads back.
     */
    suspend fun updatePersonalizeSettings(
        language: String?,
        theme: String?,
        fontSize: String?,
        messageTextSize: String?
    ): ResultState<Any?> {
        val body = UserRequest.UpdatePersonalizeSettingsBody(
            language = language,
            theme = theme,
            fontSize = fontSize,
            messageTextSize = messageTextSize
        )
        return baseRemoteImpl.put<BaseDto<String>>(
            route = "user-account/v1/personal",
            body = body
        )
    }

    /**
     * Calls the UserDeviceService gRPC endpoint to register a push
     * notification token for a device. Returns an error if the gRPC client is
     * not available on this platform.
     *
     * @param platformName Name of a [Platform] entry; unknown names map to PLATFORM_UNSPECIFIED
     * @param pushToken    Push token to register
     */
    override suspend fun registerPushToken(
        platformName: String,
        pushToken: String
    ): ResultState<Unit> {
        // When the stub is null, the run block returns from the whole function, so no request or
        // metadata is built. The error carries responseCode 903.
        val client = userDeviceServiceClient ?: run {
            DefaultLogger.e("[PUSH_TOKEN_GRPC] SKIPPED — gRPC client not available on this platform")
            return ResultState.Error(
                ErrorEntity.Error("gRPC is not available on this platform", responseCode = 903)
            )
        }
        // The match is an exact, case-sensitive comparison with each entry's name. A name that
        // differs from an entry only in letter case also falls back to PLATFORM_UNSPECIFIED.
        val platform = Platform.entries.find { it.name == platformName } ?: Platform.PLATFORM_UNSPECIFIED
        // unknownFields is set to ByteString.EMPTY, so the message carries no extra fields.
        val request = SavePushTokenRequest(
            pushToken = pushToken,
            platform = platform,
            unknownFields = ByteString.EMPTY
        )

        // The metadata is built before the log so the log can report whether x-user-id and
        // authorization are present. The same map is then sent with the call.
        val metadata = grpcRequestMetadata(userLocalDataSource)

        DefaultLogger.i(
            buildString {
                append("[PUSH_TOKEN_GRPC] SENDING via gRPC → ")
                append(RemoteAddress.grpcUrl)
                append("notification.v1.UserDeviceService/SavePushToken")
                append(" | platform=").append(platform)
                // Only the first 12 characters of the token are logged, followed by its length. A
                // 150-character token appears as those 12 characters and "…(150 chars)"; a token
                // of 12 or fewer characters is logged whole.
                append(" token=").append(pushToken.take(12))
                    .append("…(${pushToken.length} chars)")
                append(" x-user-id=").append(metadata["x-user-id"] ?: "MISSING")
                // The authorization value is never written to the log, only whether the key
                // exists.
                append(" authorization=")
                    .append(if (metadata.containsKey("authorization")) "present" else "MISSING")
            }
        )

        // The mark is taken before safeGrpcCall, so the logged time covers the whole wrapped call,
        // failures included.
        val startMark = TimeSource.Monotonic.markNow()
        // The also block only logs, so the ResultState from safeGrpcCall is returned unchanged.
        // The call goes through CallClick, so the gRPC status of a thrown call becomes the Error.
        val outcome = CallClick.call { client.savePushToken(request, metadata) }
        val grpcResult: ResultState<Unit> = when (outcome) {
            is Success -> ResultState.Success(Unit, outcome.result.responseCode)
            is Failure -> ResultState.Error(outcome.result.error)
            is Unauthenticated -> ResultState.Error(outcome.result.error)
        }
        return grpcResult.also { result ->
            val elapsedMs = startMark.elapsedNow().inWholeMilliseconds
            // In the failure log, a null errorCode is replaced by a note that no gRPC status came
            // back, and a null errorMessage falls back to errorDetails.
            when (result) {
                is ResultState.Success -> DefaultLogger.i(
                    "[PUSH_TOKEN_GRPC] SUCCESS — server accepted push token over gRPC in ${elapsedMs}ms"
                )
                is ResultState.Error -> DefaultLogger.e(
                    "[PUSH_TOKEN_GRPC] FAILED after ${elapsedMs}ms — " +
                        "grpcStatus=${result.error.errorCode ?: "none (transport error, request may not have reached server)"} " +
                        "message=${result.error.errorMessage ?: result.error.errorDetails} " +
                        "mappedCode=${result.error.responseCode}"
                )
            }
        }
    }

    override suspend fun checkUpdate(versionCode: Int): ResultState<UpdateEntity> {
        // The version code travels as a header string, so 42 is sent as "42"; no body is added.
        val header = mapOf("X-App-Version-Code" to versionCode.toString())
        return when (val result = baseRemoteImpl.get<UpdateDto>(
            route = "app-version/v1/client/check-update",
            headers = header
        )) {
            is ResultState.Error -> ResultState.Error(result.error)
            is ResultState.Success -> {
                // Unlike the profile calls, the response is decoded straight into UpdateDto with
                // no BaseDto envelope.
                val data = result.data
                if (data != null) {
                    // Missing nested parts get defaults. A null latestVersion gives name "" and
                    // code 0, and a null artifact gives downloadUrl "" and size 0 while both
                    // hashes stay null. Release notes ["a", "b"] become "a\nb", and null notes
                    // become "".
                    ResultState.Success(
                        data = UpdateEntity(
                            updateAvailable = data.updateAvailable,
                            versionName = data.latestVersion?.versionName ?: "",
                            versionCode = data.latestVersion?.versionCode ?: 0,
                            isMandatory = data.forceUpdate,
                            downloadUrl = data.artifact?.downloadUrl ?: "",
                            fileSizeBytes = data.artifact?.fileSizeBytes ?: 0,
                            sha256 = data.artifact?.sha256,
                            apkSignatureSha256 = data.artifact?.apkSignatureSha256,
                            releaseNotes = data.releaseNotes?.joinToString("\n") ?: "",
                        ),
                        responseCode = result.responseCode
                    )
                } else {
                    // A Success with no body becomes an Error with responseCode 200, so callers
                    // see a failure even though baseRemoteImpl reported success.
                    ResultState.Error(ErrorEntity.Error(errorMessage = "No update info found", responseCode = 200))
                }
            }
        }
    }

    /**
     * Overloads the no-argument getProfile to read a profile by id, and it is not an override. The
     * id becomes the last path segment.
     */
    suspend fun getProfile(userId: String): ResultState<Any?> {
        val path = "user-account/v1/profile/$userId"
        // The reply is first taken as a raw JsonElement so it can be logged before it is decoded
        // here.
        return when (val result = baseRemoteImpl.get<JsonElement>(route = path)) {
            is ResultState.Success -> {
                val jsonElement = result.data
                DefaultLogger.i("UserRemoteDataSource: GET $path response=$jsonElement")
                val parsed: BaseDto<ProfileDto.ProfileResponse>? = if (jsonElement != null) {
                    try {
                        // ignoreUnknownKeys lets extra fields in the reply through without failing
                        // the decode.
                        val json = Json { ignoreUnknownKeys = true }
                        json.decodeFromJsonElement(
                            BaseDto.serializer(ProfileDto.ProfileResponse.serializer()),
                            jsonElement
                        )
                    } catch (e: Throwable) {
                        // A decode failure is logged and turned into null, so the method still
                        // returns a Success with a null payload rather than an Error.
                        DefaultLogger.e("UserRemoteDataSource: GET $path parse failed: ${e.message}")
                        null
                    }
                } else null
                // The parsed envelope is rewrapped with the original code and headers and then
                // goes through ResultStateMapper.map, the same final step as the no-argument
                // getProfile.
                ResultStateMapper.map(
                    ResultState.Success(
                        data = parsed,
                        responseCode = result.responseCode,
                        header = result.header
                    )
                )
            }
            is ResultState.Error -> {
                // errorDetailsOrMessage is used only for the log; the error itself is passed on
                // unchanged in a new Error.
                DefaultLogger.e("UserRemoteDataSource: GET $path error=${result.error.errorDetailsOrMessage}")
                ResultState.Error(result.error)
            }
        }
    }
}

/** Tag for labelling push-token log messages. */
private const val PUSH_TOKEN_LOG_TAG = "[PUSH_TOKEN_GRPC]"
