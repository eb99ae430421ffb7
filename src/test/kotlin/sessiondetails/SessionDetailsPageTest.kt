/*
 * Drives the session-details page through the app's navigation graph inside a Compose test rule.
 * The shared AppKoinPageTest helpers start the app graph with a recording socket, and a MockEngine
 * serves as its HTTP engine. The socket helper pushes a device list, and the test navigates to the
 * page for d2 and renames the device through its dialog. It then checks both the screen and the
 * single recorded HTTP request. Each request is logged as method, path after /api/ and body text,
 * and every reply is the same success envelope.
 */
package sessiondetails

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.di3.AppKoinPageTest
import app.di3.idleAppGraph
import app.di3.openAppGraphHome
import app.di3.serverSends
import app.di3.startOverRecordingSocket
import app.profile.resources.AppPreferences
import app.socket.CallStateHolder
import events.SocketEventType
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.http.headersOf
import kotlinx.coroutines.runBlocking
import navigation.destinations.SettingsGraphDestinations
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** A linked device's details page on the app's graph and Koin, the HTTP edge answering as stubs/server/rest.js does. */
@RunWith(RobolectricTestRunner::class)
class SessionDetailsPageTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * A copy-on-write list because requests are logged from the client's threads while the test
     * thread reads the list.
     */
    private val asked = java.util.concurrent.CopyOnWriteArrayList<String>()
    /**
     * Each request is cast to a byte-array body, and the path is cut after /api/ so the log does
     * not depend on the base URL.
     */
    private val engine = MockEngine { request ->
        asked += "${request.method.value} ${request.url.encodedPath.substringAfter("/api/").removePrefix("/")} " +
            (request.body as OutgoingContent.ByteArrayContent).bytes().decodeToString()
        respond("""{"statusCode":200,"data":{"success":true}}""", HttpStatusCode.OK, headersOf(HttpHeaders.ContentType, "application/json"))
    }

    @After
    fun clearSessions() {
        // Clears the shared CallStateHolder connection state after each test.
        CallStateHolder.connectionState.value = emptyList<Any>()
    }

    /**
     * True when at least one node has that exact text; unlike onNodeWithText it does not fail on
     * zero or several matches.
     */
    private fun shows(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun renamingTheDeviceSendsTheNewNameAndShowsIt() {
        // The extra module binds the mock engine as the HTTP engine.
        val koin = startOverRecordingSocket({ _, _ -> }, "", module { single<HttpClientEngine> { engine } })
        // The server's device list names d2 "Pixel".
        koin.serverSends(SocketEventType.GET_MY_FULL_DEVICES_ACK,
            """{"status":"success","devices":[{"deviceId":"d2","platform":"Android","os":"Android","displayName":"Pixel"}]}""")
        val nav = rule.openAppGraphHome(koin)
        rule.runOnIdle { nav.navigate(SettingsGraphDestinations.SessionDetailsDestination("d2")) }
        // Keeps idling the app graph until the device name is on screen.
        waitFor { rule.idleAppGraph(); shows("Pixel") }

        // Clicking the name opens the rename dialog, whose text field is then found by its
        // set-text action.
        rule.onNodeWithText("Pixel").performClick()
        waitFor { rule.idleAppGraph(); rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // The padded name checks that the value is trimmed both when sent and when shown.
        rule.onNode(hasSetTextAction()).performTextReplacement(" Work phone ")
        // The save button is matched by the resolved text of the save label resource.
        rule.onNodeWithText(runBlocking { getString(AppPreferences.saveLabel.value) }).performClick()

        // The rename is done once the new name shows and no text field remains, meaning the dialog
        // has closed.
        waitFor { rule.idleAppGraph(); shows("Work phone") && rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        // Exactly one request was made: a PUT carrying the trimmed name.
        assertEquals(listOf("""PUT signal/v1/devices/display-name {"deviceId":"d2","displayName":"Work phone"}"""), asked)
    }
}
