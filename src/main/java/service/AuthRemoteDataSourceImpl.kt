package service

import app.config.LogRegistry
import app.files.JwtClaims
import app.token.RefreshResult
import app.token.RetryableFailure
import app.token.Success as RefreshSuccess
import datasource.UserLocalDataSource
import app.network.parseRefreshTokenError
import dto.request.AuthRequest
import dto.response.AuthDto
import dto.response.BaseDto
import entity.ErrorEntity
import entity.ResultState
import entity.response.AuthEntity
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import network.error.ErrorResponseParser
import remote.AuthRemoteDataSource

/**
 * Implementation of AuthRemoteDataSource.
 */
class AuthRemoteDataSourceImpl(
    private val baseRemote: BaseRemoteImpl,
    private val userLocalDataSource: UserLocalDataSource,
    private val rawRefreshHttpClient: HttpClient,


) : AuthRemoteDataSource {
    /**
     * INVALID_OTP_MESSAGE is the fallback text that userFacingVerifyOtpError returns for a 400
     * response when the server message cannot be shown as it is.
     */
    private companion object {
        const val INVALID_OTP_MESSAGE = "کد وارد شده اشتباه است"
        const val GENERIC_ERROR_MESSAGE = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید."
    }



    /**
     * Builds a one-entry header map. The QR endpoints pass it to baseRemote as headers, and
     * completeQrPairing copies each entry onto a raw Ktor request.
     */
    private fun bearerHeader(token: String) =
        mapOf("Authorization" to "Bearer $token")

    /**
     * Never throws a non-cancellation parse failure to the caller. If the success body does not
     * decode, or it lacks data, the result is null and QR completion still succeeds.
     */
    private suspend fun extractRegisterDeviceBody(response: HttpResponse): dto.response.AuthDto.RegisterDeviceResponse? {
        return try {
            response.body<dto.response.BaseDto<dto.response.AuthDto.RegisterDeviceResponse>>().data
        } catch (e: Exception) {
            LogRegistry.logger.w("Register device: signalDeviceId not in body (backend pre-multi-device): ${e.message}")
            null
        }
    }

    /**
     * Only the first character is checked. A trimmed message such as "{...}" or "[...]" is treated
     * as a serialized payload rather than readable text.
     */
    private fun looksLikeJsonShell(message: String): Boolean {
        return message.startsWith("{") || message.startsWith("[")
    }

    /** Uses the server message when it is plain Arabic-script text, otherwise a message for the status code. */
    private fun userFacingVerifyOtpError(status: Int, message: String?): String {
        // Example: message "  کد  " trims to text containing code points in 0x0600..0x06FF, so it
        // is returned. "Invalid code" or "{\"e\":1}" falls through, and status 400 then yields
        // INVALID_OTP_MESSAGE. Any other status gets the generic message.
        val trimmed = message?.trim().orEmpty()
        if (trimmed.isNotEmpty() && !looksLikeJsonShell(trimmed) && trimmed.any { it.code in 0x0600..0x06FF }) {
            return trimmed
        }
        return if (status == 400) INVALID_OTP_MESSAGE else GENERIC_ERROR_MESSAGE
    }

    /** Stores access + deviceId and userId (JWT `sub`) when present in the access token. */
    private suspend fun persistAccessTokenAndDeviceId(accessToken: String) {
        // The session token is saved first and unconditionally, so it stays stored even when one
        // or both claims below are missing.
        userLocalDataSource.saveSessionToken(accessToken)
        // The userId from `sub` is saved through saveSecondaryToken, and a null or blank claim is
        // skipped. A missing claim only logs a warning and does not stop the deviceId step.
        val userId = JwtClaims.extractClaim(accessToken, "sub", "extractUserIdFromToken")
        if (!userId.isNullOrBlank()) {
            userLocalDataSource.saveSecondaryToken(userId)
            LogRegistry.logger.i { "saved userId from accessToken" }
        } else {
            LogRegistry.logger.w { "accessToken stored but sub (userId) claim is missing" }
        }
        val deviceId = JwtClaims.extractClaim(accessToken, "deviceId", "extractDeviceIdFromToken")
        // A missing deviceId returns early. The session token and any userId have already been
        // written, so persistence is partial rather than rolled back.
        if (deviceId.isNullOrBlank()) {
            LogRegistry.logger.w { "accessToken stored but deviceId claim is missing" }
            return
        }
        userLocalDataSource.saveStoredToken(deviceId)
        LogRegistry.logger.i { "saved deviceId from accessToken" }
    }

    /**
     * On success, the server DTO is copied field by field into AuthEntity.SendOtpResponse. A
     * missing data payload produces a Success with null data, and the status code and header are
     * kept. Errors pass through unchanged.
     */
    override suspend fun sendOtp(phone: String, localId: String?): ResultState<AuthEntity.SendOtpResponse?> =
        withContext(baseRemote.ioDispatcher) {
            return@withContext baseRemote.post<BaseDto<AuthDto.SendOtpResponse>>(
                route = ApiServicesRoutes.AUTH_SEND_OTP,
                body = AuthRequest.SendOtpBody(phone, localId)
            ).let { response ->
                when (response) {
                    is ResultState.Success -> {
                        val body = response.data?.data
                        ResultState.Success(
                            data = body?.let {
                                AuthEntity.SendOtpResponse(
                                    success = it.success,
                                    message = it.message,
                                    otpId = it.otpId,
                                    remainSecond = it.remainSecond
                                )
                            },
                            responseCode = response.responseCode,
                            header = response.header
                        )
                    }
                    is ResultState.Error -> ResultState.Error(response.error)
                }
            }
        }





    override suspend fun verifyOtp(phone: String, code: String): ResultState<AuthEntity.VerifyOtpResponse?> =
        withContext(baseRemote.ioDispatcher) {
            val response = baseRemote.post<BaseDto<AuthDto.VerifyOtpResponse>>(
                route = ApiServicesRoutes.AUTH_VERIFY_OTP,
                body = AuthRequest.VerifyOtpBody(phone, code),
            )
            when (response) {
                is ResultState.Success -> {
                    val result = response.data?.data

                    // The log records only whether the body, data and token are present, never the
                    // token value.
                    val access = result?.accessToken?.takeIf { it.isNotBlank() }
                    LogRegistry.logger.i(
                        "verifyOtp success baseHasData=${response.data != null}" +
                            " dataPresent=${result != null}" +
                            " tokenPresent=${result?.accessToken?.isNotBlank() == true}"
                    )

                    // Tokens are persisted locally only when the access token is non-blank. Either
                    // way, the Success still carries the tokens to the caller.
                    if (access != null) {
                        persistAccessTokenAndDeviceId(access)
                        result.refreshToken?.takeIf { it.isNotBlank() }?.let { userLocalDataSource.saveRefreshToken(it) }
                    }

                    ResultState.Success(
                        data = result?.let {
                            AuthEntity.VerifyOtpResponse(
                                isNewUser = it.isNewUser,
                                accessToken = it.accessToken,
                                refreshToken = it.refreshToken,
                            )
                        },
                        responseCode = response.responseCode,
                        header = response.header
                    )
                }
                is ResultState.Error -> {
                    // userFacingVerifyOtpError filters the parsed message. The new Error carries just
                    // that message and the status.
                    val mapped = response.error.errorDetailsOrMessage
                    ResultState.Error(
                        ErrorEntity.Error(
                            errorMessage = userFacingVerifyOtpError(response.error.responseCode, mapped),
                            responseCode = response.error.responseCode
                        )
                    )
                }
            }
        }



    override suspend fun checkUser(phone: String): ResultState<AuthEntity.CheckUserResponse?> =
        withContext(baseRemote.ioDispatcher) {
            val response = baseRemote.post<BaseDto<AuthDto.CheckUserResponse>>(
                route = ApiServicesRoutes.AUTH_CHECK_USER,
                body = AuthRequest.CheckUserBody(phone)
            )
            // Only the exists flag is mapped. A Success with no data payload yields null data
            // rather than an error.
            when (response) {
                is ResultState.Success -> ResultState.Success(
                    data = response.data?.data?.let { d ->
                        AuthEntity.CheckUserResponse(exists = d.exists)
                    },
                    responseCode = response.responseCode,
                    header = response.header
                )
                is ResultState.Error -> ResultState.Error(response.error)
            }
        }

    override suspend fun requestAnonToken(): ResultState<AuthEntity.AnonTokenResponse?> =
        withContext(baseRemote.ioDispatcher) {
            val response =
                baseRemote.post<BaseDto<AuthDto.AnonTokenResponse>>(
                    route = ApiServicesRoutes.AUTH_ANON_TOKEN,
                    body = Unit
                )
            when (response) {
                is ResultState.Success -> {
                    val body = response.data?.data
                    // The first non-null field wins, in order tokenPair, token, anonToken,
                    // accessToken. Example: tokenPair null and token "abc" gives "abc". A blank
                    // tokenPair is still chosen over a later field and then fails the check below.
                    val token =
                        body?.tokenPair ?: body?.token ?: body?.anonToken ?: body?.accessToken
                    // An HTTP success without a usable token is turned into an Error with
                    // statusCode 500. The success branch keeps responseCode but not the header.
                    if (token.isNullOrBlank()) {
                        ResultState.Error(
                            ErrorEntity.Error(errorMessage = "Empty anon token", responseCode = 500)
                        )
                    } else {
                        ResultState.Success(
                            data = AuthEntity.AnonTokenResponse(token),
                            responseCode = response.responseCode
                        )
                    }
                }
                is ResultState.Error -> ResultState.Error(response.error)
            }
        }

    override suspend fun refreshToken(refreshToken: String): RefreshResult =
        withContext(baseRemote.ioDispatcher) {
            try {
                // The raw refresh client is used instead of baseRemote.post. That means status
                // checks, body parsing and transport errors are all handled in this method, and
                // the relative path relies on that client's configuration.
                val response = rawRefreshHttpClient.post(ApiServicesRoutes.AUTH_TOKEN_REFRESH) {
                    contentType(ContentType.Application.Json)
                    setBody(AuthRequest.RefreshTokenBody(refreshToken = refreshToken))
                }
                // Any non-2xx response is parsed by parseRefreshTokenError, and that object is
                // returned as-is without touching stored tokens.
                if (!response.status.isSuccess()) {
                    val failure = response.parseRefreshTokenError()
                    LogRegistry.logger.w("refreshToken failed: status=${response.status.value}, result=$failure")
                    return@withContext failure
                }
                val data = try {
                    response.body<BaseDto<AuthDto.RefreshTokenResponse>>().data
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    LogRegistry.logger.e("refreshToken: success body parse failed: ${e.message}")
                    return@withContext RetryableFailure(
                        code = "INVALID_REFRESH_SUCCESS_RESPONSE",
                        httpStatus = response.status.value,
                    )
                }
                val access = data?.accessToken?.takeIf { it.isNotBlank() }
                val newRefresh = data?.refreshToken?.takeIf { it.isNotBlank() }
                // Both tokens must be non-blank before anything is saved. The access token and its
                // claims are written before the refresh token. An exception while saving reaches
                // the outer Throwable catch and is reported as REFRESH_NETWORK_FAILURE.
                if (access != null && newRefresh != null) {
                    persistAccessTokenAndDeviceId(access)
                    userLocalDataSource.saveRefreshToken(newRefresh)
                    RefreshSuccess(
                        accessToken = access,
                        refreshToken = newRefresh,
                    )
                } else {
                    LogRegistry.logger.e("refreshToken: 200 received but token pair is incomplete")
                    // A 2xx response with only one token, or with none, stores nothing and returns
                    // a failure carrying the HTTP status.
                    RetryableFailure(
                        code = "INCOMPLETE_REFRESH_TOKEN_PAIR",
                        httpStatus = response.status.value,
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                LogRegistry.logger.w("refreshToken transport failure: ${e.message}")
                // Transport and other unexpected errors carry httpStatus null, which separates
                // them from server-status failures above.
                RetryableFailure(
                    code = "REFRESH_NETWORK_FAILURE",
                    httpStatus = null,
                )
            }
        }

    override suspend fun requestQrPairing(anonToken: String): ResultState<AuthEntity.QrPairingRequestResponse?> =
        withContext(baseRemote.ioDispatcher) {
            val response =
                baseRemote.post<BaseDto<AuthDto.QrPairingRequestResponse>>(
                    route = ApiServicesRoutes.AUTH_QR_REQUEST,
                    body = Unit,
                    headers = bearerHeader(anonToken),
                )
            // As with the anon token, a 2xx response without a pairing token becomes an Error with
            // status 500. expiresAt is passed through without checking.
            when (response) {
                is ResultState.Success -> {
                    val body = response.data?.data
                    val pairingToken = body?.pairingToken
                    if (pairingToken.isNullOrBlank()) {
                        ResultState.Error(
                            ErrorEntity.Error(errorMessage = "Empty pairing token", responseCode = 500)
                        )
                    } else {
                        ResultState.Success(
                            data = AuthEntity.QrPairingRequestResponse(
                                pairingToken = pairingToken,
                                expiresAt = body?.expiresAt,
                            ),
                            responseCode = response.responseCode,
                        )
                    }
                }
                is ResultState.Error -> ResultState.Error(response.error)
            }
        }

    override suspend fun pollQrPairingStatus(pairingToken: String, anonToken: String): ResultState<AuthEntity.QrPairingStatusResponse?> =
        withContext(baseRemote.ioDispatcher) {
            // This is a GET with the pairing token as a query parameter, authorized by the
            // anonymous token rather than a user session.
            val response = baseRemote.get<BaseDto<AuthDto.QrPairingStatusResponse>>(
                route = ApiServicesRoutes.AUTH_QR_STATUS,
                headers = bearerHeader(anonToken),
                parameters = mapOf("pairingToken" to pairingToken),
            )
            when (response) {
                is ResultState.Success -> {
                    val body = response.data?.data
                    // Either form counts: a boolean flag or a status string compared
                    // case-insensitively. Example: approved null with status "APPROVED" gives
                    // approved = true. A missing body gives both flags false.
                    val status = body?.status?.lowercase()
                    val approved = body?.approved == true || status == "approved"
                    val expired = body?.expired == true || status == "expired"
                    ResultState.Success(
                        data = AuthEntity.QrPairingStatusResponse(
                            approved = approved,
                            expired = expired,
                            sessionId = body?.sessionId,
                            userId = body?.userId,
                        ),
                        responseCode = response.responseCode,
                    )
                }
                is ResultState.Error -> ResultState.Error(response.error)
            }
        }

    override suspend fun completeQrPairing(
        anonToken: String,
        pairingToken: String,
        deviceId: String,
        authKeyPairEd25519: String,
        sessionKeyPairX25519: String,
        platform: String,
        os: String,
        osVersion: String?,
        appVersion: String,
        screenResolution: String?,
        browser: String?,
        browserVersion: String?,
    ): ResultState<AuthEntity.RegisterDeviceResponse?> =
        withContext(baseRemote.ioDispatcher) {
            try {
                // The request goes straight through baseRemote.httpClient, so status and exception
                // handling are done here instead of by baseRemote.post.
                baseRemote.httpClient.post(ApiServicesRoutes.AUTH_QR_COMPLETE) {
                    contentType(ContentType.Application.Json)
                    bearerHeader(anonToken).forEach { (k, v) -> header(k, v) }
                    // Blank optional fields are sent as null, and required fields are sent exactly
                    // as given.
                    setBody(
                        AuthRequest.QrCompleteBody(
                            pairingToken,
                            deviceId,
                            authKeyPairEd25519,
                            sessionKeyPairX25519,
                            platform,
                            os,
                            osVersion?.takeIf { it.isNotBlank() },
                            appVersion,
                            screenResolution?.takeIf { it.isNotBlank() },
                            browser?.takeIf { it.isNotBlank() },
                            browserVersion?.takeIf { it.isNotBlank() },
                        )
                    )
                }.let { response ->
                    if (response.status.isSuccess()) {
                        // A successful completion returns the session token, signalDeviceId and
                        // refresh token read from the body, any of which may be null.
                        val body = extractRegisterDeviceBody(response)
                        // The session token's user id (`sub`) is this device's own, as after a verify.
                        body?.sessionId?.let { persistAccessTokenAndDeviceId(it) }
                        ResultState.Success(
                            data = AuthEntity.RegisterDeviceResponse(body?.sessionId, body?.signalDeviceId, body?.refreshToken),
                            responseCode = response.status.value,
                        )
                    } else {
                        LogRegistry.logger.e("QR complete failed [${response.status.value}]")
                        // A non-2xx status is converted by the shared error parser using the full
                        // response.
                        ResultState.Error(ErrorResponseParser.parseErrorResponse(response))
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                LogRegistry.logger.e("QR complete error: ${e.message}")
                // Exceptions map to fixed messages with codes 900 to 903.
                // java.net.SocketTimeoutException is an IOException, so the timeout branch must
                // stay ahead of the IOException branch or timeouts would get code 902.
                ResultState.Error(
                    when (e) {
                        is SocketTimeoutException, is ConnectTimeoutException, is HttpRequestTimeoutException ->
                            ErrorEntity.Error(errorMessage = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید", responseCode = 900)
                        is SerializationException ->
                            ErrorEntity.Error(errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.", responseCode = 901)
                        is IOException ->
                            ErrorEntity.Error(errorMessage = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید", responseCode = 902)
                        is ClientRequestException -> ErrorResponseParser.parseErrorResponse(e.response)
                        else -> ErrorEntity.Error(errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.", responseCode = 903)
                    }
                )
            }
        }

    override suspend fun changeEmail(newEmail: String): ResultState<AuthEntity.ChangeEmailResponse> =
        withContext(baseRemote.ioDispatcher) {
            // Success always reports success = true, whatever the response body contains. On
            // error, the parsed error is passed on unchanged.
            baseRemote.post<JsonElement>(
                route = ApiServicesRoutes.AUTH_CHANGE_EMAIL,
                body = AuthRequest.ChangeEmailBody(email = newEmail)
            ).let { response ->
                when (response) {
                    is ResultState.Success -> ResultState.Success(
                        data = AuthEntity.ChangeEmailResponse(success = true),
                        responseCode = response.responseCode,
                        header = response.header
                    )
                    is ResultState.Error -> ResultState.Error(response.error)
                }
            }
        }
}
