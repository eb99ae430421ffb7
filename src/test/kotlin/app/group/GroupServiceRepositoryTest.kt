/*
 * Runs GroupServiceRepository against an in-process gRPC group service from serveGrpcHere, reached
 * through GrpcChannelProvider over a channelSession for "me". The service counts its calls. It
 * fails the first listMembers with UNAVAILABLE and the first exitGroup with UNAUTHENTICATED, so
 * the tests can check how the repository asks again. The token refresh handler gets a reflective
 * AuthUseCase that records the refresh token passed to it. stop() shuts the server down and clears
 * the AuthFlows tokens, which are set through a static path rather than on this instance.
 */
package app.group

import app.di3.channelSession
import app.di3.serveGrpcHere
import auth.GrpcChannelProvider
import auth.GrpcTokenRefreshHandler
import entity.ResultState
import entity.response.GroupServiceEntity
import group.v1.CreateGroupRequest
import group.v1.CreateGroupResponse
import group.v1.ExitGroupRequest
import group.v1.ExitGroupResponse
import app.token.AuthFlows
import group.v1.Group
import group.v1.GroupMember
import group.v1.GroupMemberRole
import group.v1.GroupServiceGrpcKt
import group.v1.ListMembersRequest
import group.v1.ListMembersResponse
import io.grpc.Status
import io.grpc.StatusException
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import useCase.AuthUseCase

/** The group data source over the program's own channel provider, against a small group service on this machine. */
@RunWith(RobolectricTestRunner::class)
class GroupServiceRepositoryTest {
    /**
     * Counts every listMembers call, including the one that throws; the retry test expects 2.
     */
    private var listCalls = 0
    /**
     * Post-incremented in exitGroup, so call 0 throws and every later call succeeds.
     */
    private var exitCalls = 0
    /**
     * Refresh tokens handed to AuthUseCase.refreshToken, in call order.
     */
    private val refreshedWith = mutableListOf<String>()
    private val service = object : GroupServiceGrpcKt.GroupServiceCoroutineImplBase() {
        // membersCount is memberIdsCount + 1, so a request naming u2 and u3 comes back as 3. The
        // request's settings are returned unchanged.
        override suspend fun createGroup(request: CreateGroupRequest) = CreateGroupResponse.newBuilder()
            .setGroup(
                Group.newBuilder().setId("g1").setOwnerId("me").setCreatedBy("me")
                    .setMembersCount(request.memberIdsCount + 1).setGroupSettings(request.groupSettings)
            ).build()

        override suspend fun exitGroup(request: ExitGroupRequest): ExitGroupResponse {
            if (exitCalls++ == 0) throw StatusException(Status.UNAUTHENTICATED)
            return ExitGroupResponse.getDefaultInstance()
        }

        override suspend fun listMembers(request: ListMembersRequest): ListMembersResponse {
            // The old value is compared, so only the first call fails; the second returns the
            // single ADMIN member u2.
            if (listCalls++ == 0) throw StatusException(Status.UNAVAILABLE)
            return ListMembersResponse.newBuilder().setTotalCount(1)
                .addMembers(GroupMember.newBuilder().setUserId("u2").setRole(GroupMemberRole.ADMIN)).build()
        }
    }
    private val server = serveGrpcHere(service)

    private val repo = run {
        // The proxy accepts refreshToken alone; any other AuthUseCase method fails the check.
        // args[0] is recorded as the refresh token it was given.
        GroupServiceRepository(GrpcChannelProvider(channelSession("me")), Dispatchers.IO, GrpcTokenRefreshHandler(
            Proxy.newProxyInstance(AuthUseCase::class.java.classLoader, arrayOf(AuthUseCase::class.java)) { _, m, args ->
                check(m.name == "refreshToken")
                refreshedWith += args[0] as String
                app.token.Success("a2", "r2")
            } as AuthUseCase,
        ))
    }

    @After
    fun stop() {
        server.shutdownNow()
        AuthFlows.accessToken.value = null
        AuthFlows.refreshToken.value = null
    }

    @Test
    fun createGroupComesBackAsTheAppsGroup() = runBlocking {
        // The cast below throws a ClassCastException if executeCall returns anything but Success.
        val result = repo.executeCall("CreateGroup") {
            CreateGroupAction(listOf("u2", "u3"), GroupServiceEntity.Settings(sendNewMessages = true), repo).execute()
        }

        val group = (result as ResultState.Success).data
        assertEquals("g1", group.id)
        assertEquals(3, group.membersCount)
        assertEquals(true, group.groupSettings?.sendNewMessages)
        // Settings was built with only sendNewMessages, so this checks that editGroupSettings
        // comes back false through the mapping.
        assertEquals(false, group.groupSettings?.editGroupSettings)
    }

    @Test
    fun listMembersIsAskedAgainWhileTheServiceIsUnavailable() = runBlocking {
        val result = repo.listMembers("g1")

        // One UNAVAILABLE failure plus one successful call.
        assertEquals(2, listCalls)
        // If the result is not a Success, the `?: result` fallback puts the ResultState itself
        // into the failure message.
        assertEquals(listOf("u2" to GroupServiceEntity.MemberRole.ADMIN), (result as? ResultState.Success)?.data?.members?.map { it.userId to it.role } ?: result)
    }

    @Test
    fun anUnauthenticatedCallIsRefreshedOnceAndRepeated() = runBlocking {
        // Stored tokens give the refresh handler "r1" to send when ExitGroup is rejected.
        AuthFlows.accessToken.value = "a1"
        AuthFlows.refreshToken.value = "r1"

        val result = repo.executeCall("ExitGroup") { repo.exitGroup("g1") }

        // Exactly one refresh, with the stored refresh token, and exitGroup called twice: the
        // rejected call and the repeat.
        assertEquals(listOf("r1"), refreshedWith)
        assertEquals(2, exitCalls)
        assertEquals(true, result is ResultState.Success)
    }
}
