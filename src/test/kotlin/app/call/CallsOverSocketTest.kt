/*
 * Tests call signalling between the app's call view models, a recording socket and the call
 * history, all resolved from the app's Koin graph. Server frames are fed straight into the
 * socket's event handler by play, outgoing frames are read back by sent, and stored calls come
 * from the call repository. Because handling is asynchronous, each step waits with waitFor before
 * asserting. The last test hosts the app's full navigation graph to check the call detail route's
 * view model.
 */
package app.call

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.chat.status.ConnectedStatus
import app.di3.AppGraphAsMainActivity
import app.di3.AppKoinPageTest
import app.di3.startOverRecordingSocket
import app.selectcontact.SelectContactAction
import app.selectcontact.SelectContactForCallViewModel
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import com.sky.app.composeWithThisKoin
import dataModel.Call
import dataModel.CallDirection
import dataModel.CallSessionStatus
import dataModel.CallStatus
import dataModel.CallType
import dataModel.Contact
import datasource.UserLocalDataSource
import events.SocketEventType
import json.MessageJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import navigation.destinations.CallsGraphDestinations
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.CallRepository
import repository.ContactRepository
import view.CallsViewModel
import view.callDetail.CallDetailViewModel
import view.incomingCall.CallNavigationEvent
import view.incomingCall.Finish
import view.incomingCall.IncomingCallDialogEvent
import view.incomingCall.IncomingCallViewModel

/** Call signalling between the app's call pages, the app's socket and its call history, on the app's Koin lists. */
@RunWith(RobolectricTestRunner::class)
class CallsOverSocketTest : AppKoinPageTest() {
    /**
     * Outgoing frames as name and argument pairs, written by the socket and read by the test
     * thread.
     */
    private val frames = java.util.concurrent.CopyOnWriteArrayList<Pair<String, String>>()

    // The edge: a connected socket that records what goes out; the signed-in user is "me".
    private fun start(): Koin {
        val koin = startOverRecordingSocket({ event, args -> frames += event to args })
        val source = koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl
        source.connectionState.value = ConnectedStatus
        runBlocking { koin.get<UserLocalDataSource>().saveSecondaryToken("me") }
        // Resolves the call repository now, so it is created before any test plays server frames.
        koin.get<CallRepository>()
        return koin
    }

    // What the server sends, as the socket hands it on.
    private fun play(koin: Koin, type: SocketEventType, data: String) {
        (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).socketEventHandler
            .handleMessage(type, MessageJson("""{"event":"${type.eventName}","status":"success","data":$data}"""))
    }

    /**
     * The first recorded argument string for that event name, or null if none has gone out yet.
     */
    private fun sent(event: String) = frames.firstOrNull { it.first == event }?.second

    /**
     * Blocks the test thread on the repository's suspend read.
     */
    private fun history(koin: Koin) = runBlocking { koin.get<CallRepository>().getAllCalls() }

    // The call page opened on u2, as the app opens it for an audio call.
    private fun callU2(koin: Koin) = koin.get<CallViewModel> { parametersOf(SavedStateHandle(mapOf("userId" to "u2", "callType" to "AUDIO"))) }
        .also { it.onEvent(CallAction.Init); it.onEvent(CallAction.InitWithPermissions) }

    // Hung up while ringing, the call's log goes to the peer (the send's chat join names the receiver).
    @Test
    fun anOutgoingCallGoesOutOverTheSocketRingsAndItsHangUpIsStoredAndLoggedToThePeer() {
        val koin = start()
        (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).lifecycleManager.reconnectEnabled = true
        val page = callU2(koin)
        waitFor { sent("call:start") != null }
        // A substring check, so only the callee field is tested, not the rest of the start
        // payload.
        assertEquals(true, sent("call:start")!!.contains("\"calleeId\":\"u2\""))

        play(koin, SocketEventType.CALL_RINGING, """{"callRoomId":"room-1"}""")
        // The ringing frame's room id becomes the page's call id before the accept frame is
        // played.
        waitFor { page.currentState.callId == "room-1" }
        play(koin, SocketEventType.CALL_RINGING_ACCEPTED, """{"callRoomId":"room-1","data":{"callRoomId":"room-1"}}""")
        waitFor { page.currentState.callStatus == CallSessionStatus.RINGING }

        page.onEvent(CallAction.HangUpCall)
        waitFor { sent("call:ended") != null && history(koin).isNotEmpty() }
        // Exactly one stored call: room-1, outgoing.
        assertEquals(listOf("room-1" to CallDirection.OUTGOING), history(koin).map { it.id to it.direction })
        waitFor { sent("chat:join") != null }
        // The join payload names u2 as the receiver, the chat the call's log is sent into.
        assertEquals(true, sent("chat:join")!!.contains("\"receiverId\":\"u2\""))
    }

    // The server refuses the start (the peer blocked us, or takes no calls): the page says so instead of "Calling".
    @Test
    fun aCallTheServerDoesNotAllowShowsNotAllowedOnTheCallPage() {
        val koin = start()
        val page = callU2(koin)
        // The refusal is played only after a startCall request timeout is registered, so it
        // arrives while the start is still pending.
        val signalling = koin.get<repository.TorleRoService>() as app.socket.CallSocketDataSource
        waitFor { signalling.requestTimeouts.findKeyContaining("startCall") != null }

        play(koin, SocketEventType.CALL_NOT_ALLOWED, """{"calleeId":"u2"}""")
        waitFor { page.currentState.callStatus == CallSessionStatus.NOT_ALLOWED }
        // A refused start leaves no call in the history.
        assertEquals(emptyList<Call>(), history(koin))
    }

    @Test
    fun anIncomingCallShowsAndItsDeclineReachesTheSocketAndTheHistory() {
        val koin = start()
        val dialog = koin.get<IncomingCallViewModel>()
        play(koin, SocketEventType.CALL_INCOMING, """{"callRoomId":"r2","callerId":"u3","callType":"VOICE","callerDisplayName":"Cy"}""")
        waitFor { dialog.uiState.value.isRinging }
        // The caller's name is taken from the invite's callerDisplayName.
        assertEquals("Cy", dialog.uiState.value.callerName)

        dialog.handleEvent(IncomingCallDialogEvent.Decline)
        waitFor { sent("call:rejected") != null && history(koin).isNotEmpty() }
        // The decline is stored as a rejected incoming call.
        assertEquals(listOf(CallStatus.REJECTED to CallDirection.INCOMING), history(koin).map { it.status to it.direction })
    }

    @Test
    fun acceptingAnIncomingCallReachesTheSocket() {
        val koin = start()
        val dialog = koin.get<IncomingCallViewModel>()
        play(koin, SocketEventType.CALL_INCOMING, """{"callRoomId":"r4","callerId":"u3","callType":"VOICE"}""")
        waitFor { dialog.uiState.value.isRinging }

        dialog.handleEvent(IncomingCallDialogEvent.Accept)
        waitFor { sent("call:accept") != null && dialog.uiState.value.isAnswered }
        // The accept frame carries only the room id.
        assertEquals("""{"callRoomId":"r4"}""", sent("call:accept"))
    }

    // A replayed invite is aged on the server's clock against the server's missed-after window (as AuthenticationHandler
    // stores IDENTIFY_ACK's): 60 s into a 120 s window, on a server clock 5 minutes behind this device, it still rings.
    @Test
    fun aReplayedInviteWithinTheServersMissedAfterWindowRings() {
        val koin = start()
        // Server clock 300 000 ms behind the device and a 120 s missed-after window.
        app.core.AppUtils.serverClockOffsetMs = -300_000L
        app.core.AppUtils.incomingMissedAfterSeconds = 120
        try {
            val dialog = koin.get<IncomingCallViewModel>()
            // On the server's clock this is now minus 60 000 ms: 60 s old, inside the 120 s
            // window, so it must ring rather than count as missed.
            val startedAt = System.currentTimeMillis() - 300_000L - 60_000L
            play(koin, SocketEventType.CALL_INCOMING_OFFLINE, """{"callRoomId":"r6","callerId":"u3","callType":"VOICE","timestamp":$startedAt}""")
            // The offline invite first makes the app ask the server for the call's status. It
            // rings only after the ack reports it ringing.
            waitFor { sent("call:status") != null }
            play(koin, SocketEventType.CALL_STATUS_ACK, """{"callRoomId":"r6","status":"ringing"}""")
            waitFor { dialog.uiState.value.isRinging }
            // A ringing call is not stored in the history yet.
            assertEquals(emptyList<Call>(), history(koin))
        } finally {
            app.core.AppUtils.serverClockOffsetMs = 0L
        }
    }

    // The caller hangs up before the answer: the ringing dialog closes (Finish; its state clears).
    @Test
    fun anIncomingCallTheCallerHangsUpClosesTheRingingDialog() {
        val koin = start()
        val dialog = koin.get<IncomingCallViewModel>()
        val effects = java.util.concurrent.CopyOnWriteArrayList<CallNavigationEvent>()
        // Collects on an unconfined scope started before the invite, so no effect emitted later is
        // missed. It is cancelled at the end of the test.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { dialog.effects.collect { effects += it } }
        play(koin, SocketEventType.CALL_INCOMING, """{"callRoomId":"r5","callerId":"u3","callType":"VOICE"}""")
        waitFor { dialog.uiState.value.isRinging }

        play(koin, SocketEventType.CALL_ENDED_BROADCAST, """{"callRoomId":"r5","userId":"u3"}""")
        // The list must equal exactly one Finish, so a second effect would keep the wait from
        // succeeding.
        waitFor { dialog.uiState.value.incomingCall == null && effects == listOf(Finish) }
        collecting.cancel()
    }

    // The caller's name from the invite is the one the history keeps.
    @Test
    fun aCallEndedBeforeItIsAnsweredIsStoredAsMissedUnderTheCallersNameAndTheCallsTabShowsIt() {
        val koin = start()
        play(koin, SocketEventType.CALL_INCOMING, """{"callRoomId":"r3","callerId":"u3","callType":"VOICE","callerDisplayName":"Cy"}""")
        // The end broadcast is played only once the repository holds the call, so it ends a known
        // call.
        waitFor { koin.get<CallRepository>().currentCall != null }
        play(koin, SocketEventType.CALL_ENDED_BROADCAST, """{"callRoomId":"r3","userId":"u3"}""")
        waitFor { history(koin).isNotEmpty() }
        // One call, stored as missed under the invite's display name.
        assertEquals(listOf(Triple("r3", "Cy", CallStatus.MISSED)), history(koin).map { Triple(it.id, it.userName, it.status) })

        val tab = koin.get<CallsViewModel>()
        // The calls tab's state lists the stored call.
        waitFor { tab.currentState.calls.map { it.id } == listOf("r3") }
    }

    // The call picker, resumed: a contact's change asks the server for the listed contacts' presence, and the server's
    // answer, once applied, ends the presence wait (its placeholder rows) over the list.
    @Test
    fun theServersPresenceAnswerEndsTheCallPickersPresenceWait() {
        val koin = start()
        (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).lifecycleManager.reconnectEnabled = true
        // One contact, Ann, whose user id u2 is the one the presence frames name.
        runBlocking { koin.get<ContactRepository>().saveContacts(listOf(Contact("k1", userId = "u2", displayName = "Ann", directChatId = "c2"))) }
        val picker = koin.get<SelectContactForCallViewModel>()
        // loadContacts is launched on the view model's own scope, and the test waits until
        // contacts are present.
        picker.viewModelScope.launch { picker.loadContacts() }
        waitFor { picker.currentState.contacts.isNotEmpty() }
        // The event is sent only after contacts are loaded, so the presence request has listed
        // contacts to cover.
        picker.handleEvent(SelectContactAction.ResumetList)

        play(koin, SocketEventType.USER_PRESENCE_UPDATE, """{"userId":"u2","presence":{"status":"ONLINE","lastSeenAt":0}}""")
        // The presence change makes the picker request contacts' presence and show its loading
        // state.
        waitFor { sent("user:presence:contacts") != null && picker.currentState.isLoadingPresence }
        play(koin, SocketEventType.USER_PRESENCE_CONTACTS_ACK, """{"presences":[{"userId":"u2","presence":{"status":"ONLINE","lastSeenAt":0}}]}""")
        waitFor { !picker.currentState.isLoadingPresence }
        // Once the ack is applied the wait ends and Ann is still listed.
        assertEquals(listOf("Ann"), picker.currentState.filteredContacts.map { it.displayName })
    }

    @Test
    fun theCallDetailRouteInTheAppsGraphGivesItsPageTheCallWithItsHistory() {
        // The Compose resources provider, registered for the app's graph as in the route test.
        Robolectric.setupContentProvider(org.jetbrains.compose.resources.AndroidContextProvider::class.java)
        val koin = start()
        composeWithThisKoin(koin)
        // Builds a missed incoming call from u2 named Ali, differing only by id and createdAt.
        fun call(id: String, at: Long) = Call(id, "u2", "Ali", null, null, CallType.AUDIO, CallDirection.INCOMING, CallStatus.MISSED, createdAt = at)
        runBlocking { koin.get<CallRepository>().insertCalls(listOf(call("a", 1000), call("b", 2000))) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent { nav = AppGraphAsMainActivity() }
        shadowOf(Looper.getMainLooper()).idle()
        nav.navigate(CallsGraphDestinations.CallDetailDestination("a"))
        // Idles the looper ten times with short sleeps so the detail page composes and starts its
        // loading.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

        // The page's view model is the entry's own (the default factory of the entry would throw if the page had made none).
        val detail = ViewModelProvider(nav.currentBackStackEntry!!)[CallDetailViewModel::class.java]
        // The page's state fills asynchronously, so the test waits for call "a" to arrive.
        waitFor { detail.currentState.call?.id == "a" }
        // The history set holds both stored calls with u2, including the one the page shows.
        assertEquals(setOf("a", "b"), detail.currentState.historyCalls.map { it.id }.toSet())
    }
}
