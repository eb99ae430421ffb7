/*
 * Starts the app's Koin graph over a recording socket and an in-process gRPC group service, then
 * checks the socket frames that creating a group produces. Proxies replace SignalManager,
 * GroupFenceRepository and GroupDevicesRepository: encryption returns the text's own bytes, fences
 * live in a HashMap, and the devices repository returns one fixed distribution id. createGroup
 * runs in the background while the test waits for a fence frame, answers it with a fence ack for
 * epoch 1, and then waits for the group message frame. The test checks that frame's group id,
 * epoch and messageType, and decodes its Base64 ciphertext back into a Created status carrying the
 * group name.
 */
package repository

import app.di3.AppKoinPageTest
import app.di3.serveGrpcHere
import app.di3.serverSends
import app.di3.startOverRecordingSocket
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import dataModel.GroupFence
import dataModel.GroupStatusAction
import dataModel.GroupStatusMessageCodec
import datasource.UserLocalDataSource
import events.SocketEventType
import group.v1.CreateGroupRequest
import group.v1.CreateGroupResponse
import group.v1.Group
import group.v1.GroupServiceGrpcKt
import java.lang.reflect.Proxy
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import signal.SignalManager

/**
 * A group is named only in its members' devices: creating one sends its name to the members as a group status
 * (group:send:message of timeline kind 4, the status text encrypted with the sender key), which their group sync applies.
 */
@RunWith(RobolectricTestRunner::class)
class GroupCreatedStatusTest : AppKoinPageTest() {
    /**
     * A thread-safe list, because frames are appended while createGroup runs on a GlobalScope
     * thread and the test thread polls them.
     */
    private val frames = java.util.concurrent.CopyOnWriteArrayList<Pair<String, String>>()

    @Test
    fun aNewGroupsNameGoesToItsMembersAsAnEncryptedStatus() {
        // The service answers any createGroup with group g1, owned and created by "me", with two
        // members, and it does not inspect the request.
        serveGrpcHere(object : GroupServiceGrpcKt.GroupServiceCoroutineImplBase() {
            override suspend fun createGroup(request: CreateGroupRequest) = CreateGroupResponse.newBuilder()
                .setGroup(Group.newBuilder().setId("g1").setOwnerId("me").setCreatedBy("me").setMembersCount(2)).build()
        })
        // The sender key "encrypts" to the text itself; the fence store starts empty, as it is for a group just made.
        val fences = HashMap<String, GroupFence>()
        // Every emitted socket event is appended to frames with its argument text, and the module
        // below overrides three bindings for this test.
        val koin = startOverRecordingSocket({ event, args -> frames += event to args }, "", module {
            // encryptGroupMessage returns the bytes of its fourth argument, and any other method
            // throws, so an unexpected Signal call fails the test.
            single { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SignalManager::class.java)) { _, m, a ->
                if (m.name == "encryptGroupMessage") (a[3] as String).toByteArray() else error(m.name) } as SignalManager }
            // get reads the map by its first argument. Any other method stores its GroupFence
            // argument under that fence's groupId and returns Unit.
            single { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GroupFenceRepository::class.java)) { _, m, a ->
                if (m.name == "get") fences[a[0]] else Unit.also { fences[(a[0] as GroupFence).groupId] = a[0] as GroupFence } } as GroupFenceRepository }
            // Only getOrCreateDistributionId is allowed, and it returns the same id whatever group
            // and epoch are asked for.
            single { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GroupDevicesRepository::class.java)) { _, m, _ ->
                if (m.name == "getOrCreateDistributionId") "0b3c6f1e-0000-4000-8000-000000000001" else error(m.name) } as GroupDevicesRepository }
        })
        (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).lifecycleManager.reconnectEnabled = true // connected
        // "me" matches the owner id that the gRPC service returns for g1.
        runBlocking { koin.get<UserLocalDataSource>().run { saveSecondaryToken("me"); saveStoredToken("myDev") } }

        // Launched without waiting, so the test thread stays free to see the fence frame and
        // answer it while createGroup runs.
        GlobalScope.launch { koin.get<GroupRepository>().createGroup("Team", null, null, listOf(CreateGroupMember("u2", "Ann")), null) }
        waitFor { frames.any { it.first == SocketEventType.GROUP_FENCE.eventName } }
        // The ack names g1, epoch 1 and both members, and the message frame is expected to carry
        // that same epoch.
        koin.serverSends(SocketEventType.GROUP_FENCE_ACK, """{"groupId":"g1","epoch":1,"participantHash":"p","deviceHash":"d","userIds":["me","u2"]}""")
        waitFor { frames.any { it.first == SocketEventType.GROUP_SEND_MESSAGE.eventName } }

        // single also fails the test if more than one group message frame was sent.
        val sent = JSONObject(frames.single { it.first == SocketEventType.GROUP_SEND_MESSAGE.eventName }.second)
        assertEquals(listOf("g1", 1, 4), listOf(sent.getString("groupId"), sent.getInt("epoch"), sent.getInt("messageType")))
        // Since the proxy's ciphertext is just the text's bytes, Base64-decoding it yields the
        // encoded status string, which the codec then turns back into an action.
        val status = GroupStatusMessageCodec.decode(String(java.util.Base64.getDecoder().decode(sent.getString("ciphertext"))))
        assertEquals("Team", (status as GroupStatusAction.Created).name)
    }
}
