/*
 * Tests the signal key-bundle fetch against a Ktor MockEngine that returns a fixed JSON body and
 * can check each request's path and query. The client uses JSON content negotiation that ignores
 * unknown keys, a timeout plugin and a base URL ending in /api/, so relative request paths resolve
 * under it.
 */
package service

import entity.ResultState
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.HttpHeaders
import io.ktor.http.headersOf
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignalRemoteDataSourceImplTest {

    /**
     * check sees the encoded path plus query of each request, and the Unconfined dispatcher runs
     * the call on the test's own thread.
     */
    private fun dataSource(reply: String, check: (String) -> Unit = {}) = SignalRemoteDataSourceImpl(
        BaseRemoteImpl(
            Dispatchers.Unconfined,
            HttpClient(MockEngine { request ->
                check(request.url.encodedPathAndQuery)
                respond(reply, headers = headersOf(HttpHeaders.ContentType, "application/json"))
            }) {
                install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
                install(HttpTimeout)
                defaultRequest { url("http://localhost/api/") }
            }
        )
    )

    @Test
    fun fetchKeysAsksForTheUsersDeviceBundleAndMapsIt() = runBlocking {
        val reply = """{"statusCode":200,"data":{"registrationId":7,"identityPublicKey":"aWQ=",
            "signedPreKey":{"id":1,"publicKey":"c3Br","signature":"c2ln"},
            "oneTimePreKeys":[{"id":5,"publicKey":"b3Rr"}]}}"""
        val result = dataSource(reply) {
            // The user id goes in the path and the device id in the query.
            assertEquals("/api/signal/v1/keys/bundle/u1?deviceId=d2", it)
        }.fetchKeys("u1", "d2")
        // The cast throws if the result is not a Success, failing the test, and smart-casts result
        // for the lines below.
        result as ResultState.Success
        assertEquals(7, result.data.registrationId)
        assertEquals("c2ln", result.data.signedPreKey.signature)
        assertEquals(5, result.data.oneTimePreKeys.single().id)
    }

    @Test
    fun aBundleReplyWithoutDataIsAnErrorCarrying200() = runBlocking {
        val result = dataSource("""{"statusCode":200,"data":null}""").fetchKeys("u1", "d2")
        // A 200 envelope with null data still becomes an Error, and that error keeps the
        // envelope's status code.
        result as ResultState.Error
        assertEquals(200, result.error.responseCode)
    }
}
