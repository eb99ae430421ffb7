/*
 * Opens the whole app shell on the app's Koin graph, with a Ktor MockEngine as the HTTP client
 * engine, then walks the settings tab, About and the app update page. Requests to any path not
 * ending in check-update get an empty success body. check-update records its X-App-Version-Code
 * header and answers that version 1.1.0 is available. Each click waits first until waitFor, idling
 * the graph, sees its label. The test ends by checking the route, the installed version text and
 * the header the check sent.
 */
package view.appUpdate

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDestination.Companion.hasRoute
import app.di3.AppKoinPageTest
import app.di3.idleAppGraph
import app.di3.setAppShell
import app.di3.startOverRecordingSocket
import com.sky.app.composeWithThisKoin
import concurrency.ThreadPool
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpHeaders
import io.ktor.http.headersOf
import kotlinx.coroutines.runBlocking
import navigation.destinations.SettingsGraphDestinations
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resources.Res
import resources.nav_settings
import resources.settings_about_title

/** The settings tab's About on the app shell (as App composes it, on the app's Koin), the HTTP edge answering as stubs/server/rest.js does. */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class AboutFromSettingsTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Synchronized because the mock engine may answer off the test thread; a null entry means a
     * check-update request came without the header.
     */
    private val sentVersionCodes = java.util.Collections.synchronizedList(mutableListOf<String?>())
    private val engine = MockEngine { request ->
        val json = headersOf(HttpHeaders.ContentType, "application/json")
        // Any other path gets a bare success, so other calls the shell makes do not fail.
        if (!request.url.encodedPath.endsWith("check-update")) respond("""{"statusCode":200,"data":{}}""", headers = json)
        else {
            sentVersionCodes += request.headers["X-App-Version-Code"]
            respond("""{"updateAvailable":true,"forceUpdate":false,"latestVersion":{"versionName":"1.1.0","versionCode":2},"artifact":null,"releaseNotes":[]}""", headers = json)
        }
    }

    /**
     * True when any node's text contains the given text, so a label inside a longer string also
     * counts; fetching nodes does not fail when nothing matches.
     */
    private fun shows(text: String) = rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aboutOpensTheAppUpdatePageWithTheInstalledVersionAndTheServersAnswer() {
        // Starts the app's Koin with the recording socket and a module that binds HttpClientEngine
        // to the mock engine.
        composeWithThisKoin(startOverRecordingSocket({ _, _ -> }, "", module { single<HttpClientEngine> { engine } }))
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // With auto-advance off, the compose clock does not step frames on its own during the
        // waits.
        rule.mainClock.autoAdvance = false
        val nav = rule.setAppShell(ThreadPool(1))
        // Both labels come from string resources, which getString can read only once the content
        // provider is set up.
        val (tab, about) = runBlocking { getString(Res.string.nav_settings) to getString(Res.string.settings_about_title) }
        waitFor { rule.idleAppGraph(); shows(tab) }
        rule.onNodeWithText(tab).performClick()
        waitFor { rule.idleAppGraph(); shows(about) }
        rule.onNodeWithText(about).performClick()

        // 1.1.0 is the latestVersion the mock returns, so seeing it means the check finished and
        // its answer was rendered.
        waitFor { rule.idleAppGraph(); shows("1.1.0") }
        assertTrue(nav().currentDestination!!.hasRoute<SettingsGraphDestinations.AppUpdateDestination>())
        // The installed version is shown beside the server's, and its code is what the check sent.
        rule.onNodeWithText("1.0.0", substring = true).assertExists()
        // Every check-update request carried 1 as its version code; the set drops repeats, so the
        // check may run more than once.
        assertEquals(setOf("1"), sentVersionCodes.toSet())
    }
}
