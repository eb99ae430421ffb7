package app.selectcontact

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import app.compose.providers.LocalNavHostController
import app.compose.providers.ProvideDimens
import app.core.AppUtils
import app.core.FileCacheManager
import app.files.NetworkChecker
import app.resources2.StringResources
import app.theme.AppTheme
import dataModel.CallType
import dataModel.Contact
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.Assert.assertEquals
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.ContactRepository
import repository.ProfilePictureRepository
import repository.SocketRepository
import repository.UserRepository
import useCase.ContactPermissionUseCase

@RunWith(RobolectricTestRunner::class)
class SelectContactForCallPageTest {
    @get:Rule val rule = createComposeRule()
    private val ann = Contact("k1", "u1", "Ann", "+4915", directChatId = "d1")
    private val stored = MutableStateFlow(listOf(ann))
    private val presenceAsked = mutableListOf<Any?>()
    private lateinit var vm: SelectContactForCallViewModel

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private fun picker() = SelectContactForCallViewModel(
        fake<ContactRepository> { if (it == "getAllContacts") stored else null },
        fake<ContactPermissionUseCase> { true },
        fake<NetworkChecker> { true },
        AppUtils(RuntimeEnvironment.getApplication()),
        fake<UserRepository> { if (it == "getUserIdValue") "me" else "everyone" },
        // A connected socket, whose presence answers are applied at once.
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SocketRepository::class.java)) { _, m, args ->
            when (m.name) {
                "isSocketReady" -> true
                "requestUserPresenceContacts" -> presenceAsked.add(args[0])
                "observeUserPresenceContactsApplied" -> flowOf(listOf("u1"))
                else -> null
            }
        } as SocketRepository,
    ).also { vm = it }

    @After
    fun tearDown() = stopKoin()

    // The page as the app opens it: its view model made by Koin as the page composes, on a resumed screen.
    private fun showPage() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // The contact rows' avatars look pictures up through Koin.
        startKoin {
            modules(module {
                single { fake<ProfilePictureRepository> { null } }
                single { FileCacheManager(RuntimeEnvironment.getApplication()) }
                viewModel { picker() }
            })
        }
        rule.setContent {
            KoinContext { AppTheme(darkTheme = false) { ProvideDimens {
                CompositionLocalProvider(LocalNavHostController provides rememberNavController()) { SelectContactForCallPage() }
            } } }
        }
        waitForAnn()
    }

    private fun waitForAnn() =
        rule.waitUntil(5000) { rule.onAllNodesWithText("Ann", substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** Opens the page and taps the contact, which asks to confirm an audio call. */
    private fun tapAnn() {
        showPage()
        rule.onNodeWithText("Ann", substring = true).performClick()
        rule.waitForIdle()
    }

    private fun tapText(resource: Any?) {
        rule.onNodeWithText(runBlocking { getString(resource as StringResource) }).performClick()
        rule.waitForIdle()
    }

    // Once the page has resumed, a new list (as the store sends after a change) asks for its contacts' presence and
    // still shows them once that is applied.
    @Test
    fun afterTheResumeANewListAsksForItsContactsPresence() {
        showPage()
        stored.value = listOf(ann.copy(status = "ONLINE"))
        rule.waitUntil(5000) { presenceAsked.isNotEmpty() }
        waitForAnn()
        assertEquals(listOf(listOf("u1")), presenceAsked)
    }

    @Test
    fun tappingAContactAndConfirmingStartsAnAudioCall() {
        tapAnn()
        assertEquals(PendingCall(ann, CallType.AUDIO), vm.currentState.pendingCall)

        tapText(StringResources.confirmCallAction.value)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("u1", started.getStringExtra("userId"))
        assertEquals("AUDIO", started.getStringExtra("callType"))
        assertEquals(null, vm.currentState.pendingCall)
    }

    @Test
    fun cancellingTheConfirmationDropsThePendingCall() {
        tapAnn()
        tapText(StringResources.cancelTitle.value)
        assertEquals(null, vm.currentState.pendingCall)
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
