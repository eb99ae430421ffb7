/*
 * Drives IncomingCallActivity under Robolectric the way the incoming-call notification's
 * full-screen intent would, with Koin's notification handler, call repository and profile-picture
 * lookup replaced by recording fakes. Each test stores a session key, starts the app's Koin
 * through app.di3, points the compose Koin locals at it, then overrides the three singles before
 * the activity is built, so the activity resolves the fakes. The checks read what the fakes
 * recorded: the caller's name on screen, the push hand-off to the repository and the notification
 * shown. Koin is stopped after each test so the next test's start finds no global Koin left over.
 */
package com.sky.app

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.MutableStateFlow
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.CallRepository
import repository.IncomingCallNotificationHandler
import repository.ProfilePictureRepository
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class IncomingCallActivityTest {
    /**
     * The activity sets its own content, so the rule only finds nodes and waits on them.
     */
    @get:Rule val rule = createEmptyComposeRule()

    @Before
    fun storeSessionKey() {
        app.di3.storeSessionKey()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theNotificationsFullScreenIntentShowsTheRingingCallWithTheCallersName() =
        showsTheCallersName("Sara Rad")

    /**
     * Uri.encode turns the "%" into an escape in the data URI, while the extra carries the raw
     * name; the test expects the screen and the hand-off to show the literal "Sara 100%".
     */
    @Test
    fun aCallersNameWithAPercentSignIsShownAsItIs() = showsTheCallersName("Sara 100%")

    private fun showsTheCallersName(name: String) {
        // Registers the Compose resources content provider, which hands the resource library its
        // Android context, as the manifest would at app start.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // The edge: the notification handler and the call repository (socket signalling) record what they are asked.
        val shown = mutableListOf<String>()
        val notifications = object : IncomingCallNotificationHandler {
            override fun showIncomingCall(callRoomId: String, callerId: String, callerName: String, callType: String, callerAvatar: String?, showHeadsUp: Boolean) {
                // Room, caller id, name and type go into one string; the avatar and heads-up flag
                // are not recorded.
                shown += "$callRoomId $callerId $callerName $callType"
            }
            override fun cancelIncomingCall(callId: String) = Unit
            override fun hasActiveIncomingCall(callId: String) = false
        }
        val pushed = mutableListOf<String>()
        // A dynamic proxy answers only the methods the activity is expected to call, and any other
        // call fails the test with its name. Both observe methods return flows holding null, so no
        // call or session exists yet. For onIncomingCallFromPush, arguments 0, 1 and 5 are
        // recorded, and the assertions expect them to be room, caller and name.
        val calls = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CallRepository::class.java)) { _, m, args ->
            when (m.name) {
                "observeIncomingCall" -> MutableStateFlow<CallRepository.IncomingCall?>(null)
                "observeCallSession" -> MutableStateFlow<dataModel.CallSession?>(null)
                "onIncomingCallFromPush" -> { pushed += "${args[0]} ${args[1]} ${args[5]}"; Unit }
                "hashCode" -> 0
                "toString" -> "calls"
                else -> error("unexpected ${m.name}")
            }
        } as CallRepository
        // Koin is started and the compose locals pointed at it before the overrides load, and all
        // of this happens before the activity is built.
        val koin = app.di3.startApp()
        composeWithThisKoin(koin)
        // allowOverride replaces the app's own bindings of these three types with the fakes.
        koin.loadModules(listOf(module {
            single<IncomingCallNotificationHandler> { notifications }
            single<CallRepository> { calls }
            // The avatar lookup, at the edge: this one knows no picture.
            single<ProfilePictureRepository> {
                // Every method answers null, so the lookup finds no picture.
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProfilePictureRepository::class.java)) { _, _, _ -> null } as ProfilePictureRepository
            }
        }), allowOverride = true)

        // The full-screen intent NotificationUtilsImpl.showIncomingCallNotification posts.
        val intent = Intent(ApplicationProvider.getApplicationContext(), IncomingCallActivity::class.java)
            .setData(Uri.parse("messenger://call/incoming?callRoomId=r1&callerId=u2&callType=VOICE&callerDisplayName=" + Uri.encode(name)))
            .putExtra("callRoomId", "r1").putExtra("callerId", "u2").putExtra("callType", "VOICE")
            .putExtra("callerDisplayName", name)
        // setup() takes the activity through create, start and resume, which composes its content.
        Robolectric.buildActivity(IncomingCallActivity::class.java, intent).setup()

        rule.onNodeWithText(name).assertExists()
        // The dialog hands the call to the repository as a push-originated call.
        rule.waitUntil(5_000) { pushed.isNotEmpty() }
        assertEquals(listOf("r1 u2 $name"), pushed)
        // Only the first recorded notification is compared; with none recorded, first() throws and
        // the test fails.
        assertEquals("r1 u2 $name VOICE", shown.first())
    }
}
