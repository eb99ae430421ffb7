/*
 * Renders CallPage under Robolectric against a CallViewModel built from reflection proxies. A
 * small Koin holds the profile picture repository and a FileCacheManager for the peer's portrait.
 * Each proxy answers by method name: observe methods get fixed or empty flows, and getCurrentCall
 * returns the test's session. The action methods append a line to calls, so a test sees which
 * repository calls a click or event made and in what order; any unlisted name throws. The tests
 * cover the mute and end buttons, a busy peer's status and automatic leave, and the confirm before
 * switching an audio call to video.
 */
package view.call

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.base.Navigate
import app.call.CallAction
import app.call.CallViewModel
import app.core.FileCacheManager
import app.compose.providers.LocalNavHostController
import app.navigation.NavigateBack
import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallType
import dataModel.Contact
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import repository.CallMediaManager
import repository.CallRepository
import repository.ContactRepository
import repository.ProfilePictureRepository
import repository.UserRepository
import useCase.call.GetCallerInfoUseCase

@RunWith(RobolectricTestRunner::class)
class CallPageTest {
    @get:Rule val rule = createComposeRule()

    /**
     * Like a plain proxy, but answer also gets the call's arguments, which are null for a method
     * without parameters.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a) } as T

    // The peer's portrait looks its picture up through Koin.
    @Before
    fun setUp() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        startKoin {
            modules(module {
                // getProfilePictureUrl answers null, so the portrait has no picture to load; any
                // other call throws with the method name.
                single<ProfilePictureRepository> { fake { name, _ -> if (name == "getProfilePictureUrl") null else error(name) } }
                single { FileCacheManager(ApplicationProvider.getApplicationContext()) }
            })
        }
    }

    @After
    fun tearDown() {
        // Frees the global Koin so the next test's setUp can start one again.
        stopKoin()
    }

    @Test
    fun pageShowsThePeerAndItsButtonsMuteAndEndTheCall() {
        // A connected audio session with id c1, the id hangupCall is expected to receive.
        val call = CallSession("c1", "r1", "me", "u2", CallType.AUDIO, CallSessionStatus.CONNECTED, startedAt = 0L)
        val calls = mutableListOf<String>()
        val vm = CallViewModel(
            SavedStateHandle(mapOf("userId" to "u2", "callType" to "AUDIO")),
            fake<CallRepository> { name, args ->
                when (name) {
                    "observeCallSession" -> MutableStateFlow(call)
                    "observeLocalAudioEnabled" -> MutableStateFlow(true)
                    "observeLocalVideoEnabled" -> MutableStateFlow(false)
                    "observeVideoQualityHud", "observeUserNotices", "observeWaitingCall" -> emptyFlow<Any>()
                    "observeAudioOutput" -> MutableStateFlow(null)
                    "getCurrentCall" -> call
                    "toggleAudio" -> calls.add("toggleAudio ${args!![0]}").let { Unit }
                    "hangupCall" -> calls.add("hangupCall ${args!![0]}").let { Unit }
                    else -> error(name)
                }
            },
            fake<UserRepository> { name, _ -> if (name == "getUserIdValue") "me" else error(name) },
            GetCallerInfoUseCase(fake<ContactRepository> { _, _ -> Contact(id = "c1", userId = "u2", displayName = "Ann", mobileNumber = "+4915") }),
            fake<CallMediaManager> { name, _ -> if (name == "observeRemoteVideoTracks") MutableStateFlow(emptyMap<String, Any>()) else error(name) },
        )
        // KoinContext hands the page this test's Koin: the composition local's default keeps the first Koin of the JVM.
        rule.setContent { KoinContext { CompositionLocalProvider(LocalNavHostController provides rememberNavController()) { CallPage(vm) } } }

        // Ann is the display name of the contact the caller-info use case returns.
        rule.onNodeWithText("Ann").assertExists()
        // Mic, speaker, camera, end (no camera switch while the camera is off).
        val buttons = rule.onAllNodes(hasClickAction())
        // The mic: local audio starts enabled, so the tap asks toggleAudio for false.
        buttons[0].performClick()
        // Index 3 is the end button.
        buttons[3].performClick()
        rule.waitForIdle()
        // Both calls arrived, mute before hangup.
        assertEquals(listOf("toggleAudio false", "hangupCall c1"), calls)
    }

    // The peer is in another call: the status line says busy (the calls module's call_busy), not "call ended".
    // The repository holds the busy session 7080 ms; the page leaves after its own 3 s, still saying busy, not "Calling" again.
    @Test
    fun aBusyPeerIsShownAsBusy() {
        // The session is already in BUSY state when the page opens.
        val call = CallSession("local-busy", "local-busy", "me", "u2", CallType.AUDIO, CallSessionStatus.BUSY, startedAt = 0L)
        val vm = CallViewModel(
            SavedStateHandle(mapOf("userId" to "u2", "callType" to "AUDIO")),
            fake<CallRepository> { name, _ ->
                when (name) {
                    "observeCallSession" -> MutableStateFlow(call)
                    "observeLocalAudioEnabled", "observeLocalVideoEnabled" -> MutableStateFlow(false)
                    "observeVideoQualityHud", "observeUserNotices", "observeWaitingCall", "observeAudioOutput" -> emptyFlow<Any>()
                    "getCurrentCall" -> call
                    else -> error(name)
                }
            },
            fake<UserRepository> { name, _ -> if (name == "getUserIdValue") "me" else error(name) },
            GetCallerInfoUseCase(fake<ContactRepository> { _, _ -> null }),
            fake<CallMediaManager> { _, _ -> MutableStateFlow(emptyMap<String, Any>()) },
        )
        // Copy-on-write because Unconfined collection adds events on whichever thread emits them.
        val events = java.util.concurrent.CopyOnWriteArrayList<Any>()
        // Collection starts before setContent so the leave event is not missed, and is cancelled
        // at the end of the test.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { vm.events.collect { events += it } }
        rule.setContent { KoinContext { CompositionLocalProvider(LocalNavHostController provides rememberNavController()) { CallPage(vm) } } }

        // The expected wording is read from the calls module's resources at runtime.
        val busy = kotlinx.coroutines.runBlocking { org.jetbrains.compose.resources.getString(calls.resources.FeatureResources.factory1Resource0.value) }
        rule.onNodeWithText(busy).assertExists()
        // Advances the main looper 3.1 s, just past the page's 3 s, while the repository would
        // still hold the busy session.
        ShadowLooper.idleMainLooper(3_100, TimeUnit.MILLISECONDS)
        rule.onNodeWithText(busy).assertExists()
        // Exactly one event was emitted: navigate back.
        assertEquals(listOf(Navigate(NavigateBack)), events)
        collecting.cancel()
    }

    @Test
    fun videoOnAnAudioCallAsksFirstAndAConfirmTurnsTheCameraOnWithTheSpeaker() {
        val call = CallSession("c1", "r1", "me", "u2", CallType.AUDIO, CallSessionStatus.CONNECTED, startedAt = 0L)
        val calls = mutableListOf<String>()
        // No callType in the handle here; the session itself is an audio call.
        val vm = CallViewModel(
            SavedStateHandle(mapOf("userId" to "u2")),
            fake<CallRepository> { name, args ->
                // toggleVideo returns a Result: its JVM name carries a suffix, and a success comes back
                // as the bare value.
                when (name.substringBefore('-')) {
                    "observeCallSession" -> MutableStateFlow(call)
                    "observeLocalAudioEnabled", "observeLocalVideoEnabled" -> MutableStateFlow(false)
                    "observeVideoQualityHud", "observeUserNotices", "observeWaitingCall", "observeAudioOutput" -> emptyFlow<Any>()
                    "getCurrentCall" -> call
                    "toggleVideo" -> calls.add("toggleVideo ${args!![0]}").let { Unit }
                    "setAudioRoute" -> calls.add("setAudioRoute ${args!![0]}").let { Unit }
                    else -> error(name)
                }
            },
            fake<UserRepository> { name, _ -> if (name == "getUserIdValue") "me" else error(name) },
            GetCallerInfoUseCase(fake<ContactRepository> { _, _ -> null }),
            fake<CallMediaManager> { _, _ -> MutableStateFlow(emptyMap<String, Any>()) },
        )
        // Runs pending main-looper work so the view model has taken in its flows before the event.
        ShadowLooper.idleMainLooper()
        vm.onEvent(CallAction.ToggleVideo)
        ShadowLooper.idleMainLooper()
        // On an audio call ToggleVideo only raises the confirm dialog; the next line shows no
        // repository call was made.
        assertTrue(vm.currentState.showSwitchToVideoDialog)
        assertEquals(emptyList<String>(), calls)
        vm.onEvent(CallAction.RespondSwitchToVideo(accepted = true))
        ShadowLooper.idleMainLooper()
        assertFalse(vm.currentState.showSwitchToVideoDialog)
        // Accepting closes the dialog, turns video on and then routes audio to SPEAKER, in that
        // order.
        assertEquals(listOf("toggleVideo true", "setAudioRoute SPEAKER"), calls)
    }
}
