/*
 * Tests the auth remote data source against Ktor mock engines, with a real UserLocalDataSourceImpl
 * on SessionCrypto-wrapped Robolectric preferences as the session store. Each data source gets two
 * clients built over the same engine, one inside BaseRemoteImpl and one passed directly. The OTP
 * test reopens the store to show that the session persists. The refresh tests show that a 401
 * refusal becomes a TerminalFailure whatever the body's terminal flag says.
 */
package service

import android.util.Base64
import app.contacts.PreferencesStore
import app.data.SessionCrypto
import app.flow.FlowDataManager
import app.token.TerminalFailure
import entity.ResultState
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.UserLocalDataSourceImpl

/** Signing in with a code stores the session the server returns; a refused refresh token ends the session. */
@RunWith(RobolectricTestRunner::class)
class AuthRemoteDataSourceImplTest {
    private val jsonHeaders = headersOf(HttpHeaders.ContentType, "application/json")
    private val prefs = PreferencesStore(RuntimeEnvironment.getApplication()).apply {
        // the cipher key and IV (Robolectric has no AndroidKeyStore to make them)
        putString("SLKgvHOaWU", Base64.encodeToString(ByteArray(16) { it.toByte() }, Base64.DEFAULT))
        putString("9aw7H8MImW", Base64.encodeToString(ByteArray(16), Base64.DEFAULT))
    }

    /**
     * Builds a new store on each call, so reading through a fresh instance shows the values came
     * back from preferences.
     */
    private fun store() = UserLocalDataSourceImpl(SessionCrypto(prefs, FlowDataManager(prefs)))

    private fun client(engine: MockEngine) = HttpClient(engine) {
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
        install(HttpTimeout)
        // Relative paths resolve under the localhost api base, so the engine sees paths starting
        // with /api/.
        defaultRequest { url("http://localhost/api/") }
    }

    private fun dataSource(engine: MockEngine) =
        AuthRemoteDataSourceImpl(BaseRemoteImpl(Dispatchers.Unconfined, client(engine)), store(), client(engine))

    @Test
    fun verifyOtpStoresTheSessionForTheNextStart() = runBlocking {
        // The token's middle segment is URL-safe Base64 JSON with no padding or line breaks, so
        // the data source can read sub and deviceId from it; h and s fill the other two
        // dot-separated segments.
        val claims = Base64.encodeToString("""{"sub":"user-1","deviceId":"dev-9"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val access = "h.$claims.s"
        val engine = MockEngine { request ->
            assertEquals("/api/auth/v1/otp/verify", request.url.encodedPath)
            respond("""{"statusCode":200,"data":{"isNewUser":false,"accessToken":"$access","refreshToken":"r1"}}""", HttpStatusCode.OK, jsonHeaders)
        }
        val result = dataSource(engine).verifyOtp("+989120000000", "12345")
        assertEquals("r1", (result as ResultState.Success).data?.refreshToken)

        val reopened = store()
        assertEquals(access, reopened.loadAccessToken())
        // sub is kept as the secondary token and deviceId as the stored token.
        assertEquals("user-1", reopened.getSecondaryToken())
        assertEquals("dev-9", reopened.getStoredToken())
    }

    @Test
    fun aRefusedRefreshTokenIsTerminal() = runBlocking {
        val engine = MockEngine {
            respond("""{"data":null,"error":{"code":"INVALID_REFRESH_TOKEN","terminal":true}}""", HttpStatusCode.Unauthorized, jsonHeaders)
        }
        // The error code from the body and the 401 status are both carried into the
        // TerminalFailure.
        assertEquals(TerminalFailure("INVALID_REFRESH_TOKEN", 401), dataSource(engine).refreshToken("old"))
    }

    @Test
    fun aRefreshAnswered401IsTerminalEvenWhenTheBodySaysNotTerminal() = runBlocking {
        val engine = MockEngine {
            respond("""{"data":null,"error":{"code":"INVALID_REFRESH_TOKEN","terminal":false}}""", HttpStatusCode.Unauthorized, jsonHeaders)
        }
        // Same result despite terminal false: the 401 status alone makes the failure terminal.
        assertEquals(TerminalFailure("INVALID_REFRESH_TOKEN", 401), dataSource(engine).refreshToken("old"))
    }
}
