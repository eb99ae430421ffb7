/*
 * Builds ChatSocketDataSourceImpl with Koin holding GroupManageModule plus proxies for the chat,
 * socket, user and Signal dependencies. A GROUP_STATE_CHANGED member-removed event is fed to its
 * private socketEventHandler. The socket proxy answers with a fence at version 2 listing me and
 * u3, plus three devices, and records each putGroupKeys call. The test waits up to 10 s for a put
 * and checks for exactly one. It must carry the group, version and hash, with one distribution for
 * each device except this one.
 */
package app.socket

import app.audio.NotificationSoundPlayer
import app.di.GroupManageModule
import database.AttachmentDataBase
import database.ChatMessageDao
import dataModel.GroupDevice
import dataModel.GroupDevicesSnapshot
import dataModel.GroupFence
import dataModel.GroupKeyDistribution
import dataModel.GroupSocketQueryResult
import entity.ResultState
import events.SocketEventType
import json.MessageJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import repository.ChatRepository
import repository.GroupDevicesRepository
import repository.GroupFenceRepository
import repository.SocketRepository
import repository.UserRepository
import signal.SignalManager
import socket.SocketEventHandler

/** A roster change over the socket refreshes the group's sender keys through the app's Koin definition of the use case. */
@RunWith(RobolectricTestRunner::class)
class RosterCryptoRefreshTest {

  /**
   * stopKoin clears the global Koin context so the next test can start its own.
   */
  @After
  fun tearDown() {
    stopKoin()
  }

  @Test
  fun aRemovedMemberSendsANewSenderKeyToTheGroupsOtherDevices() {
    val puts = mutableListOf<List<Any?>>()
    // get returns null, so the group has no stored fence before the event.
    val fences = fake<GroupFenceRepository> { name, _ -> if (name == "get") null else Unit }
    // No sender key meta and no stored snapshot, so the refresh has nothing earlier to reuse;
    // every other call returns Unit.
    val devices = fake<GroupDevicesRepository> { name, _ ->
      when (name) {
        "getOrCreateDistributionId" -> "dist1"
        "getSenderKeyMeta", "getSnapshot" -> null
        else -> Unit
      }
    }
    startKoin {
      modules(GroupManageModule, module {
        single<ChatRepository> { fake() }
        single { fences }
        single { devices }
        single<SocketRepository> {
          // Each putGroupKeys call is stored with its last argument dropped, so puts holds only
          // the group, version, hash and distribution list.
          fake { name, a ->
            when (name) {
              "isSocketReady" -> true
              "requestGroupFence" -> GroupSocketQueryResult.Success(GroupFence("g1", 2, "ph", "dh", listOf("me", "u3")))
              "requestGroupDevices" -> GroupSocketQueryResult.Success(
                GroupDevicesSnapshot("g1", "dh", listOf(GroupDevice("me", "myDev"), GroupDevice("me", "d2"), GroupDevice("u3", "d3"))))
              "putGroupKeys" -> { synchronized(puts) { puts += a.dropLast(1) }; ResultState.Success(Unit, 200) }
              else -> error(name)
            }
          }
        }
        // This device is myDev of user "me", which is why myDev gets no distribution below.
        single<UserRepository> { fake { name, _ -> if (name == "getUserIdValue") "me" else if (name == "getDeviceIdValue") "myDev" else error(name) } }
        // hasGroupSenderKey is false, so a new sender key distribution is created; its bytes are
        // what every device receives.
        single<SignalManager> { fake { name, _ -> if (name == "createGroupSenderKeyDistribution") byteArrayOf(1, 2, 3) else if (name == "hasGroupSenderKey") false else error(name) } }
      })
    }
    // IncomingFixture supplies the database manager and the message, chat and user stores that are
    // passed in below.
    val f = IncomingFixture()
    val source = ChatSocketDataSourceImpl(
      fake(), fake(), f.me, f.messages, f.chats, fake(), ChatMessageDao(f.manager, Dispatchers.IO), fake(),
      AttachmentDataBase(f.manager, Dispatchers.IO), fake(), fake { _, _ -> Unit }, fences, devices, fake(), NotificationSoundPlayer(),
      fake(), fake(), fake(),
    )
    // socketEventHandler is a private field, so it is read through reflection.
    val handler = ChatSocketDataSourceImpl::class.java.getDeclaredField("socketEventHandler")
      .apply { isAccessible = true }.get(source) as SocketEventHandler

    handler.handleMessage(SocketEventType.GROUP_STATE_CHANGED, MessageJson("""{"data":{"action":"group.member_removed","groupId":"g1","userId":"u2"}}"""))

    runBlocking { withTimeout(10_000) { while (synchronized(puts) { puts.isEmpty() }) delay(20) } }
    val skdm = "AQID" // the new distribution message, base64
    // d2 (another device of "me") and d3 (u3) each get the new key. myDev is left out, and the
    // removed u2 is absent because the fence lists only me and u3.
    assertEquals(listOf(listOf("g1", 2L, "ph", listOf(GroupKeyDistribution("me", "d2", skdm), GroupKeyDistribution("u3", "d3", skdm)))), puts)
  }
}
