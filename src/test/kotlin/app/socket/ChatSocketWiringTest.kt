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
    stopKoin()
  }

  @Test
  fun aBootstrapSessionShowsTheSyncOverlayAndTheServersCancelTakesItDown() {
    startKoin { modules(module { single<ChatRepository> { fake() } }) }
    val f = IncomingFixture()
    val source = ChatSocketDataSourceImpl(
      fake(), fake(), f.me, f.messages, f.chats, fake(), ChatMessageDao(f.manager, Dispatchers.IO), fake(),
      AttachmentDataBase(f.manager, Dispatchers.IO), fake(), fake(), fake(), fake(), fake(), NotificationSoundPlayer(),
      fake(), fake(), fake(),
    )
    val handler = ChatSocketDataSourceImpl::class.java.getDeclaredField("socketEventHandler")
      .apply { isAccessible = true }.get(source) as SocketEventHandler

    handler.acceptSession(handler.bootstrapEpoch.get(), "s1", "d9", null)
    assertEquals(DeviceBootstrapSyncState(true, "s1", "d9"), source.bootstrapSyncState.value)

    handler.handleMessage(SocketEventType.SYNC_DEVICE_BOOTSTRAP_CANCELLED, MessageJson("""{"data":{"sessionId":"s1","reason":"x"}}"""))
    assertEquals(DeviceBootstrapSyncState(), source.bootstrapSyncState.value)
  }
}
