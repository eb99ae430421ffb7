/*
 * Renders the call detail screen on the app's real Koin graph and checks where a click on the tile
 * leads. A contact and one missed call from that contact are stored first. The view model is then
 * built for call "a", and a collector waiting for its first Navigate event starts before the
 * screen is composed. Once the call has loaded, the tile is clicked by its label, and the
 * navigation command must name the contact's direct chat and user.
 */
package view.callDetail

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.base.Navigate
import app.compose.providers.ProvideDimens
import app.di3.AppKoinPageTest
import app.di3.socketEdge
import app.di3.startApp
import app.navigation.NavigateToScreen
import calls.resources.FeatureResources
import dataModel.Call
import dataModel.CallDirection
import dataModel.CallStatus
import dataModel.CallType
import dataModel.Contact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.withTimeout
import navigation.destinations.ChatGraphDestinations.ChatDestination
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.CallRepository
import repository.ContactRepository

/** The call detail page's third tile, on the app's Koin lists, opens the direct chat with the call's peer. */
@RunWith(RobolectricTestRunner::class)
class CallDetailMessageTileTest : AppKoinPageTest() {
    @get:Rule val rule = createComposeRule()

    @Test
    fun theMessageTileOpensTheChatWithThePeer() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // socketEdge() is passed as the app's edge, and the returned Koin instance serves every
        // lookup below.
        val koin = startApp(socketEdge())
        runBlocking {
            // The contact's directChatId "c2" and userId "u2" are the pair the final assertion
            // expects.
            koin.get<ContactRepository>().saveContacts(listOf(Contact("k2", userId = "u2", displayName = "Ali", directChatId = "c2")))
            koin.get<CallRepository>().insertCalls(listOf(
                Call("a", "u2", "Ali", null, null, CallType.AUDIO, CallDirection.INCOMING, CallStatus.MISSED, createdAt = 1000)))
        }
        // The view model gets the call id "a" as its parameter, matching the call stored above.
        val vm = koin.get<CallDetailViewModel> { parametersOf("a") }
        // UnconfinedTestDispatcher runs the async block at once up to its first suspension, so the
        // collector is listening before any click can emit; first skips every event that is not a
        // Navigate.
        val opened = CoroutineScope(UnconfinedTestDispatcher()).async { vm.events.first { it is Navigate } as Navigate }
        rule.setContent { KoinContext { ProvideDimens { CallDetailScreen(vm.uiState.collectAsState().value, vm::sendEvent) } } }
        // The tile is clicked only after the view model's state holds the loaded call.
        waitFor { vm.currentState.call != null }

        // The tile is found by the text that FeatureResources.factory0Resource24 resolves to
        // through getString.
        rule.onNodeWithText(runBlocking { getString(FeatureResources.factory0Resource24.value) }).performClick()

        // withTimeout fails the test after 10 seconds if no Navigate arrives, and the casts fail
        // it if the command or destination has another type.
        val chat = (runBlocking { withTimeout(10_000) { opened.await() } }.navigationCommand as NavigateToScreen).destination
        assertEquals("c2" to "u2", (chat as ChatDestination).chatId to chat.userId)
    }
}
