package app.selectcontact

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.compose.providers.ProvideDimens
import app.core.AppUtils
import app.core.FileCacheManager
import app.files.NetworkChecker
import app.resources2.StringResources
import app.theme.AppTheme
import dataModel.CallType
import dataModel.Contact
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.Assert.assertEquals
import org.koin.compose.KoinContext
import android.os.Looper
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

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private fun viewModel() = SelectContactForCallViewModel(
        fake<ContactRepository> { if (it == "getAllContacts") flowOf(listOf(ann)) else null },
        fake<ContactPermissionUseCase> { true },
        fake<NetworkChecker> { true },
        AppUtils(RuntimeEnvironment.getApplication()),
        fake<UserRepository> { if (it == "getUserIdValue") "me" else "everyone" },
        fake<SocketRepository> { false },
    )

    @After
    fun tearDown() = stopKoin()

    private fun showPage(vm: SelectContactForCallViewModel) {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // The page opens on a phone that allowed the contacts permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS)
        // The contact rows' avatars look pictures up through Koin.
        startKoin {
            modules(module {
                single { fake<ProfilePictureRepository> { null } }
                single { FileCacheManager(RuntimeEnvironment.getApplication()) }
            })
        }
        // The view model's first search pass (over the still-empty list) ends before the page loads the list, as when
        // the page opens; a pass that ended later would publish its empty result over the loaded list.
        while (vm.uiState.value.isSearching) shadowOf(Looper.getMainLooper()).idle()
        runBlocking { vm.loadContacts() }
        rule.setContent {
            KoinContext { AppTheme(darkTheme = false) { ProvideDimens {
                val state by vm.uiState.collectAsState()
                SelectContactForCallScreen(state, vm::handleEvent)
            } } }
        }
        // The filtered list is published from a background filter pass.
        rule.waitUntil(5000) { rule.onAllNodesWithText("Ann", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Opens the page and taps the contact, which asks to confirm an audio call. */
    private fun tapAnn(): SelectContactForCallViewModel {
        val vm = viewModel()
        showPage(vm)
        rule.onNodeWithText("Ann", substring = true).performClick()
        rule.waitForIdle()
        return vm
    }

    private fun tapText(resource: Any?) {
        rule.onNodeWithText(runBlocking { getString(resource as StringResource) }).performClick()
        rule.waitForIdle()
    }

    @Test
    fun tappingAContactAndConfirmingStartsAnAudioCall() {
        val vm = tapAnn()
        assertEquals(PendingCall(ann, CallType.AUDIO), vm.currentState.pendingCall)

        tapText(StringResources.confirmCallAction.value)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("u1", started.getStringExtra("userId"))
        assertEquals("AUDIO", started.getStringExtra("callType"))
        assertEquals(null, vm.currentState.pendingCall)
    }

    @Test
    fun cancellingTheConfirmationDropsThePendingCall() {
        val vm = tapAnn()
        tapText(StringResources.cancelTitle.value)
        assertEquals(null, vm.currentState.pendingCall)
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
