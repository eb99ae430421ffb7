/*
 * Drives the group info page through a real navigation graph and Compose under Robolectric, with
 * the main clock paused and stepped by idle(). A group service object given to serveGrpcHere
 * answers group creation and membership with fixed data and records each exit call. The test seeds
 * Koin's stores, builds a chat-then-settings back stack and clicks rows by their resource strings.
 */
package app.group

import app.di3.serveGrpcHere
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import app.chat.resources.StringKeys
import app.di3.AppGraphAsMainActivity
import app.di3.AppKoinPageTest
import app.di3.socketEdge
import app.di3.startApp
import com.sky.app.composeWithThisKoin
import datasource.UserLocalDataSource
import group.v1.CreateGroupRequest
import group.v1.CreateGroupResponse
import group.v1.ExitGroupRequest
import group.v1.ExitGroupResponse
import group.v1.Group
import group.v1.GroupMember
import group.v1.GroupMemberRole
import group.v1.GroupServiceGrpcKt
import group.v1.ListMembersRequest
import group.v1.ListMembersResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import navigation.destinations.ChatGraphDestinations
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.CreateGroupMember
import repository.GroupRepository
import resources.Res
import resources.ok

/**
 * A member opens the shared media of a stored group and leaves it from the group info route (the chat graph's GroupSettingsDestination, through the
 * app's graph and Koin): the Leave row asks, OK leaves through the group service, the group leaves the local store
 * and the page goes back to the group's chat.
 */
// A tall screen, so the page's rows are all on it.
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class GroupInfoLeaveTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private val serverCalls = mutableListOf<String>()
    private val server = serveGrpcHere(object : GroupServiceGrpcKt.GroupServiceCoroutineImplBase() {
        // Always returns group g1 owned by u2 with two members, whatever the request holds, so the
        // stored group's id is g1.
        override suspend fun createGroup(request: CreateGroupRequest) = CreateGroupResponse.newBuilder()
            .setGroup(Group.newBuilder().setId("g1").setOwnerId("u2").setCreatedBy("u2").setMembersCount(2)).build()
        // Lists "me" as a MEMBER under owner u2, so the leave is a plain member's.
        override suspend fun listMembers(request: ListMembersRequest) = ListMembersResponse.newBuilder()
            .addMembers(GroupMember.newBuilder().setUserId("u2").setRole(GroupMemberRole.OWNER))
            .addMembers(GroupMember.newBuilder().setUserId("me").setRole(GroupMemberRole.MEMBER)).build()
        override suspend fun exitGroup(request: ExitGroupRequest): ExitGroupResponse {
            serverCalls += "exit ${request.groupId}"
            return ExitGroupResponse.getDefaultInstance()
        }
    })

    /**
     * Each of ten rounds moves the paused Compose clock 200 ms, runs queued main looper tasks and
     * sleeps 30 ms so background work can post back. One call gives two seconds of Compose time.
     */
    private fun idle() = repeat(10) { rule.mainClock.advanceTimeBy(200); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }

    @Test
    fun aMemberOpensTheMediaAndLeavesTheStoredGroupFromItsInfoPage() {
        // The app's main thread dispatcher: the leave's navigation resumes there, as in the app.
        Dispatchers.resetMain()
        // Registers Compose Resources' context provider, which getString needs to read strings
        // under Robolectric.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        val koin = startApp(socketEdge())
        composeWithThisKoin(koin)
        val groups = koin.get<GroupRepository>()
        runBlocking {
            // This is the same id "me" that the group service lists as a member.
            koin.get<UserLocalDataSource>().saveSecondaryToken("me")
            groups.createGroup("Team", "Our team", null, listOf(CreateGroupMember("me", "Me")), null)
        }
        // From here, Compose frames advance only when idle() moves the clock.
        rule.mainClock.autoAdvance = false
        lateinit var nav: NavHostController
        rule.setContent { nav = AppGraphAsMainActivity() }
        idle()
        // The chat is pushed beneath the settings page so that leaving has the group's chat to
        // return to.
        nav.navigate(ChatGraphDestinations.GroupChatDestination("g1", "Team", 2))
        idle()
        nav.navigate(ChatGraphDestinations.GroupSettingsDestination("g1", "Team", 2))
        idle()

        // The media row opens the group's shared media.
        rule.onNodeWithText(runBlocking { getString(StringKeys.mediaLabel.value) }).performClick()
        // The predicate idles on each check, and currentDestination!! throws if the graph has
        // none.
        waitFor { idle(); nav.currentDestination!!.hasRoute(ChatGraphDestinations.SharedMediaDestination::class) }
        nav.popBackStack()
        idle()

        // The leave row only opens a confirm dialog; idle() composes it before its OK button is
        // looked up.
        rule.onNodeWithText(runBlocking { getString(StringKeys.leaveGroupLabel.value) }).performClick()
        idle()
        rule.onNodeWithText(runBlocking { getString(Res.string.ok) }).performClick()

        waitFor { idle(); nav.currentDestination!!.hasRoute(ChatGraphDestinations.GroupChatDestination::class) }
        // Only exitGroup records calls, so this expects exactly one exit, for g1.
        assertEquals(listOf("exit g1"), serverCalls)
        // A null result means the group's local record is gone.
        assertNull(runBlocking { groups.getGroupInfo("g1") })
    }
}
