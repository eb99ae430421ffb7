/*
 * Runs the app's chat socket data source against hand-fed server events to test how a session ends
 * or survives. Incoming frames are passed straight to the socket's event handler, and outgoing
 * frames are captured as event and argument pairs. A remote logout must wipe the tokens, kill the
 * process and send the app back to the login graph. An expired access token is refreshed through a
 * mock HTTP engine, either resumed on the socket with the new token or, when refused, reported to
 * the logout hook with fresh = false. A device removed elsewhere must leave the sessions list and
 * trigger a new roster request.
 */
package app.sessions

import android.os.Process
import app.content.AppViewModel
import app.di3.AppKoinPageTest
import app.di3.startApp
import app.di3.chatSocketHolders
import app.di3.storeSessionKey
import app.di3.startOverRecordingSocket
import app.socket.CallStateHolder
import app.socket.ChatDataSource
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import app.startup2.AppReadinessCoordinator
import app.startup2.Ready
import app.token.AuthFlows
import datasource.UserLocalDataSource
import entity.response.AuthEntity
import events.SocketEventType
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import io.socket.client.Manager
import io.socket.client.Socket
import io.socket.emitter.Emitter
import json.MessageJson
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.destinations.LoginGraphDestinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowProcess

/** This device's session ended on the server (stubs/server/rest.js devices/logout, socket.js token expiry), over the app's chat socket. */
@RunWith(RobolectricTestRunner::class)
class SessionEndedElsewhereTest : AppKoinPageTest() {
    /**
     * Each outgoing frame stored as its event name and its arguments as text.
     */
    private val frames = java.util.concurrent.CopyOnWriteArrayList<Pair<String, String>>()

    /**
     * Wraps the data in the event envelope and hands it to the socket's event handler, as if the
     * server had sent it.
     */
    private fun ChatSocketDataSourceImpl.receive(type: SocketEventType, data: String) =
        socketEventHandler.handleMessage(type, MessageJson("""{"event":"${type.name}","data":$data}"""))

    /**
     * The cast assumes Koin binds the chat socket to its implementation class, whose handler and
     * lifecycle manager the tests use.
     */
    private fun socketOf(koin: Koin) = koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl

    // The logout handler as the app shell binds it; it records the call.
    private fun ChatSocketDataSourceImpl.recordLogout() = CompletableDeferred<Boolean>().also { loggedOut ->
        syncTracker = object : ChatDataSource {
            // Completes the deferred with the fresh flag the handler passes, which the refusal
            // test expects to be false.
            override suspend fun refreshChats(fresh: Boolean): Boolean { loggedOut.complete(fresh); return true }
            override suspend fun insertUpdate(update: (suspend () -> Unit)?) {}
        }
    }

    // The refresh endpoint answering as the stand-in does: a new pair for r1, a refused token otherwise.
    private val refreshEdge = module {
        single<HttpClientEngine> { MockEngine { request ->
            if ((request.body as? io.ktor.http.content.OutgoingContent.ByteArrayContent)?.bytes()?.decodeToString() == """{"refreshToken":"r1"}""")
                respond("""{"statusCode":200,"data":{"accessToken":"a2","refreshToken":"r2"}}""", HttpStatusCode.OK, headersOf(HttpHeaders.ContentType, "application/json"))
            else respond("""{"data":null,"error":{"code":"INVALID_REFRESH_TOKEN","terminal":true}}""", HttpStatusCode.Unauthorized)
        } }
    }

    @After
    fun clearSession() {
        // The wipe took the stored session key; this app's push-token observer outlives the test and, on a later
        // test's token change, would encrypt without it (AndroidKeyStore, which Robolectric lacks).
        storeSessionKey()
        // The token flows are global, so both are cleared for the tests that follow.
        AuthFlows.accessToken.value = null
        AuthFlows.refreshToken.value = null
        CallStateHolder.connectionState.value = emptyList<Any>()
    }

    @Test
    fun aLogoutFromAnotherDeviceWipesTheSessionAndStartsAgainAtTheLoginPage() {
        // Adds group info and group member database bindings to the chat socket holders, both
        // built on the IO dispatcher.
        val koin = startApp(chatSocketHolders(), module {
            single<database.GroupInfoDataBase> { app.chat.sync.GroupInfoRepository(get(), get(app.di.DispatcherQualifiers.IO_DISPATCHER)) }
            single { database.GroupMemberDataBase(get(), get(app.di.DispatcherQualifiers.IO_DISPATCHER)) }
        })
        val socket = socketOf(koin)
        // A socket that reports itself connected and records every emit in place of sending it.
        socket.lifecycleManager.socket = object : Socket(Manager(), "/", null) {
            override fun emit(event: String, vararg args: Any?): Emitter = also { frames += event to args.joinToString() }
            override fun connected() = true
        }
        val users = koin.get<UserLocalDataSource>()
        // Saves a refresh token and sets an access token, so the wipe has something to remove.
        runBlocking { users.saveRefreshToken("r1") }
        AuthFlows.accessToken.value = "a1"
        // The app shell: binds the app's logout handler to the socket, with its navigation.
        koin.get<AppViewModel>()

        socket.receive(SocketEventType.USER_SESSION_LOGOUT, """{"deviceId":"d1"}""")

        // The logout ends by killing the app's process, which Robolectric records without exiting.
        waitFor { ShadowProcess.wasKilled(Process.myPid()) }
        // Both in-memory tokens are null, and the stored refresh token key is gone from
        // preferences.
        assertEquals(listOf<Any?>(null, null, false), listOf(AuthFlows.accessToken.value, AuthFlows.refreshToken.value,
            koin.get<app.contacts.PreferencesStore>().preferences.contains("REFRESH_TOKEN_790")))
        // After the wipe, the app's start state points at the login graph.
        assertEquals(Ready(LoginGraphDestinations.LoginGraph, null), koin.get<AppReadinessCoordinator>().startStateFlow.value)
    }

    @Test
    fun anExpiredAccessTokenWhoseRefreshIsRefusedSignsOut() {
        val koin = startOverRecordingSocket({ event, args -> frames += event to args }, "", refreshEdge)
        val socket = socketOf(koin)
        val loggedOut = socket.recordLogout()
        // "revoked" is not r1, so the mock engine refuses the refresh.
        runBlocking { koin.get<UserLocalDataSource>().saveRefreshToken("revoked") }

        socket.receive(SocketEventType.AUTH_ACCESS_TOKEN_EXPIRED, """{"userId":"u1"}""")

        // Waits up to 10 s for the logout hook.
        assertEquals(false, runBlocking { withTimeout(10_000) { loggedOut.await() } })
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndResumedOnTheSocket() {
        val koin = startOverRecordingSocket({ event, args -> frames += event to args }, "", refreshEdge)
        val socket = socketOf(koin)
        val loggedOut = socket.recordLogout()
        runBlocking { koin.get<UserLocalDataSource>().saveRefreshToken("r1") }

        socket.receive(SocketEventType.AUTH_ACCESS_TOKEN_EXPIRED, """{"userId":"u1"}""")

        val resume = SocketEventType.AUTH_ACCESS_TOKEN_RESUME.eventName
        waitFor { frames.any { it.first == resume } }
        // The resume frame carries the a2 access token from the mock's answer to r1.
        assertEquals("""{"accessToken":"a2"}""", frames.first { it.first == resume }.second)
        // A successful refresh leaves the logout hook untouched.
        assertEquals(false, loggedOut.isCompleted)
    }

    @Test
    fun aDeviceRemovedElsewhereLeavesTheSessionsPageAndTheRosterIsAskedAgain() {
        val koin = startOverRecordingSocket({ event, args -> frames += event to args })
        // Seeds two sessions, d1 and d2, which the sessions page shows.
        CallStateHolder.connectionState.value = listOf("d1", "d2").map { AuthEntity.Session(it, "android", null, null, null, null) }
        val page = koin.get<SessionsViewModel>()
        waitFor { page.currentState.sessions.size == 2 }

        socketOf(koin).receive(SocketEventType.DEVICE_REMOVED, """{"deviceId":"d2"}""")

        waitFor { page.currentState.sessions.size == 1 }
        assertEquals(listOf("d1"), page.currentState.sessions.map { it.deviceId })
        // After applying the removal, the app asks for the device roster again.
        waitFor { frames.any { it.first == SocketEventType.GET_MY_DEVICES.eventName } }
    }
}
