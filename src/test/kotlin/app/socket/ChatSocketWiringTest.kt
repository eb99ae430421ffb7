/*
 * Builds a ChatSocketDataSourceImpl on the SQLite-backed stores of IncomingFixture, with every
 * other dependency a proxy that throws on use, and checks three paths. A raw HEARTBEAT_ACK frame
 * passed through SocketEventListener updates the heartbeat's last ack time. A heartbeat loop whose
 * send fails calls its reconnect once. A bootstrap session raises the sync overlay state and a
 * server cancel clears it.
 */
package app.socket

import app.audio.NotificationSoundPlayer
import dataModel.DeviceBootstrapSyncState
import database.AttachmentDataBase
import database.ChatMessageDao
import events.SocketEventType
import json.MessageJson
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import repository.ChatRepository
import socket.SocketEventHandler

/** The callbacks ChatSocketDataSourceImpl hands to SocketEventHandler do the job SocketEventHandler calls them for. */
@RunWith(RobolectricTestRunner::class)
class ChatSocketWiringTest {

  @After
  fun tearDown() {
    // source() starts Koin every time, and starting it while already started fails, so Koin must
    // be stopped after each test.
    stopKoin()
  }

  private fun source(): ChatSocketDataSourceImpl {
    startKoin { modules(module { single<ChatRepository> { fake() } }) }
    val f = IncomingFixture()
    return ChatSocketDataSourceImpl(
      fake(), fake(), f.me, f.messages, f.chats, fake(), ChatMessageDao(f.manager, Dispatchers.IO), fake(),
      AttachmentDataBase(f.manager, Dispatchers.IO), fake(), fake(), fake(), fake(), fake(), NotificationSoundPlayer(),
      fake(), fake(), fake(),
    )
  }

  @Test
  fun aHeartbeatAckOnTheSocketIsTheAckTheHeartbeatLoopMeasuresFrom() {
    val source = source()
    val manager = source.lifecycleManager
    // The frame goes in as the raw string the socket would deliver, so parsing and dispatch are
    // part of what is checked.
    SocketEventListener(manager.connectionState, manager, 1).call("""{"event":"HEARTBEAT_ACK","status":"success","data":{"timestamp":1}}""")
    val heartbeat = ChatSocketDataSourceImpl::class.java.getDeclaredField("heartbeatConfig").apply { isAccessible = true }.get(source) as app.messaging.HeartbeatManager
    // lastAckTime only has to be within 5 s of now, which absorbs the time between the ack and
    // this assertion.
    assertEquals(System.currentTimeMillis().toDouble(), heartbeat.lastAckTime.toDouble(), 5_000.0)
  }

  @Test
  fun aHeartbeatThatFailsToSendReconnects() {
    // A last ack set 60 s in the future keeps the ack from looking overdue, so the only failure
    // the loop meets is the throwing send.
    val heartbeat = app.messaging.HeartbeatManager().apply { intervalMs = 1L; lastAckTime = System.currentTimeMillis() + 60_000L }
    var reconnects = 0
    val loop = app.messaging.HeartbeatLoop(heartbeat, { reconnects++ }, { _, _ -> throw IllegalStateException("write failed") })
    kotlinx.coroutines.runBlocking { with(loop) { run() } }
    assertEquals(1, reconnects)
  }

  @Test
  fun aBootstrapSessionShowsTheSyncOverlayAndTheServersCancelTakesItDown() {
    val source = source()
    val handler = ChatSocketDataSourceImpl::class.java.getDeclaredField("socketEventHandler")
      .apply { isAccessible = true }.get(source) as SocketEventHandler

    handler.acceptSession(handler.bootstrapEpoch.get(), "s1", "d9", null)
    assertEquals(DeviceBootstrapSyncState(true, "s1", "d9"), source.bootstrapSyncState.value)

    // The cancel names the same session s1; afterwards the state equals a default
    // DeviceBootstrapSyncState.
    handler.handleMessage(SocketEventType.SYNC_DEVICE_BOOTSTRAP_CANCELLED, MessageJson("""{"data":{"sessionId":"s1","reason":"x"}}"""))
    assertEquals(DeviceBootstrapSyncState(), source.bootstrapSyncState.value)
  }
}
