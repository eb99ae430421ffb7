/*
 * Runs a createGroup call end to end. A fake gRPC group service, served through serveGrpcHere and
 * reached over a channel session for user me, answers the request. The repository then writes the
 * result into real chat, group-info and member stores that share one Robolectric database.
 * Collaborators this path should not touch are reflection proxies that throw on any call, so a
 * stray call fails the test. Status actions handed to the sender lambda are recorded in sent for
 * the last assertion.
 */
package repository

import app.di3.channelSession
import app.di3.serveGrpcHere
import app.chat.sync.ChatRepository2
import app.chat.sync.GroupInfoRepository
import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import app.group.GroupServiceRepository
import auth.GrpcChannelProvider
import auth.GrpcTokenRefreshHandler
import database.GroupMemberDataBase
import dataModel.GroupStatusAction
import datasource.UserLocalDataSource
import entity.ResultState
import group.v1.CreateGroupRequest
import group.v1.CreateGroupResponse
import group.v1.Group
import group.v1.GroupServiceGrpcKt
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remote.GroupRemoteDataSource
import useCase.AuthUseCase

/** Creating a group goes through the group service on this machine and lands in the local group store. */
@RunWith(RobolectricTestRunner::class)
class GroupRepositoryImplTest {
    private val service = object : GroupServiceGrpcKt.GroupServiceCoroutineImplBase() {
        // Echoes a group with id g1, owned and created by me, whose member count is the number of
        // requested ids plus one for the creator, so two requested members give 3.
        override suspend fun createGroup(request: CreateGroupRequest) = CreateGroupResponse.newBuilder()
            .setGroup(Group.newBuilder().setId("g1").setOwnerId("me").setCreatedBy("me").setMembersCount(request.memberIdsCount + 1))
            .build()
    }
    private val server = serveGrpcHere(service)

    /**
     * Builds a dynamic proxy for interface T whose handler throws with the invoked method's name
     * for any call.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as T

    private val db = DatabaseManager(DatabaseDriverFactory(RuntimeEnvironment.getApplication()))
    private val infoStore = GroupInfoRepository(db, Dispatchers.IO)
    private val memberStore = GroupMemberDataBase(db, Dispatchers.IO)
    private val chats = ChatRepository2(db, Dispatchers.IO)
    private val sent = mutableListOf<GroupStatusAction>()

    private val repo = run {
        val grpc = GroupServiceRepository(GrpcChannelProvider(channelSession("me")), Dispatchers.IO, GrpcTokenRefreshHandler(unused<AuthUseCase>()))
        // The trailing lambda is the status sender: it appends the actions it receives to sent and
        // reports success with code 200.
        GroupRepositoryImpl(unused<GroupRemoteDataSource>(), grpc, infoStore, memberStore, chats, unused<ChatRepository>(),
            unused<AttachmentRepository>(), unused<UserLocalDataSource>()) { _, actions, _ -> sent += actions; ResultState.Success(Unit, 200) }
    }

    @After
    fun stop() {
        // shutdownNow stops the server without waiting for in-flight calls, so each test instance
        // releases the server it started.
        server.shutdownNow()
    }

    @Test
    fun aCreatedGroupLandsInTheGroupStore() = runBlocking {
        val result = repo.createGroup("Team", "d", null, listOf(CreateGroupMember("u2", "Ann"), CreateGroupMember("u3")), null)

        assertEquals("g1", (result as ResultState.Success).data.id)
        assertEquals("Team", chats.getChat("g1")?.title)
        // Three members: the two requested ones plus the owner, as counted by the fake service.
        assertEquals(3, infoStore.fetchGroup("g1")?.memberCount)
        assertEquals("d", infoStore.fetchGroup("g1")?.description)
        // Sorted by user id, so the assertion does not depend on the order in which the store
        // returns members.
        assertEquals(listOf("me" to "OWNER", "u2" to "MEMBER", "u3" to "MEMBER"), repo.getLocalMembers("g1").map { it.userId to it.role }.sortedBy { it.first })
        // Only u2 was created with a display name; u3 was given none.
        assertEquals("Ann", memberStore.getMember("g1", "u2")?.displayName)
        assertEquals(listOf("Team" to "d"), sent.map { (it as GroupStatusAction.Created).name to it.description })
    }
}
