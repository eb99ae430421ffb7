/*
 * Runs GroupInfoViewModel and GroupViewModel over a real GroupRepositoryImpl. Its group service
 * calls reach an in-process gRPC server backed by serverMembers, and its local stores use a
 * Robolectric database. Each screen is opened after createGroup, which sets Main to a
 * single-thread dispatcher and creates group g1. The tests then wait on uiState for up to 10
 * seconds, send screen events, and compare the server's removal log with what the screen shows.
 * After each test, the view models' jobs are cancelled and joined before the server stops. Main is
 * then reset and the dispatcher is closed.
 */
package view.group.info

import app.di3.channelSession
import app.di3.serveGrpcHere
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.HandleError
import app.chat.sync.ChatRepository2
import app.chat.sync.GroupInfoRepository
import app.core.AppUtils
import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import app.group.GroupServiceRepository
import app.group.members.GroupViewModel
import app.group.members.ListMembersGroupEvent
import app.group.members.ListMembersGroupState
import auth.GrpcChannelProvider
import auth.GrpcTokenRefreshHandler
import database.GroupMemberDataBase
import datasource.UserLocalDataSource
import entity.ResultState
import group.v1.CreateGroupRequest
import group.v1.CreateGroupResponse
import group.v1.Group
import group.v1.GroupMember
import group.v1.GroupMemberRole
import group.v1.GroupServiceGrpcKt
import group.v1.ListMembersRequest
import group.v1.ListMembersResponse
import group.v1.RemoveMemberRequest
import group.v1.RemoveMemberResponse
import io.grpc.Status
import java.lang.reflect.Proxy
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remote.GroupRemoteDataSource
import repository.AttachmentRepository
import repository.ChatRepository
import repository.CreateGroupMember
import repository.GroupRepositoryImpl
import useCase.AuthUseCase

/** The group info screen over the real group repository, its stores and a group service on this machine. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class GroupInfoViewModelTest {
    /** The server's member list, user id to role; removeMember drops from it unless refused. */
    private val serverMembers = linkedMapOf("me" to GroupMemberRole.OWNER, "u2" to GroupMemberRole.MEMBER, "u3" to GroupMemberRole.MEMBER)
    /**
     * When set, removeMember still logs the id but throws PERMISSION_DENIED before dropping the
     * member.
     */
    private var refuseRemoval = false
    /**
     * The user id of every removal request, in arrival order, refused ones included.
     */
    private val removals = mutableListOf<String>()

    private val service = object : GroupServiceGrpcKt.GroupServiceCoroutineImplBase() {
        // The owner and the member count are read from serverMembers at call time, so a test that
        // reassigns roles first also changes the created group's owner.
        override suspend fun createGroup(request: CreateGroupRequest) = CreateGroupResponse.newBuilder()
            .setGroup(Group.newBuilder().setId("g1").setOwnerId(owner)
                .setCreatedBy("me").setMembersCount(serverMembers.size))
            .build()

        // Members come back in the map's insertion order with their id upper-cased as the display
        // name. The screens' lists are compared against that order.
        override suspend fun listMembers(request: ListMembersRequest) = ListMembersResponse.newBuilder()
            .addAllMembers(serverMembers.map { (id, role) -> GroupMember.newBuilder().setUserId(id).setRole(role).setDisplayName(id.uppercase()).build() })
            .setTotalCount(serverMembers.size)
            .build()

        override suspend fun removeMember(request: RemoveMemberRequest): RemoveMemberResponse {
            removals += request.userId
            if (refuseRemoval) throw Status.PERMISSION_DENIED.asException()
            serverMembers.remove(request.userId)
            return RemoveMemberResponse.getDefaultInstance()
        }
    }
    /**
     * Built with each test instance, and JUnit makes a new instance per test, so server state does
     * not carry between tests.
     */
    private val server = serveGrpcHere(service)
    /**
     * Main runs on this one thread, apart from the test thread that blocks in runBlocking while
     * waiting on states.
     */
    private val main = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /** The view models opened, whose work on [main] ends before Main is reset. */
    private val opened = mutableListOf<ViewModel>()

    /**
     * Dynamic proxy of interface T. Each call returns the value paired with its method name,
     * whatever the arguments. A method without a pair throws "unexpected", so an unplanned
     * dependency call surfaces as an error.
     */
    private inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            (answers.firstOrNull { it.first == m.name } ?: error("unexpected ${m.name}")).second
        } as T

    private val db = DatabaseManager(DatabaseDriverFactory(RuntimeEnvironment.getApplication()))
    private val repo = run {
        // The channel comes from channelSession("me"), so the repository's gRPC calls reach the
        // local server as user me. The auth use case answers nothing.
        val grpc = GroupServiceRepository(GrpcChannelProvider(channelSession("me")), Dispatchers.IO, GrpcTokenRefreshHandler(fake<AuthUseCase>()))
        // The three database-backed stores, ChatRepository2 and the gRPC repository are real. The
        // remote source, chat and attachment repositories answer nothing, and the trailing lambda
        // returns Success for every call.
        GroupRepositoryImpl(fake<GroupRemoteDataSource>(), grpc, GroupInfoRepository(db, Dispatchers.IO), GroupMemberDataBase(db, Dispatchers.IO),
            ChatRepository2(db, Dispatchers.IO), fake<ChatRepository>(), fake<AttachmentRepository>(),
            fake<UserLocalDataSource>("getSecondaryToken" to "me")) { _, _, _ -> ResultState.Success(Unit, 200) }
    }

    /**
     * Recomputed on each read, so it follows roles that a test writes into serverMembers. first
     * throws if no member is owner.
     */
    private val owner get() = serverMembers.entries.first { it.value == GroupMemberRole.OWNER }.key
    /**
     * The current user is me; the mobile number flow emits null, and the profile is a successful
     * null.
     */
    private val userRepository = fake<repository.UserRepository>("getUserIdValue" to "me", "getMobileNumber" to flowOf(null), "getProfile" to ResultState.Success(null, 200))

    /** Creates the group from the server's list as "me". */
    private fun createGroup() = runBlocking {
        // Set before the repository is used and before any view model is built, so viewModelScope
        // work runs on the main thread.
        Dispatchers.setMain(main)
        // Every server id except the owner joins as a member.
        repo.createGroup("Team", null, null, serverMembers.keys.filter { it != owner }.map { CreateGroupMember(it) }, null)
    }

    /** Opens the group's info screen. */
    private fun openGroupInfo(): GroupInfoViewModel {
        createGroup()
        // The saved state points at g1, the id that the server returns from createGroup.
        return GroupInfoViewModel(
            SavedStateHandle(mapOf("chatId" to "g1", "groupTitle" to "Team", "memberCount" to 3)), repo,
            fake(), fake(), fake(), userRepository,
            fake(), fake("getContactByUserId" to null), fake(), AppUtils(RuntimeEnvironment.getApplication()),
            fake("getChats" to emptyFlow<List<dataModel.Chat>>()), fake(),
        ).also { opened += it }
    }

    /**
     * Returns the first state that passes check. withTimeout fails the test after 10 seconds
     * instead of letting it hang.
     */
    private fun GroupInfoViewModel.awaitState(check: (GroupInfoState) -> Boolean) = runBlocking { withTimeout(10_000) { uiState.first(check) } }

    @After
    fun stop() {
        // Each view model's scope is cancelled and joined, so its work on main has ended before
        // Main is reset and main is closed.
        runBlocking { opened.forEach { it.viewModelScope.coroutineContext.job.cancelAndJoin() } }
        server.shutdownNow()
        Dispatchers.resetMain()
        main.close()
    }

    @Test
    fun theOwnerSeesTheMembersAndRemovingOneTakesItOffTheServerAndTheScreen() {
        val vm = openGroupInfo()
        // All three conditions are awaited in one state, so the later assertions read a state
        // where the members are loaded and removal is allowed.
        val opened = vm.awaitState { it.isMembersLoaded && it.previewMembers.size == 3 && it.canRemoveMembers }
        assertEquals("Team", opened.groupName)
        assertEquals(listOf("me", "u2", "u3"), opened.previewMembers.map { it.userId })

        // The confirmation is sent only after the selection shows in the state, because it applies
        // to the selected member.
        vm.onEvent(OnMemberPressed(opened.previewMembers.first { it.userId == "u2" }))
        vm.awaitState { it.selectedMember?.userId == "u2" }
        vm.onEvent(RemoveConfirmationConfirmed)

        val after = vm.awaitState { s -> !s.isRemoving && s.previewMembers.none { it.userId == "u2" } }
        assertEquals(listOf("u2"), removals)
        assertEquals(listOf("me", "u3"), after.previewMembers.map { it.userId })
        // A successful removal also clears the selection.
        assertEquals(null, after.selectedMember)
    }

    @Test
    fun aPlainMemberCannotRemoveAnyone() {
        // u2 becomes the owner and me a plain member, and the group created for this test gets u2
        // as its owner.
        serverMembers.clear()
        serverMembers += listOf("u2" to GroupMemberRole.OWNER, "me" to GroupMemberRole.MEMBER, "u3" to GroupMemberRole.MEMBER)
        val vm = openGroupInfo()
        val opened = vm.awaitState { it.isMembersLoaded && it.isGroupInfoLoaded && it.previewMembers.size == 3 }
        assertFalse(opened.canRemoveMembers || opened.isOwner)

        vm.onEvent(OnMemberPressed(opened.previewMembers.first { it.userId == "u3" }))
        vm.awaitState { it.selectedMember?.userId == "u3" }
        vm.onEvent(RemoveConfirmationConfirmed)

        // The confirmation closes with nothing being removed, and no request reaches the server.
        vm.awaitState { !it.showRemoveConfirmation && !it.isRemoving }
        assertEquals(emptyList<String>(), removals)
    }

    @Test
    fun aRefusedRemovalKeepsTheMemberAndReportsTheError() = runBlocking {
        refuseRemoval = true
        val vm = openGroupInfo()
        val errors = mutableListOf<Any>()
        // The collector runs on IO and keeps appending while this runBlocking thread polls below.
        val collecting = launch(Dispatchers.IO) { vm.events.collect { errors += it } }
        val opened = vm.awaitState { it.isMembersLoaded && it.previewMembers.size == 3 && it.canRemoveMembers }
        vm.onEvent(OnMemberPressed(opened.previewMembers.first { it.userId == "u2" }))
        vm.awaitState { it.selectedMember?.userId == "u2" }
        vm.onEvent(RemoveConfirmationConfirmed)

        // Polls every 20 ms until a HandleError event arrives, and fails after 10 seconds.
        withTimeout(10_000) { while (errors.none { it is HandleError }) kotlinx.coroutines.delay(20) }
        collecting.cancel()
        val state = vm.awaitState { !it.isRemoving }
        assertEquals(listOf("u2"), removals)
        // After the refused call, the member stays selected.
        assertEquals("u2", state.selectedMember?.userId)
        // The local store still holds all three members of g1.
        assertEquals(3, repo.getLocalMembers("g1").size)
    }

    /** Opens the group's member list. */
    private fun openMembers(): GroupViewModel {
        createGroup()
        return GroupViewModel(SavedStateHandle(mapOf("chatId" to "g1")), repo, fake("getContactByUserId" to null), fake(), userRepository,
            AppUtils(RuntimeEnvironment.getApplication()), fake(), fake()).also { opened += it }
    }

    private fun GroupViewModel.awaitState(check: (ListMembersGroupState) -> Boolean) = runBlocking { withTimeout(10_000) { uiState.first(check) } }

    @Test
    fun theMemberListShowsTheStoredMembersAndTheOwnerRemovesOne() {
        val vm = openMembers()
        // The list must be loaded, hold all three members and allow removal before u3 is clicked.
        val opened = vm.awaitState { !it.isLoading && it.members.size == 3 && it.canRemoveMembers }
        assertEquals(listOf("me", "u2", "u3"), opened.members.map { it.userId })

        vm.onEvent(ListMembersGroupEvent.MemberClicked(opened.members.first { it.userId == "u3" }))
        vm.awaitState { it.selectedMember?.userId == "u3" }
        vm.onEvent(ListMembersGroupEvent.RemoveMemberClicked)

        val after = vm.awaitState { s -> !s.isRemoving && s.members.none { it.userId == "u3" } }
        assertEquals(listOf("u3"), removals)
        // filteredMembers, the list as shown, drops u3 as well.
        assertEquals(listOf("me", "u2"), after.filteredMembers.map { it.userId })
    }

    @Test
    fun theMemberSearchKeepsOnlyMatchingMembers() {
        val vm = openMembers()
        vm.awaitState { !it.isLoading && it.members.size == 3 }
        // The query U2 matches member u2, whose server display name is U2, and leaves out the
        // other two.
        vm.onEvent(ListMembersGroupEvent.SearchQueryChanged("U2"))
        assertEquals(listOf("u2"), vm.awaitState { it.searchText == "U2" }.filteredMembers.map { it.userId })
    }
}
