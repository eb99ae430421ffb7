/*
 * Uploads a byte array to a presigned URL with one HTTP PUT through the Ktor client held by
 * BaseRemoteImpl, and turns the outcome into a ResultState. The constructor captures everything
 * the request needs, so execute can be called directly. It sets timeouts, content type, body and
 * an optional progress callback, then sends the request. A 2xx response counts as success only
 * when it carries a non-blank ETag, which becomes the success value. Every other outcome, an HTTP
 * status or a thrown exception, is handed to impl.reportPresignedFailure with a status or error
 * code, and that call's return value is the result.
 */
package service

import co.touchlab.kermit.Logger
import entity.ErrorEntity
import entity.ResultState
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.preparePut
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import network.error.ErrorResponseParser
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.SerializationException

/**
 * Coroutine worker for [BaseRemoteImpl.putToPresignedUrl]: builds and executes a raw HTTP PUT
 * with Ktor, mapping the response/ETag into a [ResultState].
 */
class PutToPresignedUrlCoroutine(
    private val impl: BaseRemoteImpl,
    private val presignedUrl: String,
    private val contentType: String,
    private val body: ByteArray,
    private val onUpload: ((Long, Long?) -> Unit)?,
    private val timeoutMillis: Long,
) {

    /**
     * Returns Success with the unquoted ETag and the status code, or whatever
     * reportPresignedFailure returns; cancellation is the only exception that escapes.
     */
    suspend fun execute(): ResultState<String?> {
        return try {
            val response = impl.httpClient.preparePut {
                url(presignedUrl)
                timeout {
                    requestTimeoutMillis = timeoutMillis
                    // The connect timeout is fixed at 30000 ms whatever timeoutMillis is, while
                    // the whole-request and socket-inactivity limits both use timeoutMillis.
                    connectTimeoutMillis = 30000L
                    socketTimeoutMillis = timeoutMillis
                }
                // ContentType.parse throws on a malformed string; that happens inside the try and,
                // not being an IOException, lands in the generic branch with code 903.
                contentType(ContentType.parse(contentType))
                setBody(this@PutToPresignedUrlCoroutine.body)
                // The progress listener is installed only when a callback was given. If Ktor
                // reports no content length, the body size is substituted, so for a 2048-byte body
                // the callback sees a total of 2048 rather than null.
                onUpload?.let { callback ->
                    onUpload { bytesSent, contentLength ->
                        // Fall back to the payload size when the length is not known
                        callback(bytesSent, contentLength ?: this@PutToPresignedUrlCoroutine.body.size.toLong())
                    }
                }
            }.execute()

            if (response.status.isSuccess()) {
                // Surrounding whitespace and all leading and trailing double quotes are stripped,
                // so a header value of "abc" becomes abc; a missing header becomes the empty
                // string.
                val etag = response.headers[HttpHeaders.ETag]
                    ?.trim()
                    ?.trimStart('"')
                    ?.trimEnd('"')
                    .orEmpty()
                // A successful status without a usable ETag is still reported as a failure,
                // passing the 2xx status code.
                if (etag.isBlank()) {
                    impl.reportPresignedFailure(presignedUrl, response.status.value)
                } else {
                    ResultState.Success(etag, response.status.value)
                }
            } else {
                impl.reportPresignedFailure(presignedUrl, response.status.value)
            }
        } catch (e: Throwable) {
            // Rethrowing cancellation lets coroutine cancellation propagate instead of becoming an
            // error result.
            if (e is CancellationException) throw e
            Logger.e("S3 presigned PUT failed: ${e.message}")
            // Order matters: SocketTimeoutException is an IOException, so the timeout branch must
            // come before the IOException branch or timeouts would get code 902.
            val error = when (e) {
                is SocketTimeoutException, is ConnectTimeoutException -> ErrorEntity.Error(
                    "\u0633\u06cc\u0633\u062a\u0645 \u0645\u0648\u0642\u062a\u0627\u064b \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a\u060c \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                    responseCode = 900,
                )
                is SerializationException -> ErrorEntity.Error(
                    "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                    responseCode = 901,
                )
                is IOException -> ErrorEntity.Error(
                    "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637. \u0644\u0637\u0641\u0627\u064b \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0631\u062f\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                    responseCode = 902,
                )
                is ClientRequestException -> ErrorResponseParser.parseErrorResponse(e.response)
                else -> ErrorEntity.Error(
                    "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                    responseCode = 903,
                )
            }
            // The failure is reported with the mapped error's responseCode, for example 902 for a
            // plain IOException, or whatever code the parser assigned for a
            // ClientRequestException.
            impl.reportPresignedFailure(presignedUrl, error.responseCode)
        }
    }
}
