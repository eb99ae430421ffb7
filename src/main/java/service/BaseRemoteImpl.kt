/*
 * Wraps a Ktor HttpClient in one set of suspend calls that each return a ResultState instead of
 * throwing. The verb helpers (get, put, patch, post, delete, postMultipart, putBinary) only build
 * the request; each hands it as a lambda to safeApiCall. safeApiCall runs the lambda on
 * ioDispatcher, decodes the body on success, maps failures to ErrorEntity.Error codes and passes
 * every result to ErrorReporter. Calls to absolute URLs skip safeApiCall, report only their
 * failures through reportPresignedFailure, and hand uploads to PutToPresignedUrlCoroutine.
 */
package service

import assetloader.ErrorReporter
import entity.ErrorEntity
import entity.ResultState
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.delete
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import app.logging.Log2 as Log
import network.error.ErrorResponseParser

/**
 * Both constructor properties stay public because the public inline functions below read them, and
 * Kotlin forbids public inline bodies from touching non-public members.
 */
class BaseRemoteImpl(
    val ioDispatcher: CoroutineDispatcher,
    val httpClient: HttpClient
) {
    // Runs the request on the IO dispatcher, maps the response or failure to a ResultState and reports it.
    suspend inline fun <reified T> safeApiCall(
        method: String,
        route: String,
        crossinline block: suspend CoroutineScope.() -> HttpResponse
    ): ResultState<T> {
        // Switching to ioDispatcher lets callers start a request from any dispatcher; the caller
        // suspends until the ResultState is built.
        return withContext(ioDispatcher) {
            val result: ResultState<T> = try {
                val response = block()
                // A non-success status is parsed as an error body and never decoded as T.
                if (!response.status.isSuccess()) {
                    ResultState.Error(ErrorResponseParser.parseErrorResponse(response))
                } else {
                    try {
                        // The body is decoded as the reified T, so a type mismatch only shows up
                        // here. For example, a 200 whose JSON does not fit T becomes an Error with
                        // responseCode 200 and no message.
                        ResultState.Success(response.body<T>(), response.status.value)
                    } catch (e: Exception) {
                        ResultState.Error(ErrorEntity.Error(responseCode = response.status.value))
                    }
                }
            } catch (throwable: Throwable) {
                // Cancellation is rethrown so a cancelled coroutine stays cancelled instead of
                // turning into an Error result.
                if (throwable is CancellationException) throw throwable
                // A null message becomes the text "null" through toString, so the log call always
                // gets a string.
                val throwableMessage = throwable.message.toString()
                Log.e(throwableMessage)
                // Branch order matters: SocketTimeoutException is an IOException subclass, so the
                // timeout branch must come before the IOException branch to keep code 900. Other
                // I/O failures get 902, serialization failures 901 and anything else 903.
                val error: ErrorEntity.Error = when (throwable) {
                    is SocketTimeoutException, is ConnectTimeoutException, is HttpRequestTimeoutException -> {
                        ErrorEntity.Error(errorMessage = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید", responseCode = 900)
                    }

                    is ClientRequestException -> {
                        // When the client throws for an error status, the attached response goes
                        // through the same parser as a non-success status above.
                        ErrorResponseParser.parseErrorResponse(throwable.response)
                    }

                    is SerializationException -> {
                        ErrorEntity.Error(errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.", responseCode = 901)
                    }

                    is IOException -> {
                        ErrorEntity.Error(errorMessage = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید", responseCode = 902)
                    }

                    else -> {
                        ErrorEntity.Error(errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.", responseCode = 903)
                    }
                }
                ResultState.Error(error)
            }
            // Successes are reported too, not only errors. Every helper in this class passes a
            // non-empty method, so an empty method is the only way to skip reporting.
            if (method.isNotEmpty()) ErrorReporter.report(result, method, route)
            result
        }
    }

    /**
     * The helpers are inline with reified Response so that safeApiCall can decode the body into
     * that exact type.
     */
    suspend inline fun <reified Response : Any> get(
        route: String,
        headers: Map<String, Any?> = emptyMap(),
        parameters: Map<String, Any?> = emptyMap(),
        timeoutMillis: Long = 6000L
    ): ResultState<Response> {
        return safeApiCall(
            method = "GET",
            route = route
        ) {
            httpClient.get {
                url(route)

                // One timeoutMillis covers the whole request, the connection and socket
                // inactivity. With the 6000 ms default, the request fails after 6 s in any of
                // these phases.
                timeout {
                    requestTimeoutMillis = timeoutMillis
                    connectTimeoutMillis = timeoutMillis
                    socketTimeoutMillis  = timeoutMillis
                }

                // Header and parameter values go through Ktor's helpers, which turn each value
                // into a string and skip nulls.
                headers.forEach { (key, value) -> header(key, value) }
                parameters.forEach { (key, value) -> parameter(key, value) }
            }
        }
    }

    suspend inline fun <reified Response : Any> put(
        route: String,
        body: Any,
        headers: Map<String, Any?> = emptyMap(),
        parameters: Map<String, Any?> = emptyMap(),
        timeoutMillis: Long = 6000L
    ): ResultState<Response> {

        return safeApiCall(
            method = "PUT",
            route = route
        ) {
            // The Content-Type is set to JSON before the body is attached, so the client sends the
            // body as JSON.
            val response: HttpResponse = httpClient.put(urlString = route) {
                contentType(type = ContentType.Application.Json)
                timeout {
                    requestTimeoutMillis = timeoutMillis
                    connectTimeoutMillis = timeoutMillis
                    socketTimeoutMillis  = timeoutMillis
                }

                headers.forEach { (key, value) -> header(key, value) }
                parameters.forEach { (key, value) -> parameter(key, value) }

                setBody(body = body)
            }
            response
        }
    }

    suspend inline fun <reified Response : Any> patch(
        route: String,
        body: Any?,
        headers: Map<String, Any?> = emptyMap(),
        parameters: Map<String, Any?> = emptyMap(),
        timeoutMillis: Long = 6000L
    ): ResultState<Response> {
        return safeApiCall(
            method = "PATCH",
            route = route
        ) {
            val response: HttpResponse = httpClient.patch(urlString = route) {
                // Optionally set content type if body supplied
                if (body != null) contentType(ContentType.Application.Json)
                timeout {
                    requestTimeoutMillis = timeoutMillis
                    connectTimeoutMillis = timeoutMillis
                    socketTimeoutMillis  = timeoutMillis
                }

                headers.forEach { (key, value) -> header(key, value) }
                parameters.forEach { (key, value) -> parameter(key, value) }

                // Only attach body if provided; let caller control structure.
                if (body != null) setBody(body)
            }

            response
        }
    }

    /**
     * POST defaults to 20000 ms, longer than the 6000 ms used by the other JSON verbs.
     */
    suspend inline fun <reified Response : Any> post(
        route: String,
        body: Any,
        headers: Map<String, Any?> = emptyMap(),
        parameters: Map<String, Any?> = emptyMap(),
        timeoutMillis: Long = 20000L
    ): ResultState<Response> {

        return safeApiCall(
            method = "POST",
            route = route
        ) {
            val response: HttpResponse = httpClient.post(urlString = route) {
                contentType(type = ContentType.Application.Json)
                timeout {
                    requestTimeoutMillis = timeoutMillis
                    connectTimeoutMillis = timeoutMillis
                    socketTimeoutMillis  = timeoutMillis
                }

                headers.forEach { (key, value) -> header(key, value) }
                parameters.forEach { (key, value) -> parameter(key, value) }

                setBody(body = body)
            }
            response
        }
    }

    // --------------------------------------------------
// DELETE METHOD
// --------------------------------------------------
    suspend inline fun <reified Response : Any> delete(
        route: String,
        body: Any? = null,
        headers: Map<String, Any?> = emptyMap(),
        parameters: Map<String, Any?> = emptyMap(),
        timeoutMillis: Long = 6000L
    ): ResultState<Response> {

        return safeApiCall(
            method = "DELETE",
            route = route
        ) {
            // No Content-Type is set here, so a caller sending a DELETE body must pass one in
            // headers if the server needs it.
            val response: HttpResponse = httpClient.delete(urlString = route) {
                body?.let { setBody(body = it) }
                timeout {
                    requestTimeoutMillis = timeoutMillis
                    connectTimeoutMillis = timeoutMillis
                    socketTimeoutMillis  = timeoutMillis
                }

                headers.forEach { (key, value) -> header(key, value) }
                parameters.forEach { (key, value) -> parameter(key, value) }
            }
            response
        }
    }
    /**
     * Sends bytes as the only part of a multipart form, under field, with the given file name.
     */
    suspend inline fun <reified Response : Any> postMultipart(
        route: String,
        field: String,
        fileName: String,
        bytes: ByteArray,
        timeoutMs: Long = 30_000L
    ): ResultState<Response> = safeApiCall("POST", route) {
        httpClient.post(route) {
            // Only the request and socket timeouts are set here, so the connection phase keeps the
            // client's own connect timeout.
            timeout { requestTimeoutMillis = timeoutMs; socketTimeoutMillis = timeoutMs }
            setBody(MultiPartFormDataContent(formData {
                append(field, bytes, Headers.build {
                    // Each part is marked as raw octet-stream whatever the file type.
                    append(HttpHeaders.ContentType, "application/octet-stream")
                    append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                })
            }))
        }
    }

    /**
     * Uploads bytes as the raw request body rather than a JSON or form body, and decodes the
     * response through safeApiCall.
     */
    suspend inline fun <reified Response : Any> putBinary(
        route: String,
        bytes: ByteArray,
        headers: Map<String, Any?> = emptyMap(),
        contentType: String = "application/octet-stream",
        timeoutMs: Long = 60_000L
    ): ResultState<Response> = safeApiCall("PUT", route) {
        httpClient.put(route) {
            timeout { requestTimeoutMillis = timeoutMs; socketTimeoutMillis = timeoutMs }
            // Null header values are dropped explicitly before header() is called.
            headers.forEach { (k, v) -> if (v != null) header(k, v) }
            // Content-Type is written as a plain header from the caller's string, so any media
            // type can be sent without parsing it into a ContentType.
            header(HttpHeaders.ContentType, contentType)
            setBody(bytes)
        }
    }

    /**
     * Shared failure path for the absolute-URL calls: it reports the code and URL and
     * returns an error holding only that code.
     */
    @PublishedApi
    internal fun <T> reportPresignedFailure(url: String, code: Int): ResultState<T> {
        // The error carries only the code, with no message.
        val error = ResultState.Error<T>(ErrorEntity.Error(responseCode = code))
        // The fixed label "presigned" takes the place of an HTTP verb, so these failures are
        // reported apart from the verb-based calls.
        ErrorReporter.report(error, "presigned", url)
        return error
    }

    /**
     * Downloads raw bytes from a full URL. Unlike safeApiCall, it reports only failures and never
     * maps them to the 900–903 codes.
     */
    suspend fun getBytesFromAbsoluteUrl(
        url: String,
        timeoutMs: Long = 60_000L
    ): ResultState<ByteArray> = withContext(ioDispatcher) {
        try {
            val resp = httpClient.get(urlString = url) {
                timeout { requestTimeoutMillis = timeoutMs; socketTimeoutMillis = timeoutMs }
            }
            // A non-success status is reported with the server's own code, for example 403 becomes
            // Error(403).
            if (resp.status.isSuccess()) ResultState.Success(resp.body<ByteArray>(), resp.status.value) else reportPresignedFailure(url, resp.status.value)
        } catch (e: HttpRequestTimeoutException) {
            // A request timeout is reported as 408, even though no server sent that status.
            reportPresignedFailure(url, 408)
        } catch (e: CancellationException) {
            // Cancellation is rethrown after the timeout catch, so it is not turned into the 0
            // code below.
            throw e
        } catch (t: Throwable) {
            // Any other failure, such as a DNS or connection error, becomes code 0.
            reportPresignedFailure(url, 0)
        }
    }

    /** PUTs [bytes] to a presigned storage URL; the result carries the returned ETag. */
    suspend fun putToPresignedUrl(
        url: String,
        bytes: ByteArray,
        contentType: String = "application/octet-stream",
        timeoutMs: Long = 600_000L,
        onProgress: ((Long, Long?) -> Unit)? = null
    ): ResultState<String?> = withContext(ioDispatcher) {
        // The upload is delegated to PutToPresignedUrlCoroutine, which is given this instance, and
        // runs on ioDispatcher. The long 600_000 ms default applies to that call.
        PutToPresignedUrlCoroutine(this@BaseRemoteImpl, url, contentType, bytes, onProgress, timeoutMs).execute()
    }
}
