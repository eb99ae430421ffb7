package app.group

import app.di3.serveGrpcHere
import android.Manifest
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import app.chat.resources.StringKeys
import app.di3.AppGraphAsMainActivity
import app.di3.AppKoinPageTest
import app.di3.serverSends
import app.di3.socketEdge
import app.di3.startApp
import app.groupchat.GroupChatViewModel
import app.groupsettings.EditGroupViewModel
import app.groupsettings.GroupSettingsEvent
import app.groupsettings.OnGroupNameChanged
import com.sky.app.composeWithThisKoin
import dataModel.Contact
import datasource.UserLocalDataSource
import events.SocketEventType
import group.v1.AddMemberRequest
import group.v1.AddMemberResponse
import group.v1.CreateGroupRequest
import group.v1.CreateGroupResponse
import group.v1.Group
import group.v1.GroupMember
import group.v1.GroupMemberRole
import group.v1.GroupServiceGrpcKt
import group.v1.ListMembersRequest
import group.v1.ListMembersResponse
import group.v1.ExitGroupRequest
import group.v1.ExitGroupResponse
import group.v1.TransferOwnershipRequest
import group.v1.TransferOwnershipResponse
import app.chat.resources.ChatLockStrings
import resources.Res
import resources.ok
import resources.restrictedSendAction
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.resetMain
import navigation.destinations.ChatGraphDestinations
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.ContactRepository
import repository.CreateGroupMember
import repository.GroupRepository
import ui.newgroup.NewGroupEvent
import ui.newgroup.NewGroupViewModel
import view.group.info.GroupInfoViewModel

/**
 * The owner of a stored group manages it through the app's graph and Koin: a rename shows on the group info page and
 * in the group's chat, and the info page's add-member button adds a contact through the group service (a member's
 * button follows the owner's setting).
 */
// A tall screen, so the page's rows are all on it.
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class GroupManageRoutesTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private val serverMembers = linkedMapOf("me" to GroupMemberRole.OWNER, "u2" to GroupMemberRole.MEMBER)
    private val serverCalls = mutableListOf<String>()
    private val server = serveGrpcHere(object : GroupServiceGrpcKt.GroupServiceCoroutineImplBase() {
        override suspend fun createGroup(request: CreateGroupRequest) = CreateGroupResponse.newBuilder()
            .setGroup(Group.newBuilder().setId("g1").setOwnerId("me").setCreatedBy("me").setMembersCount(serverMembers.size)).build()
        override suspend fun listMembers(request: ListMembersRequest) = ListMembersResponse.newBuilder()
            .addAllMembers(serverMembers.map { (id, role) -> GroupMember.newBuilder().setUserId(id).setRole(role).build() }).build()
        override suspend fun addMember(request: AddMemberRequest): AddMemberResponse {
            serverCalls += "add ${request.groupId} ${request.userIdsList}"
            request.userIdsList.forEach { serverMembers[it] = GroupMemberRole.MEMBER }
            return AddMemberResponse.newBuilder().addAllAddedUserIds(request.userIdsList).build()
        }
        override suspend fun transferOwnership(request: TransferOwnershipRequest): TransferOwnershipResponse {
            serverCalls += "transfer ${request.groupId} ${request.newOwnerId}"
            return TransferOwnershipResponse.getDefaultInstance()
        }
        override suspend fun exitGroup(request: ExitGroupRequest): ExitGroupResponse {
            serverCalls += "exit ${request.groupId}"
            return ExitGroupResponse.getDefaultInstance()
        }
    })

    private lateinit var koin: Koin
    private lateinit var nav: NavHostController
    private val nima = Contact(id = "k4", userId = "u4", displayName = "Nima", directChatId = "c4")

    private fun idle() = repeat(10) { rule.mainClock.advanceTimeBy(200); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }

    private inline fun <reified T> pageModel(): T {
        val store = nav.currentBackStackEntry!!.viewModelStore
        return store.keys().mapNotNull { store[it] }.filterIsInstance<T>().single()
    }

    /** "me" owns the stored group g1 "Team" with Sara; the graph is open on its chat, then its info page. */
    private fun openGroupInfo() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        koin = startApp(socketEdge())
        composeWithThisKoin(koin)
        runBlocking {
            koin.get<UserLocalDataSource>().saveSecondaryToken("me")
            koin.get<ContactRepository>().saveContacts(listOf(Contact(id = "k2", userId = "u2", displayName = "Sara", directChatId = "c2"), nima))
            koin.get<GroupRepository>().createGroup("Team", "Our team", null, listOf(CreateGroupMember("u2", "Sara")), null)
        }
        rule.mainClock.autoAdvance = false
        rule.setContent { nav = AppGraphAsMainActivity() }
        idle()
        nav.navigate(ChatGraphDestinations.GroupChatDestination("g1", "Team", 2, isCreator = true))
        idle()
        nav.navigate(ChatGraphDestinations.GroupSettingsDestination("g1", "Team", 2))
        idle()
    }

    @Test
    fun aRenameShowsOnTheInfoPageAndInTheGroupsChat() {
        // The app's main thread dispatcher: the save's navigation resumes there, as in the app.
        Dispatchers.resetMain()
        openGroupInfo()
        nav.navigate(ChatGraphDestinations.EditGroupDestination("g1", "Team", 2, null, "Our team"))
        idle()
        val edit = pageModel<EditGroupViewModel>()
        edit.onEvent(OnGroupNameChanged("Team B"))
        idle()
        edit.onEvent(GroupSettingsEvent.OnSaveGroupClicked)

        waitFor { idle(); nav.currentDestination!!.hasRoute(ChatGraphDestinations.GroupSettingsDestination::class) }
        waitFor { idle(); rule.onAllNodes(hasText("Team B")).fetchSemanticsNodes().isNotEmpty() }
        nav.popBackStack()
        waitFor { idle(); pageModel<GroupChatViewModel>().currentState.chatTitle == "Team B" }
        rule.onNode(hasText("Team B")).assertExists()
    }

    @Test
    fun theInfoPagesAddMemberAddsAPickedContactToTheGroup() {
        openGroupInfo()
        waitFor { idle(); pageModel<GroupInfoViewModel>().currentState.canAddMembers }
        rule.onNodeWithText(runBlocking { getString(StringKeys.addMemberLabel.value) }).performClick()
        waitFor { idle(); nav.currentDestination!!.hasRoute(ChatGraphDestinations.NewGroupScreen::class) }

        val picker = pageModel<NewGroupViewModel>()
        picker.sendEvent(NewGroupEvent.ToggleContact(nima))
        picker.sendEvent(NewGroupEvent.CreateGroupClicked)

        waitFor { idle(); "add g1 [u4]" in serverCalls }
        waitFor { runBlocking { koin.get<GroupRepository>().getLocalMembers("g1") }.any { it.userId == "u4" } }
        assertEquals(listOf("add g1 [u4]"), serverCalls)
    }

    // A member's add-member button follows the group's "members may add" setting: Sara, the owner, turns it off on her
    // device and the server tells the members (GROUP_STATE_CHANGED settings_updated, as the stand-in pushes it).
    @Test
    fun aMembersAddMemberButtonFollowsTheSettingTheOwnerTurnsOff() {
        serverMembers["me"] = GroupMemberRole.MEMBER
        serverMembers["u2"] = GroupMemberRole.OWNER
        openGroupInfo()
        waitFor { idle(); pageModel<GroupInfoViewModel>().currentState.run { previewMembers.any { it.isMe && !it.isOwner } && canAddMembers } }

        koin.serverSends(SocketEventType.GROUP_STATE_CHANGED, """{"action":"group.settings_updated","groupId":"g1","actorId":"u2","epoch":1,""" +
            """"settings":{"editGroupSettings":false,"sendNewMessages":true,"addOtherMembers":false,"inviteViaLink":false}}""")

        waitFor { idle(); !pageModel<GroupInfoViewModel>().currentState.canAddMembers }
        rule.onNodeWithText(runBlocking { getString(StringKeys.addMemberLabel.value) }).performClick()
        idle()
        assertTrue(nav.currentDestination!!.hasRoute(ChatGraphDestinations.GroupSettingsDestination::class))
    }

    // A plain member's chat follows the group's "members may send" setting: Sara, the owner, lets only admins send and
    // the server tells the members; the member's group chat loses its input bar, and the restricted footer says why.
    @Test
    fun aMembersGroupChatHasNoInputOnceOnlyAdminsMaySend() {
        serverMembers["me"] = GroupMemberRole.MEMBER
        serverMembers["u2"] = GroupMemberRole.OWNER
        openGroupInfo()
        waitFor { idle(); pageModel<GroupInfoViewModel>().currentState.previewMembers.any { it.isMe && !it.isOwner } }
        nav.popBackStack()
        waitFor { idle(); rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }

        koin.serverSends(SocketEventType.GROUP_STATE_CHANGED, """{"action":"group.settings_updated","groupId":"g1","actorId":"u2","epoch":1,""" +
            """"settings":{"editGroupSettings":false,"sendNewMessages":false,"addOtherMembers":true,"inviteViaLink":false}}""")

        waitFor { idle(); rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        val admins = runBlocking { getString(Res.string.restrictedSendAction) }
        waitFor { idle(); rule.onAllNodes(hasText(admins, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    // Sara is already in the group: the picker lists her, but a tap does not pick her.
    @Test
    fun theAddMemberPickerDoesNotPickACurrentMember() {
        openGroupInfo()
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        nav.navigate(ChatGraphDestinations.NewGroupScreen("g1"))
        waitFor { idle(); rule.onAllNodes(hasText("Sara")).fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Sara").performClick()
        idle()
        assertEquals(emptyList<Contact>(), pageModel<NewGroupViewModel>().currentState.selectedContacts)
    }

    // The picker lists only contacts on the app (a device contact without a direct chat can't join), by their shown names.
    @Test
    fun theAddMemberPickerListsOnlyContactsOnTheAppByTheirShownNames() {
        openGroupInfo()
        runBlocking {
            koin.get<ContactRepository>().saveContacts(listOf(Contact(id = "k5", displayName = "Mom", mobileNumber = "09120000005"),
                Contact(id = "k6", userId = "u6", displayName = "Zed", directChatId = "c6")))
            koin.get<ContactRepository>().updateContactDisplayName("u6", "Adam")
        }
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        nav.navigate(ChatGraphDestinations.NewGroupScreen("g1"))
        waitFor { idle(); rule.onAllNodes(hasText("Sara")).fetchSemanticsNodes().isNotEmpty() }

        assertEquals(listOf("Adam", "Nima", "Sara"), pageModel<NewGroupViewModel>().currentState.filteredContacts.map { it.effectiveDisplayName })
        rule.onNodeWithText("Mom").assertDoesNotExist()
    }

    // The owner's leave opens the members page to pick the new owner: a tap picks Sara, the button hands the group
    // over and leaves.
    @Test
    fun anOwnerLeavingPicksTheNewOwnerOnTheMembersPage() {
        // The app's main thread dispatcher: the leave's navigation resumes there, as in the app.
        Dispatchers.resetMain()
        openGroupInfo()
        waitFor { idle(); pageModel<GroupInfoViewModel>().currentState.run { isOwner && membersCount > 1 } }
        rule.onNodeWithText(runBlocking { getString(StringKeys.leaveGroupLabel.value) }).performClick()
        idle()
        rule.onNodeWithText(runBlocking { getString(Res.string.ok) }).performClick()
        waitFor { idle(); nav.currentDestination!!.hasRoute(ChatGraphDestinations.GroupMembersDestination::class) }
        waitFor { idle(); rule.onAllNodes(hasText("Sara")).fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Sara").performClick()
        idle()
        rule.onNodeWithText(runBlocking { getString(ChatLockStrings.leave) }).performClick()

        waitFor { idle(); "exit g1" in serverCalls }
        assertEquals(listOf("transfer g1 u2", "exit g1"), serverCalls)
    }
}
