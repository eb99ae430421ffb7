/*
 * Seeds a group with members and messages through the app's repositories, then drives its pages
 * through their view models and checks the effects in Koin's stores and in calls to the test's
 * group service. That service builds its responses from serverMembers, whose removals persist
 * across calls, and logs remove and settings updates in serverCalls. The first test walks one
 * navigation graph in order, and each step relies on the stored state the previous one left. The
 * second test resolves the chat view model straight from Koin, with SocketRepository replaced by a
 * reflective proxy that logs typing and delete calls.
 */
package app.group

import app.di3.serveGrpcHere
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import app.chat.status.AttachmentStatus
import app.chat.status.AttachmentType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.di3.AppGraphAsMainActivity
import app.di3.AppKoinPageTest
import app.di3.socketEdge
import app.di3.startApp
import app.group.members.GroupViewModel
import app.group.members.ListMembersGroupEvent
import app.groupchat.GroupChatEvent
import app.groupchat.GroupChatViewModel
import app.groupsettings.EditGroupViewModel
import app.groupsettings.GroupSettingsEvent
import app.groupsettings.OnGroupDescriptionChanged
import app.groupsettings.OnGroupNameChanged
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import com.sky.app.composeWithThisKoin
import dataModel.Attachment
import dataModel.Contact
import dataModel.GroupSocketQueryResult
import dataModel.Message
import datasource.UserLocalDataSource
import group.v1.CreateGroupRequest
import group.v1.CreateGroupResponse
import group.v1.Group
import group.v1.GroupMember
import group.v1.GroupMemberRole
import group.v1.GroupServiceGrpcKt
import group.v1.GroupSettings
import group.v1.ListMembersRequest
import group.v1.ListMembersResponse
import group.v1.RemoveMemberRequest
import group.v1.RemoveMemberResponse
import group.v1.UpdateGroupSettingsRequest
import group.v1.UpdateGroupSettingsResponse
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.resetMain
import navigation.destinations.ChatGraphDestinations
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ChatRepository
import repository.ContactRepository
import repository.CreateGroupMember
import repository.GroupRepository
import repository.SocketRepository

/**
 * A group that exists with members and messages, stored through the app's repositories (the group service on this
 * machine), opened through the app's graph and Koin: its chat, edit and member pages and its shared media.
 */
@RunWith(RobolectricTestRunner::class)
class GroupRoutesWithDataTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Insertion order is kept, so listMembers returns me, u2, u3 in that order until a removal
     * drops one.
     */
    private val serverMembers = linkedMapOf("me" to GroupMemberRole.OWNER, "u2" to GroupMemberRole.MEMBER, "u3" to GroupMemberRole.MEMBER)
    private val serverCalls = mutableListOf<String>()
    private val server = serveGrpcHere(object : GroupServiceGrpcKt.GroupServiceCoroutineImplBase() {
        // Always returns id g1 owned by "me". The member count is the map's size at call time, 3
        // before any removal.
        override suspend fun createGroup(request: CreateGroupRequest) = CreateGroupResponse.newBuilder()
            .setGroup(Group.newBuilder().setId("g1").setOwnerId("me").setCreatedBy("me").setMembersCount(serverMembers.size)).build()
        override suspend fun listMembers(request: ListMembersRequest) = ListMembersResponse.newBuilder()
            .addAllMembers(serverMembers.map { (id, role) -> GroupMember.newBuilder().setUserId(id).setRole(role).build() }).build()
        // Logs the removal and drops the id from serverMembers, so later listMembers calls omit
        // it.
        override suspend fun removeMember(request: RemoveMemberRequest): RemoveMemberResponse {
            serverCalls += "remove ${request.userId}"
            serverMembers.remove(request.userId)
            return RemoveMemberResponse.getDefaultInstance()
        }
        // Logs only the sendNewMessages flag. The returned settings carry just the group id, with
        // other fields at their defaults.
        override suspend fun updateGroupSettings(request: UpdateGroupSettingsRequest): UpdateGroupSettingsResponse {
            serverCalls += "sendNewMessages=${request.sendNewMessages}"
            return UpdateGroupSettingsResponse.newBuilder().setSettings(GroupSettings.newBuilder().setGroupId(request.groupId)).build()
        }
    })

    /** The signed-in user "me" owns group g1 with the contacts Sara (u2) and Reza (u3); Sara wrote, and sent a photo. */
    private fun storeGroup(koin: org.koin.core.Koin) = runBlocking {
        koin.get<UserLocalDataSource>().saveSecondaryToken("me")
        koin.get<ContactRepository>().saveContacts(listOf(
            Contact(id = "k2", userId = "u2", displayName = "Sara", directChatId = "c2"),
            Contact(id = "k3", userId = "u3", displayName = "Reza", directChatId = "c3"),
        ))
        koin.get<GroupRepository>().createGroup("Team", "Our team", null, listOf(CreateGroupMember("u2", "Sara"), CreateGroupMember("u3", "Reza")), null)
        // Text m1 and image m2, both by u2, ordered by sortId. m2's uploaded attachment is what
        // the shared media page is expected to list.
        koin.get<ChatRepository>().insertMessages(listOf(
            Message(id = "m1", sortId = 1, chatId = "g1", senderId = "u2", type = MessageType.TEXT, content = "Hello group", status = MessageStatus.SENT, createdAt = 1000),
            Message(id = "m2", sortId = 2, chatId = "g1", senderId = "u2", type = MessageType.IMAGE, content = "", status = MessageStatus.SENT, createdAt = 2000,
                attachments = listOf(Attachment("a1", "up1", "m2", AttachmentType.IMAGE, localPath = "/tmp/a1.jpg", mimeType = "image/jpeg", status = AttachmentStatus.UPLOADED))),
        ))
    }

    private fun idle() = repeat(10) { rule.mainClock.advanceTimeBy(200); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }

    /**
     * Finds the T held in the top back stack entry's ViewModelStore. single() throws if there is
     * none or more than one, so call it only while that page is current.
     */
    private inline fun <reified T> NavHostController.pageModel(): T {
        val store = currentBackStackEntry!!.viewModelStore
        return store.keys().mapNotNull { store[it] }.filterIsInstance<T>().single()
    }

    @Test
    fun theGroupsPagesShowItsStoredDataAndTheirActionsReachTheStoresAndTheServer() {
        // The app's main thread dispatcher: the edit page's save navigates back after its stores' writes, and resumes there as in
        // the app (under the test's unconfined one it resumed on an IO worker when the writes were slow).
        Dispatchers.resetMain()
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        val koin = startApp(socketEdge())
        composeWithThisKoin(koin)
        storeGroup(koin)
        // Compose frames now advance only through idle().
        rule.mainClock.autoAdvance = false
        lateinit var nav: NavHostController
        rule.setContent { nav = AppGraphAsMainActivity() }
        idle()
        val chats = koin.get<ChatRepository>()

        // The group chat shows the stored messages; a sent text is stored and queued on the group's socket lane.
        nav.navigate(ChatGraphDestinations.GroupChatDestination("g1", "Team", 3, isCreator = true))
        idle()
        rule.onNode(hasText("Hello group")).assertExists()
        val chat = nav.pageModel<GroupChatViewModel>()
        chat.sendEvent(GroupChatEvent.SendMessage("Hi all", emptyList()))
        // The cast reaches the implementation's outbound queue, where a lane keyed by the group id
        // shows the text was queued for sending. The cast fails if Koin binds another
        // ChatSocketDataSource.
        waitFor { idle(); (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).outboundQueue.lanes.containsKey("g1") }
        // senderId "me" comes from the token saved in storeGroup.
        assertTrue(runBlocking { chats.getAllMessagesByChatId("g1") }.any { it.content == "Hi all" && it.senderId == "me" })
        // Only admins may send: the group service is told.
        chat.sendEvent(GroupChatEvent.AllowOnlyAdminsToSend)
        // The recorded false shows the view model asked the service to let only admins send.
        waitFor { idle(); "sendNewMessages=false" in serverCalls }

        // The edit page renames the group and changes its description in the group's stores, then goes back.
        nav.navigate(ChatGraphDestinations.EditGroupDestination("g1", "Team", 3, null, "Our team"))
        idle()
        val edit = nav.pageModel<EditGroupViewModel>()
        edit.onEvent(OnGroupNameChanged("Team B"))
        edit.onEvent(OnGroupDescriptionChanged("New description"))
        idle()
        edit.onEvent(GroupSettingsEvent.OnSaveGroupClicked)
        // Back on the chat, the title is read from the chat store and the description from the
        // group store.
        waitFor { idle(); nav.currentDestination!!.hasRoute(ChatGraphDestinations.GroupChatDestination::class) }
        assertEquals("Team B", runBlocking { chats.getChatById("g1") }?.title)
        assertEquals("New description", runBlocking { koin.get<GroupRepository>().getGroupInfo("g1") }?.description)

        // The member list shows the members by their contact names; the owner removes Sara.
        nav.navigate(ChatGraphDestinations.GroupMembersDestination("g1"))
        idle()
        val members = nav.pageModel<GroupViewModel>()
        // The page's members are read only once loading has ended.
        waitFor { idle(); !members.currentState.isLoading }
        rule.onNode(hasText("Reza")).assertExists()
        // RemoveMemberClicked carries no member, so it relies on this selection. first throws if
        // u2 is not listed.
        members.onEvent(ListMembersGroupEvent.MemberClicked(members.currentState.members.first { it.userId == "u2" }))
        idle()
        members.onEvent(ListMembersGroupEvent.RemoveMemberClicked)
        waitFor { idle(); members.currentState.members.none { it.userId == "u2" } }
        // Filtered because serverCalls also holds the earlier sendNewMessages entry.
        assertEquals(listOf("remove u2"), serverCalls.filter { it.startsWith("remove") })
        // Sorted, so the check ignores store order; me and u3 remain.
        assertEquals(listOf("me", "u3"), runBlocking { koin.get<GroupRepository>().getLocalMembers("g1") }.map { it.userId }.sorted())

        // The group's shared media holds Sara's photo.
        nav.navigate(ChatGraphDestinations.SharedMediaDestination("me", "g1", false, "Team B"))
        idle()
        val media = nav.pageModel<sharedmedia.SharedMediaViewModel>()
        waitFor { idle(); !media.uiState.value.isLoading }
        // Only m2 is expected among the photos, since the text message m1 has no attachment.
        assertEquals(listOf("m2"), media.uiState.value.photos.map { it.id })
    }

    // The group chat types and deletes in the group's own form: typing names the group as the receiver and
    // its chat type, and a message deleted for the user goes to the group's delete and leaves the store.
    @Test
    fun theGroupChatTypesAndDeletesAsAGroup() {
        val socketCalls = mutableListOf<String>()
        // A JDK dynamic proxy: every SocketRepository call lands in this handler, which answers by
        // method name.
        val socket = Proxy.newProxyInstance(SocketRepository::class.java.classLoader, arrayOf(SocketRepository::class.java)) { _, m, args ->
            val a = args.orEmpty().filter { it !is kotlin.coroutines.Continuation<*> }
            when {
                // Every observe method gets an empty flow, so no socket events reach the view
                // model.
                m.name.startsWith("observe") -> emptyFlow<Any>()
                m.name == "isSocketReady" -> true
                // Logged and answered with Success, the result the test expects to lead to the
                // store removal awaited below.
                m.name == "deleteGroupMessagesForMe" -> { socketCalls += "${m.name}$a"; GroupSocketQueryResult.Success(Unit) }
                m.name.startsWith("sendChatTyping") -> { socketCalls += "${m.name}$a"; null }
                m.name == "toString" -> "socket"
                else -> null
            }
        } as SocketRepository
        val koin = startApp(socketEdge(), module { single { socket } })
        storeGroup(koin)
        // No navigation or Compose here: the view model is built straight from Koin with chatId g1
        // in its saved state.
        val chat = koin.get<GroupChatViewModel> { parametersOf(SavedStateHandle(mapOf("chatId" to "g1"))) }
        // Waits until both stored messages are loaded before acting on m1.
        waitFor { chat.currentState.messages.size == 2 }

        chat.sendEvent(GroupChatEvent.InputChanged("H"))
        // Typing one character and clearing it is expected to send a typing start, then a typing
        // end.
        chat.sendEvent(GroupChatEvent.InputChanged(""))
        chat.sendEvent(GroupChatEvent.DeleteMessage(chat.currentState.messages.first { it.id == "m1" }))

        waitFor { runBlocking { koin.get<ChatRepository>().getAllMessagesByChatId("g1") }.none { it.id == "m1" } }
        // Checks exact order and arguments as the log renders them: the method name followed by
        // the argument list's toString.
        assertEquals(listOf("sendChatTypingStart[g1, g1, GROUP, null]", "sendChatTypingEnd[g1, g1, GROUP, null]", "deleteGroupMessagesForMe[g1, [m1]]"), socketCalls)
    }
}
