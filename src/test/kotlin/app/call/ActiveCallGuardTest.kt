/*
 * Tests the active call guard service against the app's call flow. The first test drives an
 * outgoing call through the recording socket until the guard is asked to start. It then runs the
 * service from that intent, checks the foreground notification, and fires the notification's
 * hang-up, expecting the call to end and the service to stop. The second test starts and stops the
 * guard with no service running and checks that the stop intent still goes out. Started-service
 * intents are collected in one list because Robolectric hands each one out only once.
 */
package app.call

import android.app.Application
import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.chat.status.ConnectedStatus
import app.di3.AppKoinPageTest
import app.di3.serverSends
import app.di3.startOverRecordingSocket
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import callguard.ActiveCallProcessGuardImpl
import com.sky.app.call.ActiveCallGuardService
import dataModel.CallSessionStatus
import datasource.UserLocalDataSource
import events.SocketEventType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ActiveCallProcessGuard
import repository.CallRepository

/** The active call guard: started by the call repository for a live call, its notification's hang-up ends the call. */
@RunWith(RobolectricTestRunner::class)
class ActiveCallGuardTest : AppKoinPageTest() {
    /**
     * Outgoing socket frames as name and argument pairs; copy-on-write for reads while the socket
     * thread writes.
     */
    private val frames = java.util.concurrent.CopyOnWriteArrayList<Pair<String, String>>()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Keeps every started intent, since nextStartedService removes each one as it returns it.
     */
    private val started = mutableListOf<Intent>()

    // The service intents the app has started so far (the guard's start and stop commands).
    private fun guardIntents(): List<Intent> {
        // generateSequence ends at the first null, that is when no started intent is left to take.
        generateSequence { shadowOf(app).nextStartedService }.forEach { started += it }
        return started.filter { it.component?.className == ActiveCallGuardService::class.java.name }
    }

    @Test
    fun aLiveCallStartsTheGuardWhoseHangUpEndsTheCallAndStopsIt() {
        // The guard single as the app's startKoin block (KoinSetup) registers it.
        val koin = startOverRecordingSocket({ event, args -> frames += event to args }, "",
            module { single<ActiveCallProcessGuard> { ActiveCallProcessGuardImpl(androidContext()) } })
        (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).connectionState.value = ConnectedStatus
        // Stores "me" as the signed-in user's value before the call page is created.
        runBlocking { koin.get<UserLocalDataSource>().saveSecondaryToken("me") }
        val page = koin.get<CallViewModel> { parametersOf(SavedStateHandle(mapOf("userId" to "u2", "callType" to "AUDIO"))) }
        // Init then InitWithPermissions, the same order the other call tests use to make the page
        // send call:start.
        page.onEvent(CallAction.Init)
        page.onEvent(CallAction.InitWithPermissions)
        waitFor { frames.any { it.first == "call:start" } }
        koin.serverSends(SocketEventType.CALL_RINGING, """{"callRoomId":"room-1"}""")
        koin.serverSends(SocketEventType.CALL_RINGING_ACCEPTED, """{"callRoomId":"room-1","data":{"callRoomId":"room-1"}}""")
        // The guard's start intent is only looked for once the call is ringing.
        waitFor { page.currentState.callStatus == CallSessionStatus.RINGING && guardIntents().isNotEmpty() }

        // Creates the service and delivers the first guard intent as start id 1.
        val service = Robolectric.buildService(ActiveCallGuardService::class.java, guardIntents().first()).create().startCommand(0, 1)
        val shown = shadowOf(service.get()).lastForegroundNotification!!
        // Android refuses a foreground start whose types the manifest does not declare for the service.
        val declared = app.packageManager.getServiceInfo(ComponentName(app, ActiveCallGuardService::class.java), 0).foregroundServiceType
        // Holds only if every foreground type the service uses is among those the manifest
        // declares: for example 0b11 and 0b01 gives 0b01, which differs from 0b11 and fails.
        assertEquals(service.get().foregroundServiceType, service.get().foregroundServiceType and declared)
        assertTrue(shown.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(Notification.CallStyle::class.java.name, shown.extras.getString(Notification.EXTRA_TEMPLATE))
        // Takes the saved intent of each notification action. single fails unless exactly one of
        // them has the hang-up action.
        val hangUp = shown.actions.map { shadowOf(it.actionIntent).savedIntent }.single { it.action == "com.sky.app.call.HANGUP" }

        // Delivers the hang-up as start id 2, the same way the notification's pending intent
        // would.
        service.get().onStartCommand(hangUp, 0, 2)
        // Both the frame to the server and the repository clearing its current call are needed.
        waitFor { frames.any { it.first == "call:ended" } && koin.get<CallRepository>().currentCall == null }
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        // The call's end reaches the guard as its stop command.
        waitFor { guardIntents().last().action == "com.sky.app.call.STOP" }
        service.destroy()
        // The service's started flag is cleared by the time it is destroyed.
        assertEquals(false, ActiveCallGuardService.started)
    }

    @Test
    fun aCallEndingBeforeTheGuardHasStartedStillStopsIt() {
        // A guard built directly on the application context, with no Koin and no call.
        val guard = ActiveCallProcessGuardImpl(app)
        guard.startGuarding()
        guard.stopGuarding()

        // The last started intent, the stop, is what the assert reads.
        assertEquals("com.sky.app.call.STOP", guardIntents().last().action)
        // No service runs here to clear the pending start.
        ActiveCallGuardService.stopRequested = false
    }
}
