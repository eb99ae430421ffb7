/*
 * Drives the profile picture repository over a Ktor mock engine that routes by path. The routes
 * cover a download-URL lookup, the blob itself, an upload-URL request, a blob PUT that answers
 * with an ETag, and a generic JSON success for anything else. Every request is logged as method,
 * path and body, so tests can count round trips and inspect the confirm call. Downloaded bytes go
 * to disk through FileCacheManager and the image URL goes into ProfilePictureCacheStore, both
 * built on the Robolectric application.
 */
package repository

import app.core.FileCacheManager
import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import app.sync.ProfilePictureCacheStore
import entity.ResultState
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
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import service.BaseRemoteImpl
import service.ProfilePictureRemoteDataSourceImpl

/** A profile picture is fetched once and kept on disk; an upload is confirmed with the storage's ETag. */
@RunWith(RobolectricTestRunner::class)
class ProfilePictureRepositoryImplTest {
    private val app = RuntimeEnvironment.getApplication()
    private val requests = mutableListOf<String>()
    private val json = headersOf(HttpHeaders.ContentType, "application/json")
    private val http = HttpClient(MockEngine { request ->
        val body = (request.body as? OutgoingContent.ByteArrayContent)?.bytes()?.decodeToString().orEmpty()
        requests += "${request.method.value} ${request.url.encodedPath} $body".trim()
        when (request.url.encodedPath) {
            "/api/file-manager/v1/profile-picture/u1/download" -> respond("""{"url":"http://blob.test/pic1"}""", headers = json)
            "/pic1" -> respond(byteArrayOf(1, 2, 3))
            "/api/file-manager/v1/profile-picture/upload-url" -> respond("""{"url":"http://blob.test/put","fileId":"pic_9"}""", headers = json)
            "/put" -> respond("", headers = headersOf(HttpHeaders.ETag, "\"e1\""))
            else -> respond("""{"statusCode":200}""", headers = json)
        }
    }) {
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
        install(HttpTimeout)
        // Relative request paths resolve under the localhost api base, which is why the routed
        // paths begin with /api/.
        defaultRequest { url("http://localhost/api/") }
    }
    /**
     * Answers getUserIdValue with u1 and throws on any other method, so u1 is the current user for
     * every call the repository makes.
     */
    private val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, m, _ ->
        if (m.name == "getUserIdValue") "u1" else error(m.name)
    } as UserRepository
    private val cache = ProfilePictureCacheStore(DatabaseManager(DatabaseDriverFactory(app)))
    private val repo = ProfilePictureRepositoryImpl(
        ProfilePictureRemoteDataSourceImpl(BaseRemoteImpl(Dispatchers.Unconfined, http)), cache, users, FileCacheManager(app)
    )

    @Test
    fun aFetchedPictureIsSavedAndThenServedFromDisk() = runBlocking {
        val path = (repo.getProfilePictureUrl("u1") as ResultState.Success).data
        assertArrayEquals(byteArrayOf(1, 2, 3), File(path).readBytes())
        assertEquals("http://blob.test/pic1", cache.peekCachedEntry("u1")?.imageUrl)
        assertEquals(path, (repo.getProfilePictureUrl("u1") as ResultState.Success).data)
        // Two requests in total, the URL lookup and the blob download, show that the second read
        // was served from disk without going to the network.
        assertEquals(2, requests.size)
    }

    @Test
    fun anUploadIsConfirmedWithTheETagAndKeptAsTheOwnAvatar() = runBlocking {
        assert(repo.uploadProfilePicture("image/jpeg", byteArrayOf(7, 8)) is ResultState.Success)
        // The ETag header arrives quoted, yet the confirm body carries e1 without quotes, paired
        // with the fileId from the upload-URL reply.
        assertEquals("""POST /api/file-manager/v1/profile-picture/confirm {"etag":"e1","fileId":"pic_9"}""", requests.last())
        // The uploaded bytes are also written to u1's own avatar path, read here through a fresh
        // FileCacheManager.
        assertArrayEquals(byteArrayOf(7, 8), File(FileCacheManager(app).getProfileAvatarPath("u1")!!).readBytes())
    }
}
