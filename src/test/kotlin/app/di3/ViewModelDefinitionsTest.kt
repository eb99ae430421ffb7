/*
 * Resolves page view models from the app's Koin graph under Robolectric and drives them through
 * their events and state flows. startApp builds the graph, in two tests with a module that binds a
 * Ktor MockEngine as the HttpClientEngine, so requests are recorded and answered locally.
 * Repositories are seeded before each view model is taken. Every wait is a suspending first { }
 * under runBlocking, capped by a 10 second withTimeout so a missing state fails instead of
 * hanging.
 */
package app.di3

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.base.Navigate
import app.navigation.NavigateToScreen
import dataModel.Contact
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.withTimeout
import navigation.destinations.LoginGraphDestinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ChatListRepository
import repository.ContactRepository
import ui.chatlists.ManageChatListsViewModel
import verification.OtpEntered
import verification.VerificationViewModel
import view.newChat.NewChatEvent
import view.newChat.NewChatViewModel

/** The sign-in OTP, new chat and chat-list folders pages' view models, resolved from the app's lists. */
@RunWith(RobolectricTestRunner::class)
class ViewModelDefinitionsTest : AppKoinPageTest() {
    @Test
    fun theOtpPageSendsAConfirmedCodeToTheServerAndOpensProfileSetup() {
        var asked: String? = null
        // Records the path, a space and the body text. The cast assumes the request body is
        // ByteArrayContent, and any other body type throws inside the handler.
        val engine = MockEngine { request ->
            asked = request.url.encodedPath + " " + String((request.body as io.ktor.http.content.OutgoingContent.ByteArrayContent).bytes())
            respond("""{"statusCode":200,"data":{"isNewUser":true}}""", HttpStatusCode.OK, headersOf(HttpHeaders.ContentType, "application/json"))
        }
        val koin = startApp(module { single<HttpClientEngine> { engine } })
        val viewModel = koin.get<VerificationViewModel> {
            parametersOf(SavedStateHandle(mapOf("mobileNumber" to "+989123456789", "initialRemainSecond" to 0)))
        }
        // Started before the event is sent: the unconfined dispatcher runs the collector at once
        // up to its first suspension, so a Navigate emitted right after sendEvent is not missed.
        val navigation = CoroutineScope(UnconfinedTestDispatcher()).async {
            viewModel.events.first { it is Navigate }
        }

        viewModel.sendEvent(OtpEntered("123456"))
        val nav = runBlocking { withTimeout(10_000) { navigation.await() } }

        // endsWith ignores the base path, but the body must match this exact JSON text, field
        // order included.
        assertTrue(asked!!.endsWith("auth/v1/otp/verify {\"contact\":\"+989123456789\",\"otpCode\":\"123456\"}"))
        // Both casts must hold: a non-Navigate event or another command type throws
        // ClassCastException and fails the test.
        assertEquals(LoginGraphDestinations.ProfileSetupDestination, ((nav as Navigate).navigationCommand as NavigateToScreen).destination)
    }

    @Test
    fun theNewChatPageListsTheStoredContactsThatHaveAChat() {
        val koin = startApp()
        runBlocking {
            koin.get<ContactRepository>().saveContacts(listOf(
                Contact(id = "1", userId = "u1", displayName = "Ali", mobileNumber = "09121234567", directChatId = "c1"),
                Contact(id = "2", displayName = "Sara", mobileNumber = "09351110000"),
            ))
        }
        // Granted before the view model is resolved, so the permission check it runs on opening
        // finds READ_CONTACTS.
        org.robolectric.Shadows.shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        val viewModel = koin.get<NewChatViewModel>()

        // Opening the page runs its permission check, which loads the stored contacts.
        val state = runBlocking { withTimeout(10_000) { viewModel.uiState.first { it.contacts.isNotEmpty() } } }
        // The second contact, saved without a userId or directChatId, is expected to be left out.
        assertEquals(listOf("Ali"), state.contacts.map { it.displayName })
    }

    @Test
    fun aConfirmedContactDeleteGoesToTheServerByUserIdAndDropsTheStoredDirectChat() {
        var asked: String? = null
        val engine = MockEngine { request ->
            asked = request.method.value + " " + request.url.encodedPath
            respond("{}", HttpStatusCode.OK, headersOf(HttpHeaders.ContentType, "application/json"))
        }
        val koin = startApp(module { single<HttpClientEngine> { engine } })
        val ali = Contact(id = "1", userId = "u1", displayName = "Ali", mobileNumber = "09121234567", directChatId = "c1")
        val repository = koin.get<ContactRepository>()
        runBlocking { repository.saveContacts(listOf(ali)) }
        val viewModel = koin.get<NewChatViewModel>()

        viewModel.onEvent(NewChatEvent.DeleteContactClicked(ali))
        runBlocking { withTimeout(10_000) { viewModel.uiState.first { it.showContactDeleteDialog } } }
        viewModel.onEvent(NewChatEvent.ConfirmDeleteContact)
        // The test treats the dialog flag going back to false as the end of the delete, and only
        // then checks the request and the store.
        runBlocking { withTimeout(10_000) { viewModel.uiState.first { !it.showContactDeleteDialog } } }

        // The path must end with the userId u1, not the contact id 1. asked is also the failure
        // message, so a mismatch shows the actual request.
        assertTrue(asked!!, asked!!.startsWith("DELETE ") && asked!!.endsWith("contacts/v1/contact/u1"))
        // Passes whether the contact is gone or its directChatId was cleared, since either yields
        // null.
        assertEquals(null, runBlocking { repository.getContactByUserId("u1") }?.directChatId)
    }

    @Test
    fun theChatListsPageListsTheStoredLists() {
        val koin = startApp()
        runBlocking { koin.get<ChatListRepository>().createList("Work") }
        val viewModel = koin.get<ManageChatListsViewModel>()

        val state = runBlocking { withTimeout(10_000) { viewModel.uiState.first { it.lists.isNotEmpty() } } }
        assertEquals(listOf("Work"), state.lists.map { it.name })
    }
}
