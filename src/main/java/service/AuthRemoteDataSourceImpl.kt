/*
 * Posts an OTP verification to the auth endpoint on the IO dispatcher and turns the reply into a
 * ResultState. A non-2xx status returns an Error that carries the HTTP status code. A 2xx body is
 * decoded from its BaseDto envelope, and any non-blank access token, refresh token and email are
 * stored locally. The decoded fields are then copied into the domain response. Thrown failures are
 * mapped by type to coded errors, so callers receive a ResultState instead of an exception.
 */
package service

import dto.request.AuthRequest
import dto.response.AuthDto
import dto.response.BaseDto
import entity.ErrorEntity
import entity.ResultState
import entity.response.AuthEntity
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import app.config.LogRegistry
import network.ClientErrorHandler

class AuthRemoteDataSourceImpl : AuthRemoteDataSource {

    override suspend fun verifyOtp(
        contact: String,
        otpCode: String
    ): ResultState<AuthEntity.VerifyOtpResponse> = withContext(Dispatchers.IO) {
        try {
            val url = "auth/v1/otp/verify"
            val body = AuthRequest.VerifyOtpBody(contact, otpCode)
            // The body carries the OTP code, so it is not logged
            LogRegistry.logger.i("verifyOtp REQUEST $url")

            val response = baseRemote.httpClient.post(url) {
                setBody(body)
            }

            // Failures while reading the body are turned into null so the status check still runs.
            // A null body skips parsing, and a 2xx reply then yields a Success whose fields are
            // all null.
            val jsonBody: String? = try {
                response.bodyAsText()
            } catch (e: Exception) {
                LogRegistry.logger.w("verifyOtp: failed to read body: ${e.message}")
                null
            }

            // A successful body carries the tokens, so it is not logged
            LogRegistry.logger.i("verifyOtp RESPONSE [${response.status.value}] $url")

            if (!response.status.isSuccess()) {
                LogRegistry.logger.e("verifyOtp failed [${response.status.value}] body=$jsonBody")
                // The message comes from userFacingVerifyOtpError, built from the status and raw
                // body. For example, a 401 reply gives an Error with code 401 and that helper's
                // text.
                return@withContext ResultState.Error(
                    ErrorEntity.Error(
                        message = userFacingVerifyOtpError(response.status.value, jsonBody),
                        code = response.status.value
                    )
                )
            }

            // مفسر داخلی برای لاگینگ و استخراجِ قابل استفاده
            val data: AuthDto.VerifyOtpResponse? = jsonBody?.let { jsonString ->
                try {
                    // This decoder accepts extra keys and omitted nullable fields, and it is
                    // rebuilt on every call.
                    val json = Json {
                        ignoreUnknownKeys = true
                        isLenient = true
                        explicitNulls = false
                    }
                    // The reply is wrapped in a BaseDto, and only its data field is kept. A
                    // well-formed envelope without data gives null, which still leads to a Success
                    // with null fields.
                    json.decodeFromString(
                        BaseDto.serializer(AuthDto.VerifyOtpResponse.serializer()),
                        jsonString
                    ).data
                } catch (e: Exception) {
                    LogRegistry.logger.w("verifyOtp: body parse failed: ${e.message}")
                    null
                }
            }

            LogRegistry.logger.i(
                "verifyOtp PARSED isNewUser=${data?.isNewUser}, email=${data?.email}, accessToken=${data?.accessToken?.let { "***" }}, refreshToken=${data?.refreshToken?.let { "***" }}"
            )

            // Persist tokens and email when present and not blank
            data?.accessToken
                ?.takeIf { it.isNotBlank() }
                ?.let { token ->
                    persistAccessTokenAndDeviceId(token)
                    LogRegistry.logger.i("verifyOtp: saved accessToken")
                }
            // Each value is saved on its own. A blank or absent one skips only its own save, so a
            // reply with tokens but no email makes no email save during this call.
            data?.refreshToken
                ?.takeIf { it.isNotBlank() }
                ?.let { token ->
                    userLocalDataSource.saveRefreshToken(token)
                    LogRegistry.logger.i("verifyOtp: saved refreshToken")
                }
            data?.email
                ?.takeIf { it.isNotBlank() }
                ?.let { token ->
                    userLocalDataSource.saveUserEmail(token)
                    LogRegistry.logger.i("verifyOtp: saved email=$token")
                }

            // Built from the decoded values as they are, including blank strings that were not
            // persisted.
            val dataDomain = AuthEntity.VerifyOtpResponse(
                data?.isNewUser,
                data?.accessToken,
                data?.refreshToken,
                data?.email
            )

            ResultState.Success(
                data = dataDomain,
                code = response.status.value
            )
        } catch (e: Throwable) {
            LogRegistry.logger.e("verifyOtp error: ${e.message}")

            // SocketTimeoutException is a subclass of IOException, so the timeout branch must come
            // before the IOException branch to get code 900 instead of 902. Codes 900 to 903
            // separate timeout, serialization, I/O and other failures. A ClientRequestException is
            // passed to ClientErrorHandler along with its response.
            val error = when (e) {
                is SocketTimeoutException,
                is ConnectTimeoutException ->
                    ErrorEntity.Error(
                        message = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                        code = 900
                    )
                is SerializationException ->
                    ErrorEntity.Error(
                        message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        code = 901
                    )
                is IOException ->
                    ErrorEntity.Error(
                        message = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                        code = 902
                    )
                is ClientRequestException ->
                    ClientErrorHandler.handle(e.response)
                else ->
                    ErrorEntity.Error(
                        message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        code = 903
                    )
            }

            ResultState.Error(error)
        }
    }
}
