/*
 * Covers a returning user's OTP sign-in through profile setup to home, and a device linked by QR
 * pairing, including a restart. It runs on the app's Koin graph with a MockEngine HTTP edge, a
 * SignalRepository proxy and an in-process gRPC service for the display name. Main is one
 * unconfined test dispatcher whose scheduler the tests advance by hand to drive the link page's
 * polling. The engine logs each path, and the Signal proxy records the access token current at
 * each key upload, so tests can check which session an upload used.
 */
package view

import android.util.Base64
import androidx.lifecycle.SavedStateHandle
import app.base.Navigate
import app.di3.AppKoinPageTest
import app.di3.serveGrpcHere
import app.di3.socketEdge
import app.di3.startApp
import app.linkdevice.LinkDevicePageViewModel
import app.navigation.NavigateToScreen
import app.startup2.AppReadinessCoordinator
import app.startup2.Ready
import app.token.AuthFlows
import com.sky.messenger.useraccount.UpdateDisplayNameRequest
import com.sky.messenger.useraccount.UpdateDisplayNameResponse
import com.sky.messenger.useraccount.UserAccountExternalServiceGrpcKt
import entity.ResultState
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.http.headersOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import navigation.destinations.HomeGraphDestinations
import navigation.destinations.LoginGraphDestinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import repository.SignalRepository
import repository.UserRepository
import verification.OtpEntered
import verification.VerificationViewModel
import view.profilesetup.OnDisplayNameChanged
import view.profilesetup.ProfileSetupEvent
import view.profilesetup.ProfileSetupViewModel

/** A returning user's sign-in and a linked device's, on the app's Koin lists, the HTTP edge answering as stubs/server/rest.js does. */
@RunWith(RobolectricTestRunner::class)
class ReturningUserLoginTest : AppKoinPageTest() {
    /**
     * Kept in a field so pollUntil can advance its virtual clock.
     */
    private val main = UnconfinedTestDispatcher()
    private val asked = mutableListOf<String>()
    /**
     * A JWT-shaped string whose payload is the given claims in unpadded URL-safe Base64.
     */
    private fun jwt(claims: String) = "h." + Base64.encodeToString(claims.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) + ".s"
    private val access = jwt("""{"sub":"u1","deviceId":"d1"}""")
    /**
     * The session token that qr/complete returns; the restart test swaps in an expired one.
     */
    private var linkedSession = access
    /**
     * Body of each token refresh request, in order.
     */
    private val refreshes = mutableListOf<String>()

    private val engine = MockEngine { request ->
        val path = request.url.encodedPath.substringAfter("/api/").removePrefix("/")
        val body = (request.body as? OutgoingContent.ByteArrayContent)?.bytes()?.decodeToString().orEmpty()
        // Only the path is logged here, with no bearer or body.
        asked += path
        fun ok(data: String) = respond("""{"statusCode":200,"data":$data}""", HttpStatusCode.OK, headersOf(HttpHeaders.ContentType, "application/json"))
        // qr/complete echoes the deviceId captured from the request body and answers
        // signalDeviceId 77 and refresh token rl1. A body without a deviceId makes the handler
        // throw on `!!`.
        when (path) {
            "auth/v1/otp/send" -> ok("""{"success":true,"message":"code sent","otpId":"o1","remainSecond":120}""")
            "auth/v1/otp/verify" -> ok("""{"isNewUser":false,"accessToken":"$access","refreshToken":"r1"}""")
            "auth/v1/qr/anon-token" -> ok("""{"anonToken":"anon1","token":"anon1","accessToken":"anon1"}""")
            "auth/v1/qr/request" -> ok("""{"pairingToken":"pair1","expiresAt":1766061000000}""")
            "auth/v1/qr/status" -> ok("""{"status":"approved","approved":true,"expired":false,"sessionId":"s1","userId":"u1"}""")
            "auth/v1/qr/complete" -> ok("""{"sessionId":"$linkedSession","refreshToken":"rl1","signalDeviceId":77,"userId":"u1",""" +
                """"deviceId":"${Regex("\"deviceId\":\"(\\w+)\"").find(body)!!.groupValues[1]}"}""")
            "auth/v1/token/refresh" -> ok("""{"accessToken":"$access","refreshToken":"rl2"}""").also { refreshes += body }
            else -> ok("""{"success":true}""")
        }
    }

    // The device's Signal keys (libsignal has no native library here): the upload records the bearer it goes with.
    private val uploads = mutableListOf<String?>()
    /**
     * uploadKeys succeeds and records AuthFlows.accessToken at that moment. Any other method
     * throws.
     */
    private val signal = java.lang.reflect.Proxy.newProxyInstance(SignalRepository::class.java.classLoader, arrayOf(SignalRepository::class.java)) { _, m, _ ->
        if (m.name == "uploadKeys") ResultState.Success(Unit, 200).also { uploads += AuthFlows.accessToken.value } else error("unexpected ${m.name}")
    } as SignalRepository

    /**
     * Replaces the HTTP engine and SignalRepository in the app graph.
     */
    private fun app(): Koin = startApp(socketEdge(), module { single<HttpClientEngine> { engine }; single { signal } })

    private fun navigation(events: Flow<Any>) = CoroutineScope(UnconfinedTestDispatcher()).async { events.first { it is Navigate } as Navigate }

    /**
     * Waits up to 10 seconds. A command that is not NavigateToScreen fails the cast.
     */
    private fun destination(deferred: Deferred<Navigate>) =
        (runBlocking { withTimeout(10_000) { deferred.await() } }.navigationCommand as NavigateToScreen).destination

    // The page's 2 s poll waits on the main clock; its wait may start only after the QR shows.
    private fun pollUntil(done: Deferred<*>) = waitFor { main.scheduler.advanceTimeBy(2_500); done.isCompleted }

    /**
     * Set before the app starts, so its Main work runs on this dispatcher.
     */
    @Before
    fun holdMain() = Dispatchers.setMain(main)

    @After
    fun clearSession() {
        AuthFlows.accessToken.value = null
        AuthFlows.refreshToken.value = null
    }

    // The program sets up the profile after every verify, new user or not: the set-up page uploads the device's keys.
    @Test
    fun aReturningUserSignsInThroughTheSetUpPageToHome() {
        // Verify answers isNewUser false, yet the app still goes to profile setup. Submitting
        // "Ann" sends the name over gRPC, uploads keys once with verify's access token, opens home
        // and clears the pending profile setup.
        val names = mutableListOf<String>()
        // Serves this updateDisplayName, which records each requested name.
        serveGrpcHere(object : UserAccountExternalServiceGrpcKt.UserAccountExternalServiceCoroutineImplBase() {
            override suspend fun updateDisplayName(request: UpdateDisplayNameRequest): UpdateDisplayNameResponse {
                names += request.displayName
                return UpdateDisplayNameResponse.getDefaultInstance()
            }
        })
        val koin = app()
        // Built directly with a number and 120 seconds, without going through the phone page.
        val code = koin.get<VerificationViewModel> { parametersOf(SavedStateHandle(mapOf("mobileNumber" to "9123456789", "initialRemainSecond" to 120))) }
        val toSetup = navigation(code.events)
        code.sendEvent(OtpEntered("123456"))
        assertEquals(LoginGraphDestinations.ProfileSetupDestination, destination(toSetup))

        val setup = koin.get<ProfileSetupViewModel>()
        val toHome = navigation(setup.events)
        setup.onEvent(OnDisplayNameChanged("Ann"))
        setup.onEvent(ProfileSetupEvent.Submit)

        assertEquals(HomeGraphDestinations.HomeDestination, destination(toHome))
        // Exactly one name and exactly one upload, the upload carrying the access token from
        // verify.
        assertEquals(listOf("Ann") to listOf<String?>(access), names to uploads)
        assertEquals(false, koin.get<UserRepository>().isProfileSetupPending())
    }

    @Test
    fun aLinkedDeviceKeepsItsSessionTokenAndSignalIdAndOpensHome() {
        // After pairing is approved, completion stores the session token, Signal id 77 and user
        // u1, and uploads keys once under that session. Requests come in exactly this order, with
        // no refresh.
        val koin = app()
        val page = koin.get<LinkDevicePageViewModel>()
        val toHome = navigation(page.events)
        waitFor { page.currentState.qrCodeData == "pair1" }

        pollUntil(toHome)

        assertEquals(HomeGraphDestinations.HomeDestination, destination(toHome))
        val users = koin.get<UserRepository>()
        assertEquals(listOf(access, 77, "u1"), listOf(users.getAccessTokenValue(), users.getSignalDeviceIdValue(), users.getUserIdValue()))
        assertEquals(listOf<String?>(access), uploads)
        assertEquals(listOf("auth/v1/qr/anon-token", "auth/v1/qr/request", "auth/v1/qr/status", "auth/v1/qr/complete"), asked)
    }

    // The linked device's session token has expired by the next start: the app's readiness check renews it with the
    // completion's refresh token and stays signed in.
    @Test
    fun aLinkedDeviceKeepsItsRefreshTokenAndStaysSignedInAfterARestart() {
        // The exp claim of 1 (seconds since the epoch, per the JWT standard) makes the stored
        // session already expired.
        linkedSession = jwt("""{"sub":"u1","deviceId":"d1","exp":1}""")
        val page = app().get<LinkDevicePageViewModel>()
        val toHome = navigation(page.events)
        waitFor { page.currentState.qrCodeData == "pair1" }
        pollUntil(toHome)
        assertEquals(HomeGraphDestinations.HomeDestination, destination(toHome))

        stopKoin() // the app restarts: its in-memory tokens are gone, the stored ones stay
        clearSession()
        // start() must run before Ready can appear.
        val readiness = app().get<AppReadinessCoordinator>().apply { start() }
        val ready = runBlocking { withTimeout(10_000) { readiness.startStateFlow.first { it is Ready } } } as Ready

        // After the restart the start destination is HomeGraph, reached through exactly one
        // refresh that posts rl1 from qr/complete.
        assertEquals(HomeGraphDestinations.HomeGraph to listOf("""{"refreshToken":"rl1"}"""), ready.startDestination to refreshes)
    }
}
