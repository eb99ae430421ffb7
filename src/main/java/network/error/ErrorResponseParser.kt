/*
 * Turns a failed Ktor HttpResponse into an ErrorEntity.Error. A fixed message is chosen from the
 * status code, then the body is read once, logged up to 500 characters, and decoded as ErrorDto
 * only when it looks like JSON, whose non-empty detail replaces the fixed message. Read or decode
 * failures are logged and fall back to the fixed message with just the status code.
 */
package network.error

import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import dto.response.ErrorDto
import entity.ErrorEntity
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import java.util.Locale
import kotlinx.serialization.json.Json

object ErrorResponseParser {
    /**
     * Extra fields in an error body are ignored, and nulls or unknown enum values for non-nullable
     * fields with defaults become those defaults.
     */
    val json = Json{
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    suspend fun parseErrorResponse(response: HttpResponse): ErrorEntity.Error {
        val httpCode = response.status.value
        val errorMessage =
            when (httpCode) {
                400 -> "درخواست نامناسب!"

                401 -> "این درخواست، به احراز هویت کاربر نیاز داد!"

                408 -> "این روش برای درخواست شماغیرمجاز است!"

                409 -> "تداخل یا تعارضی در درخواست شما رخ داده است!"

                429 -> {
                    // Wait time from X-RateLimit-Reset, else Retry-After; only 1 second to 1 day is used
                    val seconds = (response.headers["X-RateLimit-Reset"]?.trim()?.toLongOrNull()
                        ?: response.headers[HttpHeaders.RetryAfter]?.trim()?.toLongOrNull())
                        ?.takeIf { it in 1L..86400L }
                    if (seconds != null) {
                        // Minutes round up: 90 seconds gives (90 + 59) / 60 = 2 minutes, while 45
                        // stays 45 seconds.
                        val timeStr = if (seconds < 60L) "$seconds ثانیه" else "${(seconds + 59) / 60} دقیقه"
                        "$timeStr دیگه امتحان کن"
                    } else {
                        "تعداد درخواست\u200cهای شما از حد مجاز بیشتر شده است! لطفا بعدا تلاش کنید."
                    }
                }

                403 -> "کاربر حق دسترسی به این محتوا را ندارد!"

                404 -> "برای درخواست شما نتیجه ای پیدا نشد!"

                405 -> "این روش برای درخواست شما غیرمجاز است!"

                406 -> "درخواست شما غیر قابل قبول است!"

                else -> "متاسفانه خطایی رخ داده است. لطفا بعدا تلاش کنید."
            }
        val bodyText = try {
            response.bodyAsText()
        } catch (e: Exception) {
            val readFailedMessage = "NetworkErrorHandler: failed to read error body — ${e.message}"
            val readLogger = Log2.logger
            if ((readLogger.config as LogConfig).minSeverity <= LogLevel2.Error) {
                readLogger.log(LogLevel2.Error, readFailedMessage)
            }
            ""
        }
        val bodyMessage = "NetworkErrorHandler: HTTP $httpCode — body: ${
            bodyText.take(500)
        }"
        val logger = Log2.logger
        if ((logger.config as LogConfig).minSeverity <= LogLevel2.Error) {
            logger.log(LogLevel2.Error, bodyMessage)
        }
        // A JSON content type or a body starting with { after whitespace qualifies, but a blank
        // body never does.
        return if ((response.contentType()?.match(ContentType.Application.Json) == true || bodyText.trimStart()
                .startsWith("{")) && !bodyText.isBlank()
        ) {
            try {
                val dto = json.decodeFromString<ErrorDto>(bodyText)
                val detail = dto.detail
                // A null or empty detail keeps the status message; a whitespace-only detail is
                // still used.
                val message = if (detail != null && detail.length != 0) dto.detail else errorMessage
                // Locale.ROOT keeps lowercasing independent of the device locale.
                val lowerErrorMessage = dto.errorMessage?.lowercase(Locale.ROOT)
                ErrorEntity.Error(message, dto.errorCode, lowerErrorMessage, httpCode, dto.orderId)

            } catch (e: Exception) {
                val parseFailedMessage = "NetworkErrorHandler: ErrorDto parse failed — ${e.message}"
                val parseLogger = Log2.logger
                if ((parseLogger.config as LogConfig).minSeverity <= LogLevel2.Error) {
                    parseLogger.log(LogLevel2.Error, parseFailedMessage)
                }
                ErrorEntity.Error(errorMessage, null, null, httpCode, null)
            }
        } else {
            ErrorEntity.Error(errorMessage, null, null, httpCode, null)
        }
    }
}
