/*
 * Runs FileUploadRepositoryImpl through the real FileUploadRemoteDataSourceImpl and BaseRemoteImpl
 * over a Ktor MockEngine, so the test checks both the requests the repository builds and how it
 * reads the answers. The engine logs each request and answers by path. The uploads path returns a
 * session with one part URL, /p1 returns an empty body with an ETag header, and any other path
 * returns a completed upload. The test runs initiate, part upload and complete in that order, and
 * feeds each step's output into the next.
 */
package repository

import entity.ResultState
import entity.request.CompleteUploadRequest
import entity.request.InitiateUploadRequest
import entity.request.UploadPart
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.HttpHeaders
import io.ktor.http.content.OutgoingContent
import io.ktor.http.headersOf
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.BaseRemoteImpl
import service.FileUploadRemoteDataSourceImpl

/** A multipart upload: the session's part URL takes the bytes, and its ETag completes the upload. */
@RunWith(RobolectricTestRunner::class)
class FileUploadRepositoryImplTest {
    /**
     * Each entry is "METHOD path body", trimmed, so a request with no byte-array body ends at its
     * path.
     */
    private val requests = mutableListOf<String>()
    private val json = headersOf(HttpHeaders.ContentType, "application/json")
    private val repo = FileUploadRepositoryImpl(FileUploadRemoteDataSourceImpl(BaseRemoteImpl(Dispatchers.Unconfined,
        HttpClient(MockEngine { request ->
            val body = (request.body as? OutgoingContent.ByteArrayContent)?.bytes()?.decodeToString().orEmpty()
            // The body is read only when it is ByteArrayContent; any other content is logged as an
            // empty body.
            requests += "${request.method.value} ${request.url.encodedPath} $body".trim()
            // Matching uses encodedPath alone, so the host of the part URL is ignored and only its
            // /p1 path counts.
            when (request.url.encodedPath) {
                "/api/file-manager/v1/uploads" -> respond("""{"sessionId":"s1","fileId":"f1","partUrls":[{"partNumber":1,"url":"http://blob.test/p1","expiresAt":null}],"recommendedConcurrency":null,"expiresAt":null}""", headers = json)
                "/p1" -> respond("", headers = headersOf(HttpHeaders.ETag, " \"tag1\" "))
                else -> respond("""{"fileId":"f1","status":"COMPLETED"}""", headers = json)
            }
        }) {
            // ignoreUnknownKeys lets the decoder skip JSON fields that the response types do not
            // declare.
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
            install(HttpTimeout)
            // Relative request paths resolve under the api base, which is how the initiate call
            // lands on /api/file-manager/v1/uploads.
            defaultRequest { url("http://localhost/api/") }
        })))

    @Test
    fun aPartIsPutAndItsETagCompletesTheUpload() = runBlocking {
        val session = (repo.initiateUpload(InitiateUploadRequest(3, "chat")) as ResultState.Success).data
        val etag = (repo.uploadPartToS3(session.partUrls.single().url, byteArrayOf(1, 2, 3)) as ResultState.Success).data
        // The header arrives padded with spaces and wrapped in quotes, yet the repository returns
        // the bare tag1.
        assertEquals("tag1", etag)
        val done = repo.completeUpload(session.sessionId, CompleteUploadRequest(listOf(UploadPart(1, etag!!))))
        assertEquals("f1", (done as ResultState.Success).data.fileId)
        // The completion is a POST to the session's complete path, with the part number and the
        // bare ETag in its JSON body.
        assertEquals("""POST /api/file-manager/v1/uploads/s1/complete {"parts":[{"partNumber":1,"etag":"tag1"}]}""", requests.last())
    }
}
