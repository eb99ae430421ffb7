/*
 * Applies identify acks built like the server's to a real AuthenticationHandler and checks the
 * effects. The handler works over a preferences-backed user store, a database device cache, the
 * socket config and a heartbeat manager. A successful ack must store the profile id, seed the
 * devices and apply the server's config, timings and limits, while an error ack must change none
 * of these. The refresh tests replace the auth use case with proxies: one throws on any call, and
 * another fails once with a retryable error and then succeeds.
 */
package app.socket

import android.util.Base64
import app.chat.isEditableMessage
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.contacts.ContactSyncConfig
import app.contacts.PreferencesStore
import app.data.SessionCrypto
import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import app.flow.FlowDataManager
import app.messaging.HeartbeatManager
import app.settings.FileRetentionConfig
import app.token.AuthFlows
import app.token.RetryableFailure
import app.token.Success
import app.token.TerminalFailure
import dataModel.Message
import app.sync.DevicesCache
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.UserLocalDataSourceImpl
import useCase.AuthUseCase

/** The IDENTIFY_ACK frame, as stubs/server sends it, applied by the socket's authentication handler. */
@RunWith(RobolectricTestRunner::class)
class AuthenticationHandlerTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * Two 16-byte values are stored under these keys before SessionCrypto is built over the same
   * store.
   */
  private val prefs = PreferencesStore(app).apply {
    putString("SLKgvHOaWU", Base64.encodeToString(ByteArray(16) { it.toByte() }, Base64.DEFAULT))
    putString("9aw7H8MImW", Base64.encodeToString(ByteArray(16), Base64.DEFAULT))
  }
  private val local = UserLocalDataSourceImpl(SessionCrypto(prefs, FlowDataManager(prefs)))
  /**
   * The device cache is backed by a Robolectric SQLite driver and the IO dispatcher.
   */
  private val devices = DevicesCache(DatabaseManager(DatabaseDriverFactory(app)), Dispatchers.IO)
  private val config = SocketConfig(local)
  private val heartbeat = HeartbeatManager()
  /**
   * Throws with the method's name on any call, so any test that reaches the server fails.
   */
  private val auth = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthUseCase::class.java)) { _, m, _ -> error(m.name) } as AuthUseCase
  /**
   * The send callback and the timeout callback are no-ops here. The two heartbeat tests pass their
   * own handlers in their place.
   */
  private val handler = AuthenticationHandler(local, heartbeat, config, devices, auth, { _, _ -> }, {}, { null })

  /**
   * Timestamps are in seconds and delays in milliseconds. A maxAttempts of 0 and a maxPhoneNumbers
   * of 0 are part of the frame.
   */
  private fun frame(status: String) = """{"event":"identify:ack","status":"$status","data":{
    "config":{"socket":{"timestamp":1700000000,"heartbeatIntervalMilliSeconds":25000,"initialDelayMilliseconds":1500,
      "maxDelayMilliseconds":40000,"backoffMultiplier":1.5,"jitterPercentage":20,"maxAttempts":0},
      "contacts":{"maxPhoneNumbers":0},"chat":{"directMessageEditWindowMinutes":20,"fileRetentionDays":7}},
    "profile":{"id":"me"},"devices":["d1","d2"],"chatStates":[]}}"""

  @Test
  fun successfulAckStoresUserSeedsDevicesAndAppliesServerConfig() = runBlocking {
    handler.handleIdentifyAck(frame("success"))
    try {
      assertEquals(listOf("d1", "d2"), devices.awaitSeeded())
      // The profile id is stored asynchronously, so the test polls up to 50 × 20 ms = 1 s.
      repeat(50) { if (local.getSecondaryToken() == null) delay(20) }
      assertEquals("me", local.getSecondaryToken())
      // initialDelayMilliseconds 1500 becomes reconnectDelay, maxDelayMilliseconds 40000 becomes
      // reconnectDelayMax, and heartbeatIntervalMilliSeconds 25000 becomes the heartbeat interval.
      assertEquals(1500L, config.reconnectDelay)
      assertEquals(40000L, config.reconnectDelayMax)
      assertEquals(25000L, heartbeat.intervalMs)
      assertEquals(7, FileRetentionConfig.retentionDays)
      // The chat page offers an edit only within the server's window.
      val sentAgo = { minutes: Long -> Message(id = "m$minutes", sortId = 1, chatId = "c1", senderId = "me", type = MessageType.TEXT,
        content = "Hi", status = MessageStatus.SENT, createdAt = System.currentTimeMillis() - minutes * 60_000) }
      // With the 20-minute window from the frame, a message sent 15 minutes ago is editable and
      // one sent 25 minutes ago is not.
      assertEquals(listOf(true, false), listOf(isEditableMessage(sentAgo(15)), isEditableMessage(sentAgo(25))))
      // A non-positive limit falls back to 200; seconds are scaled to ms for the clock offset.
      assertEquals(200, ContactSyncConfig.maxPhoneNumbers)
      // 1700000000 s × 1000 = 1_700_000_000_000 ms, minus the local clock, within 60 s of
      // tolerance for the time the test takes.
      assertEquals((1_700_000_000_000L - System.currentTimeMillis()).toDouble(), FileRetentionConfig.serverClockOffsetMs.toDouble(), 60_000.0)
    } finally {
      // Stops the heartbeat job the ack started, so it does not keep running after the test.
      heartbeat.stop()
    }
  }

  @Test
  fun theHeartbeatAnAckStartsBeatsRatherThanTimingOutBeforeAnyBeat() = runBlocking {
    val beats = java.util.concurrent.CopyOnWriteArrayList<events.SocketEventType>()
    var timedOut = false
    // The interval becomes 100 ms, since "25000" appears only as the heartbeat interval, so the
    // first beat arrives within the polling window.
    AuthenticationHandler(local, heartbeat, config, devices, auth, { event, _ -> beats += event }, { timedOut = true }, { null })
      .handleIdentifyAck(frame("success").replace("25000", "100"))
    try {
      // Polls up to 1 s for either a beat or a timeout.
      repeat(50) { if (beats.isEmpty() && !timedOut) delay(20) }
      // The first sent event is a heartbeat, and no timeout came before it.
      assertEquals(listOf(events.SocketEventType.HEARTBEAT), beats.take(1))
      assertEquals(false, timedOut)
    } finally {
      heartbeat.stop()
    }
  }

  @Test
  fun failedAckChangesNothing() = runBlocking {
    // The error status is ignored, so after 100 ms nothing has been stored or applied.
    handler.handleIdentifyAck(frame("error"))
    delay(100)
    assertNull(local.getSecondaryToken())
    // 1000 ms is the config's reconnect delay when no ack has been applied.
    assertEquals(1000L, config.reconnectDelay)
    // No heartbeat job was started.
    assertNull(heartbeat.job)
  }

  @Test
  fun refreshWithoutRefreshTokenIsTerminalWithoutAskingTheServer() = runBlocking {
    // A blank refresh token counts as absent, so the result is a terminal failure with no cause,
    // and the throwing auth fake is never called.
    AuthFlows.refreshToken.value = " "
    // The auth use case stand-in throws if called.
    try { assertEquals(TerminalFailure(null, null), handler.refreshAccessToken("old")) } finally { AuthFlows.refreshToken.value = null }
  }

  @Test
  fun anExpiredTokenWhoseRefreshFailsForNowIsRefreshedAgainAndResumed() = runBlocking {
    val sent = java.util.concurrent.CopyOnWriteArrayList<events.SocketEventType>()
    var calls = 0
    // The first refresh meets a network failure, the second one succeeds.
    val refresher = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthUseCase::class.java)) { _, _, _ ->
      if (calls++ == 0) RetryableFailure("REFRESH_NETWORK_FAILURE") else Success("a2", "r2") } as AuthUseCase
    AuthFlows.refreshToken.value = "r1"
    try {
      AuthenticationHandler(local, heartbeat, config, devices, refresher, { event, _ -> sent += event }, {}, { null }).requestAccessToken {}
      // Polls up to 150 × 20 ms = 3 s, which leaves room for the retry after the first failure.
      repeat(150) { if (sent.isEmpty()) delay(20) }
      // Only one frame is sent, the resume, after the second refresh succeeds.
      assertEquals(listOf(events.SocketEventType.AUTH_ACCESS_TOKEN_RESUME), sent.toList())
    } finally { AuthFlows.refreshToken.value = null }
  }
}
