/*
 * Builds a real ChatSocketDataSourceImpl from IncomingFixture stores and fake() collaborators and
 * wraps it in SocketRepositoryImpl. A typing event is then fed straight into the data source's
 * socket event handler, with no connection made. Koin is started inside the test with a fake
 * ChatRepository and stopped in tearDown.
 */
package repository

import app.audio.NotificationSoundPlayer
import app.chat.status.TypingMessageType
import app.socket.ChatSocketDataSourceImpl
import app.socket.IncomingFixture
import app.socket.fake
import dataModel.TypingStatus
import database.AttachmentDataBase
import database.ChatMessageDao
import events.SocketEventType
import json.MessageJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The repository reads the socket data source's event sinks: a peer's typing event reaches the chat's typing flow. */
@RunWith(RobolectricTestRunner::class)
class SocketRepositoryImplTest {

  @After
  fun tearDown() {
    // stopKoin clears the global container started in the test; without it, the next test's
    // startKoin would fail because one is already running.
    stopKoin()
  }

  @Test
  fun aPeersTypingStartReachesTheChatsTypingFlowAndNoSocketMeansNotReady() {
    // Started before the data source is built, so a ChatRepository can be resolved if code under
    // test asks Koin for one.
    startKoin { modules(module { single<ChatRepository> { fake() } }) }
    val f = IncomingFixture()
    val source = ChatSocketDataSourceImpl(
      fake(), fake(), f.me, f.messages, f.chats, fake(), ChatMessageDao(f.manager, Dispatchers.IO), fake { _, _ -> null },
      AttachmentDataBase(f.manager, Dispatchers.IO), fake(), fake(), fake(), fake(), fake(), NotificationSoundPlayer(),
      fake(), fake(), fake(),
    )
    val repository = SocketRepositoryImpl(source)
    // No socket has been connected, so the repository reports not ready.
    assertFalse(repository.isSocketReady())

    source.socketEventHandler.handleMessage(
      SocketEventType.TYPING_START, MessageJson("""{"data":{"chatId":"c1","senderId":"u2"}}"""),
    )
    // first { it != null } skips the initial null state, and the five-second timeout turns a
    // missing event into a failure instead of a hang.
    val typing = runBlocking { withTimeout(5_000) { repository.observeTypingForChat("c1").first { it != null } } }
    // The sender u2 appears both as the typer and as the only id in the list of typers.
    assertEquals(TypingStatus(true, TypingMessageType.TEXT, "u2", listOf("u2")), typing)
  }
}
