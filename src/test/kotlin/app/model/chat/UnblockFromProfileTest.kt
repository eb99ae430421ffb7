/*
 * Drives the whole app graph inside a Robolectric activity to check one thing: unblocking a
 * blocked contact from its profile page calls the blocked-user service once and then returns to
 * the chat. In-process gRPC services answer the account and blocked-user calls, and a mock HTTP
 * engine answers every HTTP request. Before any page composes, the Koin graph is seeded with a
 * token and one blocked contact. The test then opens the chat and then the profile, finds the
 * profile's view model in the current back-stack entry, sends the unblock event and waits for the
 * chat route.
 */
package app.model.chat

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import app.di3.AppGraphAsMainActivity
import app.di3.AppKoinPageTest
import app.di3.serveGrpcHere
import app.di3.socketEdge
import app.di3.startApp
import blocked.v1.BlockedUserServiceGrpcKt
import blocked.v1.UnblockUserRequest
import blocked.v1.UnblockUserResponse
import com.sky.app.composeWithThisKoin
import com.sky.messenger.useraccount.GetUserProfileByIdRequest
import com.sky.messenger.useraccount.GetUserProfileResponse
import com.sky.messenger.useraccount.UserAccountExternalServiceGrpcKt
import dataModel.Contact
import datasource.UserLocalDataSource
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import navigation.destinations.ChatGraphDestinations
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ContactRepository

/** The user profile page in the app's graph, opened from a blocked contact's chat, over a blocked-user service on this machine. */
@RunWith(RobolectricTestRunner::class)
class UnblockFromProfileTest : AppKoinPageTest() {
    /**
     * Collects each blockedId the service receives, in order. The final assertion expects exactly
     * one entry, so a second unblock call would fail it.
     */
    private val unblocked = mutableListOf<String>()

    @Test
    fun unblockingFromTheProfileGoesBackToTheChat() {
        serveGrpcHere(
            object : UserAccountExternalServiceGrpcKt.UserAccountExternalServiceCoroutineImplBase() {
                // Never answers: the lookup suspends until cancelled. The blocked flag the test
                // waits for therefore cannot come from this remote profile.
                override suspend fun getUserProfileById(request: GetUserProfileByIdRequest): GetUserProfileResponse = awaitCancellation()
            },
            object : BlockedUserServiceGrpcKt.BlockedUserServiceCoroutineImplBase() {
                override suspend fun unblockUser(request: UnblockUserRequest): UnblockUserResponse {
                    // Recorded before answering, so the list is filled by the time the page reacts
                    // to the response.
                    unblocked += request.blockedId
                    return UnblockUserResponse.getDefaultInstance()
                }
            })
        // Needed before any page composes, so that compose resources can reach an Android context
        // under Robolectric.
        Robolectric.setupContentProvider(org.jetbrains.compose.resources.AndroidContextProvider::class.java)
        // Every HTTP request gets a 200 answer with a JSON body holding statusCode 200, whatever
        // its path.
        val engine = MockEngine { respond("""{"statusCode":200}""", HttpStatusCode.OK, headersOf(HttpHeaders.ContentType, "application/json")) }
        // The module passed here supplies the mock engine as the HttpClientEngine single, and
        // startApp returns the Koin instance the test reads from.
        val koin = startApp(socketEdge(), module { single<HttpClientEngine> { engine } })
        // Seeding finishes before composition, so the pages start with a stored token and the
        // contact already marked blocked.
        runBlocking {
            koin.get<UserLocalDataSource>().saveSecondaryToken("me")
            // Contact h1 links user u1 to direct chat d1, which are the ids the navigation below
            // uses.
            koin.get<ContactRepository>().saveContacts(listOf(Contact(id = "h1", userId = "u1", displayName = "Ann", directChatId = "d1")))
            // Marked blocked by userId u1 after saving, which is the state the profile must show
            // before the unblock.
            koin.get<ContactRepository>().updateContactBlockedStatus("u1", true)
        }
        composeWithThisKoin(koin)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // Assigned during composition, so it is only read after the first idle below.
        lateinit var nav: NavHostController
        activity.setContent { nav = AppGraphAsMainActivity() }
        // Drains the main looper five times with a 20 ms real sleep between rounds, so work
        // finished on other threads can post back and run. Each call therefore waits at least 100
        // ms.
        val idle = { repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        idle()
        // The chat is opened first so it sits on the back stack for the return after unblocking.
        nav.navigate(ChatGraphDestinations.ChatDestination("d1", "u1"))
        idle()
        nav.navigate(ChatGraphDestinations.UserProfileDestination("u1", "Ann"))
        idle()
        // The profile is the current entry, and its ViewModelStore holds the page's view model.
        val store = nav.currentBackStackEntry!!.viewModelStore
        // single() fails if the store holds no UserProfileViewModel or more than one.
        val profile = store.keys().mapNotNull { store[it] }.filterIsInstance<UserProfileViewModel>().single()
        // Unblocking before the stored blocked contact has loaded would test the wrong state.
        waitFor { profile.currentState.contact?.isBlocked == true }

        profile.sendEvent(UserProfileEvent.UnblockUser)

        // Idling inside the condition drains the looper on every poll, so navigation posted after
        // the service call can run.
        waitFor { idle(); nav.currentDestination!!.hasRoute(ChatGraphDestinations.ChatDestination::class) }
        // One unblock, for user id u1 rather than contact id h1.
        assertEquals(listOf("u1"), unblocked)
        // The pages' view models stop with the activity, so nothing of theirs runs into the next test.
        controller.pause().stop().destroy()
    }
}
