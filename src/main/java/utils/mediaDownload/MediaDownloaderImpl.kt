/*
 * Downloads remote media into memory or onto disk, after turning a file id into a download
 * descriptor through a backend request that can carry a bearer token. Each public method first
 * decides whether the download may run: it runs on high priority or when the policy check for the
 * scope allows it, and previews skip the check. Each public method resolves the descriptor through
 * resolveDownloadUrl and then fetches the descriptor's URL with a new HTTP client that is closed
 * in a finally block. Failures are logged and returned as null or as an unsuccessful result, and
 * coroutine cancellation is rethrown.
 */
package utils.mediaDownload

import app.core.FileUtils
import dataModel.RemoteAddress
import download.DownloadScope
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.onDownload
import io.ktor.client.request.header
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentLength
import io.ktor.http.isSuccess
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import app.logging.Log2 as Log
import app.config.LogLevel2 as LogLevel
import useCase.CheckAutoDownloadPolicyUseCase

class MediaDownloaderImpl(
    private val engine: HttpClientEngine,
    private val policyChecker: CheckAutoDownloadPolicyUseCase,
    private val fileUtils: FileUtils,
) : MediaDownloader {


    /**
     * Returns the whole body, or null when the policy blocks it, the descriptor cannot be
     * resolved, the status is not a success, or the request throws.
     */
    override suspend fun downloadBytes(
        fileId: String,
        token: String,
        priority: DownloadPriority,
        scope: DownloadScope,
        onProgress: ((Float) -> Unit)?,
    ): ByteArray? {
        // 🔥 High priority bypasses the auto-download policy
        if (priority == DownloadPriority.HIGH || policyChecker.shouldDownload(scope)) {
            // Dynamically resolve the download URL using the injected token
            val urlResponse = resolveDownloadUrl(fileId, token, isPreview = false) ?: return null
            // This client has no Authorization default, so the descriptor's URL is fetched without
            // the bearer token.
            val client = HttpClient(engine)
            return try {
                val response = client.prepareGet {
                    url(urlResponse.url)
                    if (onProgress != null) {
                        // Progress is the received fraction of the Content-Length, so 250 of 1000
                        // bytes reports 0.25; when the length is unknown or zero, nothing is
                        // reported.
                        onDownload { bytesReceived, contentLength ->
                            if (contentLength != null && contentLength > 0L) {
                                onProgress(bytesReceived.toFloat() / contentLength)
                            }
                        }
                    }
                }.execute()
                // A non-2xx status yields null, so the bytes of an error body are never returned.
                if (!response.status.isSuccess()) null else response.body<ByteArray>()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the calling coroutine stops; the generic catch below
                // would otherwise swallow it.
                throw e
            } catch (e: Exception) {
                val message = "MediaDownloaderImpl: downloadBytes failed for $fileId: ${e.message}"
                // The level check skips processLog when Error is below the configured minimum.
                if (Log.config.minLevel <= LogLevel.Error) {
                    Log.processLog(LogLevel.Error, null, null, message)
                }
                null
            } finally {
                client.close()
            }
        } else {
            val message = "MediaDownloaderImpl: Direct downloadBytes for $fileId is BLOCKED by settings ($scope)."
            if (Log.config.minLevel <= LogLevel.Info) {
                Log.processLog(LogLevel.Info, null, null, message)
            }
            return null
        }
    }

    /**
     * No progress callback is offered, and any failure or non-success status gives null.
     */
    override suspend fun downloadPreviewBytes(fileId: String, token: String): ByteArray? {
        // Previews skip the auto-download policy check.
        val urlResponse = resolveDownloadUrl(fileId, token, isPreview = true) ?: return null
        val client = HttpClient(engine)
        return try {
            val response = client.prepareGet {
                url(urlResponse.url)
            }.execute()
            if (!response.status.isSuccess()) null else response.body<ByteArray>()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val message = "MediaDownloaderImpl: downloadPreviewBytes failed for $fileId: ${e.message}"
            if (Log.config.minLevel <= LogLevel.Error) {
                Log.processLog(LogLevel.Error, null, null, message)
            }
            null
        } finally {
            client.close()
        }
    }

    /**
     * Streams the file to path and resumes from offset with an HTTP Range request; the result
     * reports the bytes on disk and whether the expected total was reached.
     */
    override suspend fun downloadToFile(
        fileId: String,
        token: String,
        path: String,
        offset: Long,
        priority: DownloadPriority,
        scope: DownloadScope,
        onProgress: ((Float) -> Unit)?,
    ): StreamDownloadResult {
        // 🔥 High priority bypasses the auto-download policy
        if (!(priority == DownloadPriority.HIGH || policyChecker.shouldDownload(scope))) {
            val message = "MediaDownloaderImpl: downloadToFile for $fileId is BLOCKED by settings ($scope)."
            if (Log.config.minLevel <= LogLevel.Info) {
                Log.processLog(LogLevel.Info, null, null, message)
            }
            // A blocked call reports zero bytes on disk without reading the file, whatever offset
            // was passed.
            return StreamDownloadResult(
                success = false,
                bytesOnDisk = 0L,
                expectedTotal = null,
                discardPartial = false,
            )
        }

        // Progress 0 is reported before the descriptor request, so callers see it even if
        // resolving then fails.
        onProgress?.invoke(0.0f)

        val urlResponse = resolveDownloadUrl(fileId, token, isPreview = false)
            ?: return StreamDownloadResult(false, 0L, null, false)

        // ciphertextSize is the expected length; when it is null, completion cannot be checked and
        // any stream that ends normally counts as success.
        val totalBytes = urlResponse.ciphertextSize
        var requestOffset = if (offset < 0L) 0L else offset
        // No request is made when the file already holds the full length; offset 1000 with total
        // 1000 returns success with 1000 bytes on disk.
        if (totalBytes != null && totalBytes > 0L && requestOffset >= totalBytes) {
            return StreamDownloadResult(
                success = true,
                bytesOnDisk = requestOffset,
                expectedTotal = totalBytes,
                discardPartial = false,
            )
        }

        val client = HttpClient(engine)
        return try {
            val request = client.prepareGet {
                url(urlResponse.url)
                if (requestOffset > 0L) {
                    header(HttpHeaders.Range, "bytes=$requestOffset-")
                }
            }
            // Streams the body to the file, appending after the bytes already on disk
            request.execute { response ->
                if (!response.status.isSuccess()) {
                    // On an error status the file is left untouched, and the offset that was
                    // passed comes back as bytesOnDisk.
                    return@execute StreamDownloadResult(false, requestOffset, totalBytes, false)
                }
                // With total 1000 and offset 400, a body of length 600 counts as the remainder
                // even if the server answered 200 instead of 206.
                val isRangeRemainder = totalBytes != null && response.contentLength() == totalBytes - requestOffset
                // When totalBytes is null, any non-206 answer to a resumed request restarts from
                // zero.
                if (requestOffset > 0L && response.status != HttpStatusCode.PartialContent && !isRangeRemainder) {
                    // The range was not honoured, so the full body replaces the partial file; a
                    // body of exactly the missing length is still appended.
                    requestOffset = 0L
                }
                // Opening with append false truncates the file, so a restart overwrites the
                // earlier partial bytes.
                response.bodyAsChannel().toInputStream().use { input ->
                    FileOutputStream(path, requestOffset > 0L).use { output ->
                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            // requestOffset becomes the running count of bytes on disk, so after a
                            // restart progress climbs again from 0.
                            requestOffset += read
                            if (totalBytes != null && totalBytes > 0L) {
                                onProgress?.invoke(requestOffset.toFloat() / totalBytes)
                            }
                        }
                    }
                }
                // A stream that ends short, such as 900 of 1000 bytes, gives success false with
                // 900 on disk for a later resume.
                StreamDownloadResult(
                    success = totalBytes == null || requestOffset >= totalBytes,
                    bytesOnDisk = requestOffset,
                    expectedTotal = totalBytes,
                    discardPartial = false,
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val message = "MediaDownloaderImpl: downloadToFile failed for $fileId: ${e.message}"
            if (Log.config.minLevel <= LogLevel.Error) {
                Log.processLog(LogLevel.Error, null, null, message)
            }
            // After an exception, bytesOnDisk is read back from the file at path and not taken
            // from requestOffset.
            StreamDownloadResult(
                success = false,
                bytesOnDisk = fileUtils.getFileSize(path),
                expectedTotal = totalBytes,
                discardPartial = false,
            )
        } finally {
            client.close()
        }
    }

    /**
     * Fetches the download descriptor for a file.
     * Handles previews, full files, and already-absolute URLs.
     */
    private suspend fun resolveDownloadUrl(fileId: String, token: String, isPreview: Boolean): FileDownloadUrlDto? {
        // Absolute URLs are requested as they are
        val isAbsoluteUrl = fileId.startsWith("http://") || fileId.startsWith("https://")

        // Build the endpoint from the id; ids containing a path separator are rejected
        val url = if (isAbsoluteUrl) fileId else {
            // A relative id containing a slash returns null before any request is made, which
            // keeps the id to a single path segment after files/.
            if (fileId.contains("/")) null else {
                // The id abc becomes baseUrl plus file-manager/v1/files/abc/download, or
                // .../abc/preview/download for previews.
                val endpointSuffix = if (isPreview) "preview/download" else "download"
                "${RemoteAddress.baseUrl}file-manager/v1/files/$fileId/$endpointSuffix"
            }
        } ?: return null

        // The bearer token is only sent to the configured backend
        val sendToken = !isAbsoluteUrl || fileId.startsWith("${RemoteAddress.baseUrl}")

        // When sendToken is false, the descriptor request goes out with no Authorization header.
        val client = HttpClient(engine) {
            if (sendToken) {
                defaultRequest {
                    header(HttpHeaders.Authorization, "Bearer $token")
                }
            }
        }
        return try {
            val response = client.prepareGet {
                url(url)
            }.execute()

            // The status is not checked here; a body that does not decode as FileDownloadUrlDto
            // throws into the catch below, and the method returns null.
            val rawString = response.bodyAsText()
            MediaJson.json.decodeFromString(FileDownloadUrlDto.serializer(), rawString)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val message = "MediaDownloaderImpl: resolveDownloadUrl failed for $fileId (preview=$isPreview): ${e.message}"
            if (Log.config.minLevel <= LogLevel.Error) {
                Log.processLog(LogLevel.Error, null, null, message)
            }
            null
        } finally {
            client.close()
        }
    }
}
