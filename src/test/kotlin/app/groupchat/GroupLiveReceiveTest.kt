package app.groupchat

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.navigation.NavHostController
import app.chat.status.ChatType
import app.di3.AppGraphAsMainActivity
import app.di3.AppKoinPageTest
import app.di3.serveGrpcHere
import app.di3.serverSends
import app.di3.startOverRecordingSocket
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import com.sky.app.composeWithThisKoin
import dataModel.Chat
import datasource.UserLocalDataSource
import events.SocketEventType
import group.v1.GroupMember
import group.v1.GroupMemberRole
import group.v1.GroupServiceGrpcKt
import group.v1.ListMembersRequest
import group.v1.ListMembersResponse
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import navigation.destinations.ChatGraphDestinations
import org.jetbrains.compose.resources.AndroidContextProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ChatRepository
import repository.GroupDevicesRepository
import repository.GroupFenceRepository
import repository.GroupRepository
import signal.SignalManager
import view.HomePageViewModel

/**
 * A member's message pushed live (GROUP_RECEIVE_MESSAGE), the group's deletion (GROUP_DELETED) and the user's leave on another
 * own device (GROUP_STATE_CHANGED) while the group chat page is open, through the app's graph and Koin over a recording chat socket; the server's answers to the group's sync are handed in as the stand-in sends them.
 */
@RunWith(RobolectricTestRunner::class)
class GroupLiveReceiveTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private val frames = java.util.concurrent.CopyOnWriteArrayList<Pair<String, String>>()

    private fun idle() = repeat(5) { rule.mainClock.advanceTimeBy(200); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun sent(event: SocketEventType): JSONObject {
        waitFor { idle(); frames.any { it.first == event.eventName } }
        return JSONObject(frames.first { it.first == event.eventName }.second)
    }

    // The app's Koin over a recording chat socket, connected, whose member sender key decrypts each item to "Hello team";
    // the user and the group "Team" stored.
    private fun startWithTeam(vararg extra: org.koin.core.module.Module): Koin {
        val signal = Proxy.newProxyInstance(SignalManager::class.java.classLoader, arrayOf(SignalManager::class.java)) { _, m, _ ->
            when (m.name) { "decryptGroupMessage" -> "Hello team"; "processGroupSenderKeyDistribution" -> Unit; else -> error(m.name) }
        } as SignalManager
        val koin = startOverRecordingSocket({ event, args -> frames += event to args }, "", module { single { signal } }, *extra)
        (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).lifecycleManager.reconnectEnabled = true // connected
        runBlocking {
            koin.get<UserLocalDataSource>().run { saveSecondaryToken("me"); saveStoredToken("myDev") }
            koin.get<ChatRepository>().insertChat(Chat("g1", ChatType.GROUP, "Team", updatedAt = 1))
        }
        return koin
    }

    // The group's stored fence and devices, which a roster change drops (no fence stored) before its crypto refresh.
    private val rosterStores = module {
        single { Proxy.newProxyInstance(GroupFenceRepository::class.java.classLoader, arrayOf(GroupFenceRepository::class.java)) { _, m, _ ->
            if (m.name == "get") null else Unit } as GroupFenceRepository }
        single { Proxy.newProxyInstance(GroupDevicesRepository::class.java.classLoader, arrayOf(GroupDevicesRepository::class.java)) { _, _, _ ->
            Unit } as GroupDevicesRepository }
    }

    // startWithTeam, [before] run on it, and the app's graph composed on it (clock advanced by hand) with the group chat
    // "Team" opened as home opens it (the route names no member count).
    private fun startWithTeamChatOpen(vararg extra: org.koin.core.module.Module, before: Koin.() -> Unit = {}): Koin {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        val koin = startWithTeam(*extra).apply(before)
        composeWithThisKoin(koin)
        rule.mainClock.autoAdvance = false
        lateinit var nav: NavHostController
        rule.setContent { nav = AppGraphAsMainActivity() }
        idle()
        nav.navigate(ChatGraphDestinations.GroupChatDestination("g1", "Team"))
        return koin
    }

    // The member's message r1 pushed as the stand-in pushes it, and the group sync it starts answered as the stand-in answers.
    private fun Koin.memberMessagePushedAndSynced() {
        val item = """{"messageId":"r1","groupId":"g1","sentAtMs":5000,"messageType":1,"senderUserId":"u2","senderDeviceId":"u2Dev",""" +
            """"epoch":1,"ciphertext":"Bw==","targetMessageId":"","revision":0}"""
        serverSends(SocketEventType.GROUP_RECEIVE_MESSAGE, item)
        val requestId = sent(SocketEventType.GROUP_SYNC).getString("requestId")
        serverSends(SocketEventType.GROUP_SYNC_BATCH, """{"requestId":"$requestId","groupId":"g1","items":[$item],"nextCursor":"r1"}""")
        serverSends(SocketEventType.GROUP_SYNC_DONE, """{"requestId":"$requestId","groups":[{"groupId":"g1","status":"OK","nextCursor":"r1"}]}""")
        sent(SocketEventType.GROUP_KEYS_GET)
        serverSends(SocketEventType.GROUP_KEYS_GET_ACK, """{"keys":[]}""")
    }

    @Test
    fun aMembersMessagePushedLiveIsSyncedStoredAndShowsOnTheOpenGroupChat() {
        val koin = startWithTeamChatOpen()
        idle()
        frames.clear()

        koin.memberMessagePushedAndSynced()

        waitFor { idle(); rule.onAllNodes(hasText("Hello team")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals("u2", runBlocking { koin.get<ChatRepository>().getMessageById("r1") }?.senderId)
    }

    // The owner deletes the group (GROUP_DELETED, as the stand-in pushes it to the members): the open chat drops its input bar.
    @Test
    fun theGroupDeletedByItsOwnerTakesTheInputBarFromTheOpenGroupChat() {
        val koin = startWithTeamChatOpen()
        waitFor { idle(); rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }

        koin.serverSends(SocketEventType.GROUP_DELETED, """{"groupId":"g1","actorId":"u2"}""")

        waitFor { idle(); rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
    }

    // The user left the group on another own device (GROUP_STATE_CHANGED member_left for "me", as the stand-in pushes it
    // to the leaver's devices): the open chat drops its input bar, as the leave on the leaving device does.
    @Test
    fun theGroupLeftOnAnotherOwnDeviceTakesTheInputBarFromTheOpenGroupChat() {
        val koin = startWithTeamChatOpen(rosterStores)
        waitFor { idle(); rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }

        koin.serverSends(SocketEventType.GROUP_STATE_CHANGED, """{"action":"group.member_left","groupId":"g1","actorId":"me","epoch":2,"userId":"me"}""")

        waitFor { idle(); rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
    }

    // A new group's created notice (GROUP_STATE_CHANGED group.created listing its members, as the stand-in pushes it) has a
    // member's device load the members from the server (ListMembers); the group's chat header counts them.
    @Test
    fun aNewGroupsMembersLoadedOnItsCreatedNoticeAreCountedInItsChatHeader() {
        serveGrpcHere(object : GroupServiceGrpcKt.GroupServiceCoroutineImplBase() {
            override suspend fun listMembers(request: ListMembersRequest) = ListMembersResponse.newBuilder().setTotalCount(2)
                .addMembers(GroupMember.newBuilder().setUserId("u2").setRole(GroupMemberRole.OWNER))
                .addMembers(GroupMember.newBuilder().setUserId("me").setRole(GroupMemberRole.MEMBER)).build()
        })
        startWithTeamChatOpen(rosterStores) {
            serverSends(SocketEventType.GROUP_STATE_CHANGED, """{"action":"group.created","groupId":"g1","actorId":"u2","epoch":1,"members":["u2","me"]}""")
            waitFor { get<GroupRepository>().getMemberCount("g1") == 2 }
        }

        waitFor { idle(); rule.onAllNodes(hasText("2")).fetchSemanticsNodes().isNotEmpty() }
    }

    // A logout and a sign-in again on this device keep the same chat socket, whose handler still syncs a pushed message.
    @Test
    fun aMembersMessagePushedAfterALogoutAndASignInAgainIsSyncedAndStored() {
        val koin = startWithTeam()
        val dataSource = koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl
        val socket = dataSource.lifecycleManager.socket
        dataSource.resetForLogout()
        dataSource.lifecycleManager.socket = socket // signed in and connected again
        dataSource.lifecycleManager.reconnectEnabled = true

        koin.memberMessagePushedAndSynced()

        waitFor { runBlocking { koin.get<ChatRepository>().getMessageById("r1") } != null }
    }

    @Test
    fun aMembersMessagePushedLiveBecomesTheGroupsHomeRowPreview() {
        val koin = startWithTeam()
        val home = koin.get<HomePageViewModel>()
        waitFor { home.currentState.chatList.any { it.id == "g1" } }

        koin.memberMessagePushedAndSynced()

        waitFor { home.currentState.chatList.single { it.id == "g1" }.lastMessageContent == "Hello team" }
        assertEquals(5000L, home.currentState.chatList.single { it.id == "g1" }.lastMessageCreatedAt)
    }
}
