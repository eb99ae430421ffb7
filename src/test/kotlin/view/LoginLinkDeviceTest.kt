/*
 * Renders the app's navigation graph in Compose on Robolectric, using the app's Koin graph and a
 * MockEngine HTTP edge. It navigates to the login destination, clicks "Link this device" and
 * checks that the controller reached the link-device destination. The engine answers the two
 * pairing requests with fixed tokens and every other path with a plain success.
 */
package view

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import app.di3.AppGraphAsMainActivity
import app.di3.AppKoinPageTest
import app.di3.idleAppGraph
import app.di3.socketEdge
import app.di3.startApp
import com.sky.app.composeWithThisKoin
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import navigation.destinations.LoginGraphDestinations
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The login page, in the app's graph and Koin lists, leads to the link-device (QR pairing) page. */
@RunWith(RobolectricTestRunner::class)
class LoginLinkDeviceTest : AppKoinPageTest() {
    /**
     * Hosts a bare ComponentActivity that the graph is set into as content.
     */
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    // The HTTP edge answers the pairing page's requests as stubs/server/rest.js does.
    private val engine = MockEngine { request ->
        val data = when (request.url.encodedPath.substringAfter("/api/").removePrefix("/")) {
            "auth/v1/qr/anon-token" -> """{"anonToken":"anon1","token":"anon1","accessToken":"anon1"}"""
            "auth/v1/qr/request" -> """{"pairingToken":"pair1","expiresAt":1766061000000}"""
            else -> """{"success":true}"""
        }
        // Every answer is a 200 JSON envelope with the chosen data.
        respond("""{"statusCode":200,"data":$data}""", HttpStatusCode.OK, headersOf(HttpHeaders.ContentType, "application/json"))
    }

    @Test
    fun theLinkThisDeviceButtonOpensTheLinkDevicePage() {
        val koin = startApp(socketEdge(), module { single<HttpClientEngine> { engine } })
        // Registers the context provider that Compose resources need to load strings such as the
        // button label.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        composeWithThisKoin(koin)
        // With autoAdvance off, the clock does not run by itself; each step settles the graph with
        // idleAppGraph.
        rule.mainClock.autoAdvance = false
        lateinit var nav: NavHostController
        // lateinit because the controller returned by AppGraphAsMainActivity is captured only
        // inside setContent.
        rule.setContent { nav = AppGraphAsMainActivity() }
        rule.idleAppGraph()
        nav.navigate(LoginGraphDestinations.LoginDestination)
        rule.idleAppGraph()

        rule.onNodeWithText("Link this device").performClick()
        rule.idleAppGraph()

        // Passes only if the current destination's route is the link-device destination type.
        assertTrue(nav.currentDestination!!.hasRoute<LoginGraphDestinations.LinkDeviceDestination>())
    }
}
