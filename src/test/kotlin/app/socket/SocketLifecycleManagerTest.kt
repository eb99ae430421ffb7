/*
 * Runs SocketLifecycleManager against a node server started from stubs/server before each test.
 * The server's port and OTP codes are read from its console output. signIn sends and verifies an
 * OTP over HTTP to get an access token, which is put in AuthFlows.accessToken. lifecycle builds
 * the manager with a UserLocalDataSource proxy and a status callback that appends to statuses.
 * Tests cover a normal connect, a rejected token that hands the refresh the old token and ends in
 * onAuthFailure, and forceReconnect2 cancelling an old auth recovery.
 */
package app.socket

import app.chat.status.ConnectedStatus
import app.chat.status.ConnectingStatus
import app.chat.status.ConnectionStatus
import app.chat.status.ErrorState
import app.token.AuthFlows
import app.token.RefreshResult
import app.token.TerminalFailure
import dataModel.RemoteAddress
import datasource.UserLocalDataSource
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The lifecycle manager opening its Socket.IO connection against the local stand-in server (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class SocketLifecycleManagerTest {
  private lateinit var server: Process
  /**
   * StringBuffer is synchronized, because the reader thread appends while await searches it from
   * the test thread.
   */
  private val log = StringBuffer()
  private lateinit var base: String
  private val statuses = CopyOnWriteArrayList<ConnectionStatus>()
  private lateinit var manager: SocketLifecycleManager

  /**
   * Checks the log every 50 ms for up to 15 s; on timeout the error includes the whole log.
   */
  private fun await(regex: Regex): MatchResult {
    val until = System.currentTimeMillis() + 15_000
    while (System.currentTimeMillis() < until) {
      regex.find(log)?.let { return it }
      Thread.sleep(50)
    }
    error("server never logged $regex:\n$log")
  }

  /**
   * Reads the response body as JSON; HttpURLConnection throws from inputStream on an error status,
   * which ends the test.
   */
  private fun post(path: String, body: JSONObject): JSONObject {
    val c = URL("$base/api/$path").openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("content-type", "application/json")
    c.outputStream.use { it.write(body.toString().toByteArray()) }
    return JSONObject(c.inputStream.bufferedReader().readText())
  }

  @Before
  fun startServer() {
    // Port 0 lets the OS pick free ports; the real HTTP port is then read from the server's log.
    server = ProcessBuilder("node", "stubs/server/server.js").redirectErrorStream(true)
      .apply { environment() += mapOf("STUB_HTTP_PORT" to "0", "STUB_GRPC_PORT" to "0") }.start()
    // A daemon thread, so a reader blocked on the server's output does not keep the JVM alive.
    Thread { server.inputStream.bufferedReader().forEachLine { log.append(it).append('\n') } }.apply { isDaemon = true }.start()
    base = "http://127.0.0.1:" + await(Regex("""http://127\.0\.0\.1:(\d+)/api/""")).groupValues[1]
    // Points the socket URL at the server that was just started.
    RemoteAddress.soketUrl = base
  }

  @After
  fun stopServer() {
    // The socket is disconnected before the server process is destroyed; the checks skip any part
    // that never got set up.
    if (::manager.isInitialized) manager.socket?.disconnect()
    if (::server.isInitialized) server.destroy()
  }

  /** Signs a phone in through the OTP the server logs; returns the access token. */
  private fun signIn(phone: String): String {
    post("auth/v1/otp/send", JSONObject().put("contact", phone))
    // The server logs the six-digit code for each phone, so signIn reads the code from there.
    val code = await(Regex("OTP code for $phone: (\\d{6})")).groupValues[1]
    return post("auth/v1/otp/verify", JSONObject().put("contact", phone).put("otpCode", code))
      .getJSONObject("data").getString("accessToken")
  }

  private fun lifecycle(
    onStatus: (ConnectionStatus) -> Unit,
    refresh: suspend (String) -> RefreshResult = { error("no refresh expected") },
    onAuthFailure: () -> Unit = {},
  ): SocketLifecycleManager {
    // No stored device id: the handshake then sends "" and the server takes the token's device.
    val local = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserLocalDataSource::class.java)) { _, m, _ ->
      if (m.name == "getStoredToken") null else error(m.name)
    } as UserLocalDataSource
    // Callbacks not named here do nothing; refresh and onAuthFailure are passed in by each test.
    return SocketLifecycleManager(
      SocketConfig(local), local, { statuses += it; onStatus(it) }, {}, { _, _ -> }, {}, {}, refresh, onAuthFailure,
    ).also { manager = it }
  }

  @Test
  fun connectsWithTheSignedInTokenAndReportsConnected() = runBlocking {
    AuthFlows.accessToken.value = signIn("09120000001")
    val connected = CompletableDeferred<Unit>()
    lifecycle({ if (it == ConnectedStatus) connected.complete(Unit) }).obtainSocket()
    withTimeout(15_000) { connected.await() }
    // Exactly two statuses, in order: connecting, then connected.
    assertEquals(listOf(ConnectingStatus, ConnectedStatus), statuses)
    assertTrue(manager.reconnectEnabled)
  }

  @Test
  fun aRejectedTokenStartsTheRefreshAndATerminalFailureEndsIt() = runBlocking {
    // A malformed token that the server rejects at the handshake.
    AuthFlows.accessToken.value = "not.a.token"
    val authFailed = CompletableDeferred<Unit>()
    val reasons = CopyOnWriteArrayList<String>()
    lifecycle({}, refresh = { reasons += it; TerminalFailure("REFRESH_REVOKED", 401) }) { authFailed.complete(Unit) }
      .obtainSocket()
    withTimeout(15_000) { authFailed.await() }
    assertEquals(ConnectingStatus, statuses[0])
    // The second status is an ErrorState whose message contains "401 Unauthorized".
    assertTrue(statuses[1].let { it is ErrorState && "401 Unauthorized" in it.message })
    // Refresh ran once, with the rejected token as its argument.
    assertEquals(listOf("not.a.token"), reasons)
  }

  @Test
  fun aForcedReconnectCancelsAStaleAuthRecoveryAndConnects() = runBlocking {
    AuthFlows.accessToken.value = signIn("09120000003")
    val connected = CompletableDeferred<Unit>()
    val stale = Job()
    lifecycle({ if (it == ConnectedStatus) connected.complete(Unit) }).apply {
      authRecoveryJob = stale
      // The recovery looks as if it started 50 000 ms ago, so forceReconnect2 treats it as old.
      authRecoveryStartMillis = System.currentTimeMillis() - 50_000
    }.forceReconnect2()
    withTimeout(15_000) { connected.await() }
    assertTrue(stale.isCancelled)
    // The manager drops its reference to the cancelled job.
    assertNull(manager.authRecoveryJob)
  }
}
