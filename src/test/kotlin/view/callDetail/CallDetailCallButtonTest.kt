/*
 * Opens the call detail screen on the app's Koin graph, started through startApp with the socket
 * edge and a NetworkChecker proxy. A missed incoming audio call from u2 is stored through the real
 * CallRepository, and the detail view model is fetched from Koin with that call's id. Once the
 * call has loaded, the test taps the voice-call tile and then its confirm. It then reads the next
 * activity Robolectric saw started to check that it targets u2 with type AUDIO.
 */
package view.callDetail

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.compose.providers.ProvideDimens
import app.di3.AppKoinPageTest
import app.di3.socketEdge
import app.files.NetworkChecker
import java.lang.reflect.Proxy
import org.koin.dsl.module
import app.di3.startApp
import app.resources2.StringResources
import calls.resources.FeatureResources
import dataModel.Call
import dataModel.CallDirection
import dataModel.CallStatus
import dataModel.CallType
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.CallRepository

@RunWith(RobolectricTestRunner::class)
class CallDetailCallButtonTest : AppKoinPageTest() {
    @get:Rule val rule = createComposeRule()

    // The page's voice call asks for a confirm; the confirm starts the call screen for the peer.
    @Test
    fun theVoiceCallTileAsksAndItsConfirmOpensTheCallScreenForThePeer() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // The edge: the network is up.
        val koin = startApp(socketEdge(), module {
            single { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NetworkChecker::class.java)) { _, m, _ ->
                when (m.name) { "toString" -> "network"; "hashCode" -> 0; "equals" -> false; else -> true }
            } as NetworkChecker }
        })
        runBlocking {
            // Stored before the view model is built, so its lookup of id a can find the row.
            koin.get<CallRepository>().insertCalls(listOf(
                Call("a", "u2", "Ali", null, null, CallType.AUDIO, CallDirection.INCOMING, CallStatus.MISSED, createdAt = 1000)))
        }
        // parametersOf hands the call id a to the view model's Koin definition.
        val vm = koin.get<CallDetailViewModel> { parametersOf("a") }
        rule.setContent { KoinContext { ProvideDimens { CallDetailScreen(vm.uiState.collectAsState().value, vm::sendEvent) } } }
        // The screen is fed from uiState, so the tiles are there only once the call is in the
        // state.
        waitFor { vm.currentState.call != null }

        rule.onNodeWithText(runBlocking { getString(FeatureResources.voiceCall.value) }).performClick()
        // The confirm label's resource is cast to StringResource so getString can resolve it.
        rule.onNodeWithText(runBlocking { getString(StringResources.confirmCallAction.value as StringResource) }).performClick()
        rule.waitForIdle()
        // Takes the oldest start Robolectric recorded; null here would fail on the next line.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("u2" to "AUDIO", started.getStringExtra("userId") to started.getStringExtra("callType"))
    }
}
