/*
 * Tests the group remote data source over a Ktor mock engine wrapped in BaseRemoteImpl on the
 * unconfined dispatcher. One test checks the exact POST path and JSON body for group creation, and
 * how the reply is mapped. The others show how failures become a ResultState.Error: an HTTP error
 * keeps its status and the server's detail, a transport IOException gives code 902, and a request
 * timeout gives code 900.
 */
package service

import dto.request.GroupRequest
import entity.ResultState
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.toByteArray
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import io.ktor.serialization.kotlinx.json.json
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GroupRemoteDataSourceImplTest {

    private val jsonHeaders = headersOf(HttpHeaders.ContentType, "application/json")

    /**
     * Dispatchers.Unconfined starts the work in the calling thread, so runBlocking drives the
     * request directly.
     */
    private fun dataSource(engine: MockEngine) = GroupRemoteDataSourceImpl(
        BaseRemoteImpl(
            Dispatchers.Unconfined,
            HttpClient(engine) {
                // ignoreUnknownKeys lets replies carry fields the response types do not declare
                // without failing decoding.
                install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
                install(HttpTimeout)
                defaultRequest { url("http://localhost/api/") }
            }
        )
    )

    @Test
    fun createGroupPostsTheBodyTheServerReadsAndMapsTheReply() = runBlocking {
        val engine = MockEngine { request ->
            assertEquals(HttpMethod.Post, request.method)
            assertEquals("/api/groups-chat/v1/groups", request.url.encodedPath)
            // The body is decoded back into the request type, so the assertion compares fields
            // rather than raw JSON text.
            val sent = Json.decodeFromString<GroupRequest.CreateGroupBody>(request.body.toByteArray().decodeToString())
            // The nulls passed to createGroup stay null in the body, and the member ids keep their
            // order.
            assertEquals(GroupRequest.CreateGroupBody("Team", null, null, listOf("u2", "u3")), sent)
            respond(
                """{"statusCode":201,"data":{"groupId":"g1","groupName":"Team","createdAt":"2024-01-01"}}""",
                HttpStatusCode.Created, jsonHeaders
            )
        }
        val result = dataSource(engine).createGroup("Team", null, null, listOf("u2", "u3"))
        result as ResultState.Success
        // The 201 Created status is kept as the response code rather than normalised to 200.
        assertEquals(201, result.responseCode)
        assertEquals("g1", result.data?.groupId)
        assertEquals("Team", result.data?.groupName)
    }

    @Test
    fun anErrorStatusBecomesAnErrorWithTheServerDetailAndStatus() = runBlocking {
        val engine = MockEngine {
            respond("""{"detail":"not a member","errorCode":"PERMISSION_DENIED"}""", HttpStatusCode.Forbidden, jsonHeaders)
        }
        val result = dataSource(engine).getGroupMembers("g1")
        result as ResultState.Error
        assertEquals(403, result.error.responseCode)
        // errorCode and detail are read from the error body, and the detail serves as the error's
        // message.
        assertEquals("PERMISSION_DENIED", result.error.errorCode)
        assertEquals("not a member", result.error.errorDetailsOrMessage)
    }

    @Test
    fun aTransportFailureBecomesCode902() = runBlocking {
        // Throwing inside the engine fails the call before any response exists.
        val engine = MockEngine { throw IOException("connection reset") }
        val result = dataSource(engine).clearGroupChat("g1")
        result as ResultState.Error
        // An IOException maps to 902, a different code from the timeout's 900 below.
        assertEquals(902, result.error.responseCode)
    }

    @Test
    fun aRequestTimeoutBecomesCode900() = runBlocking {
        // The timeout exception is thrown directly, so no real wait happens and the 6000 ms figure
        // only feeds the exception's message.
        val engine = MockEngine { throw HttpRequestTimeoutException("http://localhost/api/groups", 6000L) }
        val result = dataSource(engine).clearGroupChat("g1")
        result as ResultState.Error
        assertEquals(900, result.error.responseCode)
    }
}
