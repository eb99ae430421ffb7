/*
 * Sends a change-email request for the given address and returns every outcome as a ResultState
 * instead of throwing. The request is logged, the response body is read once as text and logged
 * with its status, then a 2xx status becomes Success and any other status becomes an Error.
 * Anything thrown along the way falls to one catch that logs it and maps each exception kind to a
 * fixed error code.
 */
package service

import dto.request.AuthRequest
import entity.ErrorEntity
import entity.ResultState
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.serialization.SerializationException
import app.config.LogLevel2
import app.config.LogRegistry
import network.HttpErrorMapper

internal suspend fun AuthRemoteDataSourceImpl.changeEmailRequest(email: String): ResultState<Unit> {
    return try {
        val body = AuthRequest.ChangeEmailBody(email)
        val url = "auth/v1/email/change"

        // Request Log
        val requestLog = "changeEmail REQUEST $url body=$body"
        // Each log line is emitted only when the logger's configured minimum level is at or below
        // that line's level.
        if (LogRegistry.logger.settings.minLevel <= LogLevel2.Info) {
            LogRegistry.logger.log(LogLevel2.Info, requestLog)
        }

        val response = baseRemote.httpClient.post {
            this.url(url)
            setBody(body)
        }

        // A failure while reading the body is logged and turned into null rather than failing the
        // call, so the status alone still decides the result.
        val rawBody = try {
            response.bodyAsText()
        } catch (e: Exception) {
            val warnLog = "changeEmail: failed to read body: ${e.message}"
            if (LogRegistry.logger.settings.minLevel <= LogLevel2.Warn) {
                LogRegistry.logger.log(LogLevel2.Warn, warnLog)
            }
            null
        }

        // Response Log
        val responseLog = "changeEmail RESPONSE [${response.status.value}] $url body=$rawBody"
        if (LogRegistry.logger.settings.minLevel <= LogLevel2.Info) {
            LogRegistry.logger.log(LogLevel2.Info, responseLog)
        }

        if (response.status.isSuccess()) {
            // The body is ignored on success; only Unit and the status code are returned.
            ResultState.Success(Unit, response.status.value)
        } else {
            // The HTTP status becomes messageType, so a 409 with body "taken" yields messageText
            // "taken" and messageType 409.
            val code = response.status.value
            // A blank or unreadable body falls back to the status-based message
            val message = if (rawBody.isNullOrBlank()) HttpErrorMapper.messageForStatus(response.status.value) else rawBody
            ResultState.Error(
                ErrorEntity.Error(messageText = message, messageType = code)
            )

        }


    } catch (e: Throwable) {
        val errorLog = "changeEmail error: ${e.message}"
        if (LogRegistry.logger.settings.minLevel <= LogLevel2.Error) {
            LogRegistry.logger.log(LogLevel2.Error, errorLog)
        }

        // Branch order matters because both timeout types are IOExceptions; tested after the
        // IOException branch they would get 902 instead of 900.
        ResultState.Error(
            when (e) {
                is SocketTimeoutException, is ConnectTimeoutException -> {
                    ErrorEntity.Error(
                        messageText = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                        messageType = 900
                    )
                }

                is SerializationException -> {
                    ErrorEntity.Error(
                        messageText = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        messageType = 901
                    )
                }

                is IOException -> {
                    ErrorEntity.Error(
                        messageText = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                        messageType = 902
                    )
                }

                is ClientRequestException -> {
                    // The error is built from the failed response this exception carries, not from
                    // a fixed message.
                    HttpErrorMapper.errorFromResponse(e.response)
                }


                else -> {
                    ErrorEntity.Error(
                        messageText = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        messageType = 903
                    )
                }
            }
        )
    }
}
