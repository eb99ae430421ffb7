/*
 * Drives sign-in, token refresh and device pairing through the app's own Koin graph, with only the
 * HTTP engine replaced by a Ktor MockEngine. The engine keeps the current access and refresh
 * tokens as mutable state and rotates them when a refresh request matches. It logs each request as
 * its path, whether its bearer equals the current access token, and its body, so tests can assert
 * the exact request sequence. Each test starts the app, drives a view model, waits for a Navigate
 * event or a state change, then checks stored tokens and the log.
 */
package view

import android.util.Base64
import androidx.lifecycle.SavedStateHandle
import app.base.Navigate
import app.di3.AppKoinPageTest
import app.di3.socketEdge
import app.di3.startApp
import app.linkdevice.LinkDevicePageViewModel
import app.navigation.NavigateToScreen
import app.socket.AuthenticationHandler
import app.token.AuthFlows
import app.token.Success
import datasource.UserLocalDataSource
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.http.headersOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.withTimeout
import navigation.destinations.LoginGraphDestinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import verification.OtpEntered
import verification.VerificationViewModel
import sessiondetails.SessionDetailsViewModel
import sessiondetails.TerminateSession

/** Signing in and out through the app's pages and Koin lists, the HTTP edge answering as stubs/server/rest.js does. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest : AppKoinPageTest() {
    /**
     * An entry reads "path signed body" when the bearer matches access, otherwise it holds the raw
     * bearer (empty when absent), trimmed.
     */
    private val asked = mutableListOf<String>()
    private var access = token(1)
    private var refresh = "r1"

    /**
     * A JWT-shaped string: a fixed header and signature around an unpadded URL-safe Base64 payload
     * with sub u1, deviceId d1 and counter n, so token(1) and token(2) differ.
     */
    private fun token(n: Int) = "h." + Base64.encodeToString("""{"sub":"u1","deviceId":"d1","n":$n}""".toByteArray(),
        Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) + ".s"

    private val engine = MockEngine { request ->
        val path = request.url.encodedPath.substringAfter("/api/").removePrefix("/")
        // Only byte-array bodies are read; any other body is logged as empty.
        val body = (request.body as? OutgoingContent.ByteArrayContent)?.bytes()?.decodeToString().orEmpty()
        val bearer = request.headers[HttpHeaders.Authorization]?.removePrefix("Bearer ")
        asked += "$path ${if (bearer == access) "signed" else bearer.orEmpty()} $body".trim()
        fun ok(data: String) = respond("""{"statusCode":200,"data":$data}""", HttpStatusCode.OK, headersOf(HttpHeaders.ContentType, "application/json"))
        // Paths not listed succeed only with the current access token as bearer; otherwise they
        // get 401.
        when (path) {
            "auth/v1/otp/send" -> ok("""{"success":true,"message":"code sent","otpId":"o1","remainSecond":120}""")
            "auth/v1/otp/verify" -> ok("""{"isNewUser":true,"accessToken":"$access","refreshToken":"$refresh"}""")
            "auth/v1/token/refresh" -> if (body == """{"refreshToken":"$refresh"}""") {
                // A refresh succeeds only with the current refresh token, then rotates to token(2)
                // and "r2". Any other body gets 401 with a terminal INVALID_REFRESH_TOKEN error.
                access = token(2); refresh = "r2"
                ok("""{"accessToken":"$access","refreshToken":"$refresh"}""")
            } else respond("""{"data":null,"error":{"code":"INVALID_REFRESH_TOKEN","terminal":true}}""", HttpStatusCode.Unauthorized)
            "auth/v1/qr/anon-token" -> ok("""{"anonToken":"anon1","token":"anon1","accessToken":"anon1"}""")
            "auth/v1/qr/request" -> ok("""{"pairingToken":"pair1","expiresAt":1766061000000}""")
            else -> if (bearer == access) ok("""{"success":true}""") else respond("""{"title":"Unauthorized"}""", HttpStatusCode.Unauthorized)
        }
    }

    /**
     * Starts the app's modules with the socket edge and this engine, so every HTTP client in the
     * graph reaches the mock.
     */
    private fun app(): Koin = startApp(socketEdge(), module { single<HttpClientEngine> { engine } })

    /**
     * Collects eagerly on an unconfined dispatcher, so a Navigate emitted during the next call is
     * caught.
     */
    private fun navigation(events: kotlinx.coroutines.flow.Flow<Any>) =
        CoroutineScope(UnconfinedTestDispatcher()).async { events.first { it is Navigate } as Navigate }

    /**
     * Blocks for at most 10 seconds waiting for the deferred.
     */
    private fun <T> await(deferred: kotlinx.coroutines.Deferred<T>) = runBlocking { withTimeout(10_000) { deferred.await() } }

    /**
     * AuthFlows holds the tokens globally; resetting them keeps one test's session out of the
     * next.
     */
    @After
    fun clearSession() {
        AuthFlows.accessToken.value = null
        AuthFlows.refreshToken.value = null
    }

    @Test
    fun thePhoneAndCodePagesSignInAndKeepBothTokens() {
        val koin = app()
        val phone = koin.get<AuthViewModel>()
        val toCode = navigation(phone.events)
        phone.onEvent(OnMobileNumberChanged("9123456789"))
        phone.onEvent(SendOtp)
        val route = (await(toCode).navigationCommand as NavigateToScreen).destination as LoginGraphDestinations.VerificationDestination

        val code = koin.get<VerificationViewModel> {
            parametersOf(SavedStateHandle(mapOf("mobileNumber" to route.mobileNumber, "initialRemainSecond" to route.initialRemainSecond)))
        }
        val toSetup = navigation(code.events)
        code.sendEvent(OtpEntered("123456"))

        assertEquals(LoginGraphDestinations.ProfileSetupDestination, (await(toSetup).navigationCommand as NavigateToScreen).destination)
        val users = koin.get<UserLocalDataSource>()
        assertEquals(listOf(access, "r1"), listOf(users.loadAccessToken(), users.getRefreshToken()))
    }

    /**
     * access is now "expired", so the first logout of d2 gets 401 and its stale bearer is logged
     * raw. The app then refreshes with r1, still sending the stale bearer, and retries signed with
     * the rotated token.
     */
    @Test
    fun loggingOutAnotherSessionWithAnExpiredAccessTokenRefreshesAndRetries() {
        val koin = app()
        val users = koin.get<UserLocalDataSource>()
        runBlocking { users.saveSessionToken(access); users.saveRefreshToken(refresh) }
        val stale = access
        access = "expired"
        val details = koin.get<SessionDetailsViewModel> { parametersOf(SavedStateHandle(mapOf("sessionId" to "d2"))) }
        val back = navigation(details.events)

        details.dispatchIntent(TerminateSession)
        await(back)

        assertEquals(listOf(
            "auth/v1/devices/logout $stale {\"deviceId\":\"d2\"}",
            "auth/v1/token/refresh $stale {\"refreshToken\":\"r1\"}",
            "auth/v1/devices/logout signed {\"deviceId\":\"d2\"}",
        ), asked)
        // The rotated refresh token is saved asynchronously, so the test polls for it.
        waitFor { users.getRefreshToken() == "r2" }
    }

    @Test
    fun theSocketsRefreshOfAnExpiredAccessTokenPostsTheStoredRefreshToken() {
        val koin = app()
        runBlocking { koin.get<UserLocalDataSource>().saveRefreshToken(refresh) }

        val result = runBlocking { koin.get<AuthenticationHandler>().refreshAccessToken("old") }

        assertEquals(Success(access, "r2"), result)
        assertEquals(listOf("auth/v1/token/refresh  {\"refreshToken\":\"r1\"}"), asked)
        assertEquals("r2", koin.get<UserLocalDataSource>().getRefreshToken())
    }

    @Test
    fun theLinkDevicePageShowsThePairingTokenAsItsQr() {
        val page = app().get<LinkDevicePageViewModel>()

        // The QR data is set only after both requests complete.
        waitFor { page.currentState.qrCodeData != null }

        assertEquals("pair1", page.currentState.qrCodeData)
        assertEquals(listOf("auth/v1/qr/anon-token", "auth/v1/qr/request anon1"), asked)
    }
}
