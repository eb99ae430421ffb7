/*
 * Builds the user profile view model from the app's own Koin graph, with the socket edge and a
 * Ktor MockEngine swapped in and gRPC user and block services served in-process. openProfile signs
 * in, stores contact Ann and optionally marks her blocked before creating the view model. Tests
 * send UserProfileEvents and watch currentState, the contact store, the recorded block calls and
 * HTTP requests, and the navigation events. Other view models taken from the same Koin, the
 * contact form and the new chat page, share the contact store, so changes made through them appear
 * on the profile.
 */
package app.model.chat

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di3.AppKoinPageTest
import app.di3.serveGrpcHere
import app.di3.socketEdge
import app.di3.startApp
import blocked.v1.BlockUserRequest
import blocked.v1.BlockUserResponse
import blocked.v1.BlockedUserServiceGrpcKt
import blocked.v1.UnblockUserRequest
import blocked.v1.UnblockUserResponse
import com.sky.messenger.useraccount.GetUserProfileByIdRequest
import com.sky.messenger.useraccount.GetUserProfileResponse
import com.sky.messenger.useraccount.UserAccountExternalServiceGrpcKt
import dataModel.Contact
import datasource.UserLocalDataSource
import app.base.Navigate
import app.contact.NewContactEvent
import app.contact.NewContactPageViewModel
import app.navigation.NavigateToScreen
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.withTimeout
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.GeneralGraphDestinations
import org.koin.dsl.module
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ChatRepository
import repository.ContactRepository
import view.newChat.NewChatEvent
import view.newChat.NewChatViewModel

/** The user profile route's view model from the app's Koin, over a contact stored through the app's repository and a user service on this machine. */
@RunWith(RobolectricTestRunner::class)
class ContactProfileWithDataTest : AppKoinPageTest() {
    /**
     * Each block or unblock call adds "block <id>" or "unblock <id>", in call order.
     */
    private val blockCalls = mutableListOf<String>()
    private val server = serveGrpcHere(
        // The profile lookup does not answer while the test runs: the page must not wait for it.
        object : UserAccountExternalServiceGrpcKt.UserAccountExternalServiceCoroutineImplBase() {
            // awaitCancellation suspends until the call is cancelled, so this lookup never returns
            // a profile.
            override suspend fun getUserProfileById(request: GetUserProfileByIdRequest): GetUserProfileResponse = awaitCancellation()
        },
        object : BlockedUserServiceGrpcKt.BlockedUserServiceCoroutineImplBase() {
            override suspend fun blockUser(request: BlockUserRequest): BlockUserResponse {
                blockCalls += "block ${request.blockedId}"
                // An empty default response is enough to count as success for the call.
                return BlockUserResponse.getDefaultInstance()
            }
            override suspend fun unblockUser(request: UnblockUserRequest): UnblockUserResponse {
                blockCalls += "unblock ${request.blockedId}"
                return UnblockUserResponse.getDefaultInstance()
            }
        })

    /**
     * Each HTTP request adds "<METHOD> <encoded path>", so the tests can count POSTs and DELETEs
     * to the contact endpoints.
     */
    private val requests = mutableListOf<String>()
    /**
     * Every request gets a 200 with a JSON body holding statusCode 200, whatever its path.
     */
    private val engine = MockEngine { request ->
        requests += "${request.method.value} ${request.url.encodedPath}"
        respond("""{"statusCode":200}""", HttpStatusCode.OK, headersOf(HttpHeaders.ContentType, "application/json"))
    }

    /**
     * Set in openProfile. contacts reads it on each access, so it can be used only after
     * openProfile.
     */
    private lateinit var koin: Koin
    private val contacts get() = koin.get<ContactRepository>()
    /**
     * The stored contact: user "u1", with direct chat "d1", already synced with the server.
     */
    private val ann = Contact(id = "h1", userId = "u1", displayName = "Ann", mobileNumber = "+989121234567", directChatId = "d1", isSyncedWithServer = true)

    /**
     * routeName is the display name in the route. It stays null for the stored contact, so Ann's
     * name can only come from the store.
     */
    private fun openProfile(userId: String = "u1", routeName: String? = null, blocked: Boolean = false): UserProfileViewModel {
        koin = startApp(socketEdge(), module { single<HttpClientEngine> { engine } })
        // runBlocking ends the sign-in and contact writes before the view model exists, so they
        // are in the store when it starts.
        runBlocking {
            koin.get<UserLocalDataSource>().saveSecondaryToken("me")
            contacts.saveContacts(listOf(ann))
            if (blocked) contacts.updateContactBlockedStatus("u1", true)
        }
        return koin.get<UserProfileViewModel> { parametersOf(SavedStateHandle(mapOf("userId" to userId, "displayName" to routeName))) }
    }

    /**
     * Starts waiting for the first Navigate event before sending the event, on an unconfined
     * dispatcher, so the collector is already running when the navigation is emitted. It waits up
     * to 10 seconds and unwraps Navigate and NavigateToScreen to the destination. Any other
     * command type fails the cast.
     */
    private fun nextNavigation(vm: UserProfileViewModel, event: UserProfileEvent): Any {
        val navigation = CoroutineScope(UnconfinedTestDispatcher()).async { vm.events.first { it is Navigate } }
        vm.sendEvent(event)
        return ((runBlocking { withTimeout(10_000) { navigation.await() } } as Navigate).navigationCommand as NavigateToScreen).destination
    }

    @Test
    fun aStoredContactShowsFromTheStoreBeforeTheServerAnswersAndBlockingMarksIt() {
        val vm = openProfile()
        // isKnownContact becomes true from the stored contact, since the profile lookup never
        // answers.
        waitFor { vm.currentState.isKnownContact }
        assertEquals("Ann", vm.currentState.displayName)
        assertEquals("+989121234567", vm.currentState.phoneNumber)

        // Blocking takes two events: BlockUser, then ConfirmBlockUser.
        vm.sendEvent(UserProfileEvent.BlockUser)
        vm.sendEvent(UserProfileEvent.ConfirmBlockUser)
        // The chat's blocked banner reads the stored contact's flag.
        waitFor { contacts.getContactByUserId("u1")?.isBlocked == true }
        // Exactly one block call reached the server, for user "u1".
        assertEquals(listOf("block u1"), blockCalls)
    }

    @Test
    fun aConfirmedCallStartsTheCallScreenAndClosesTheDialog() {
        val vm = openProfile()
        waitFor { vm.currentState.isKnownContact }
        vm.sendEvent(UserProfileEvent.StartVideoCall)
        // A video call first opens a confirmation. Only ConfirmCall closes it and starts the call
        // activity.
        waitFor { vm.currentState.showCallConfirmation }
        vm.sendEvent(UserProfileEvent.ConfirmCall)
        waitFor { !vm.currentState.showCallConfirmation }
        // Robolectric's shadow gives the intent of the next started activity. If none was started
        // it is null and the lookup below fails.
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals("com.sky.app.CallActivity", started.component!!.className)
        assertEquals("u1" to "VIDEO", started.getStringExtra("userId") to started.getStringExtra("callType"))
    }

    /** The profile's edit/add contact button, and the new-contact page it opens. */
    private fun openContactForm(vm: UserProfileViewModel): NewContactPageViewModel {
        // EditContact must navigate to NewContactDestination. The route's four fields become the
        // form view model's saved state.
        val route = nextNavigation(vm, UserProfileEvent.EditContact) as GeneralGraphDestinations.NewContactDestination
        return koin.get<NewContactPageViewModel> {
            parametersOf(SavedStateHandle(mapOf("userId" to route.userId, "phoneNumber" to route.phoneNumber,
                "displayName" to route.displayName, "isFromChat" to route.isFromChat)))
        }
    }

    @Test
    fun editingAStoredContactFromItsProfileOpensTheFormFilledIn() {
        val vm = openProfile()
        waitFor { vm.currentState.isKnownContact }
        val form = openContactForm(vm).currentState
        assertEquals("Ann" to "+989121234567", form.name to form.phoneNumber)
        // Filled with the stored name and phone number, the form can be submitted at once.
        assertTrue(form.isSubmittable())
    }

    @Test
    fun anUnknownUserIsAddedByItsUserIdFromItsProfile() {
        // "u9" is not stored, so "Bob" comes only from the route.
        val vm = openProfile("u9", "Bob")
        val form = openContactForm(vm)
        assertEquals("Bob", form.currentState.name)
        form.onEvent(NewContactEvent.SaveContact)
        waitFor { contacts.getContactByUserId("u9") != null }
        // Saving sends exactly one POST to the contact endpoint.
        assertEquals(1, requests.count { it == "POST /contacts/v1/contact" })
        // The name typed in the form is stored as the user-set display name.
        assertEquals("Bob", runBlocking { contacts.getContactByUserId("u9") }!!.userSetDisplayName)
    }

    @Test
    fun aBlockedContactIsUnblockedFromItsProfileAndTheRowFollowsTheStore() {
        // The stored contact is marked blocked before the view model is created.
        val vm = openProfile(blocked = true)
        waitFor { vm.currentState.contact?.isBlocked == true }

        vm.sendEvent(UserProfileEvent.UnblockUser)
        // Waits until both the store and the page show the contact as unblocked.
        waitFor { contacts.getContactByUserId("u1")?.isBlocked == false && vm.currentState.contact?.isBlocked == false }

        // A block made after the page opened shows too (the page follows the stored contact).
        vm.sendEvent(UserProfileEvent.ConfirmBlockUser)
        waitFor { vm.currentState.contact?.isBlocked == true }
        // The two calls reached the server in order: unblock, then block.
        assertEquals(listOf("unblock u1", "block u1"), blockCalls)
    }

    @Test
    fun anEditSavedInTheContactFormShowsOnTheProfile() {
        val vm = openProfile()
        waitFor { vm.currentState.isKnownContact }
        val form = openContactForm(vm)
        form.onEvent(NewContactEvent.NameChanged("Annie"))
        form.onEvent(NewContactEvent.SaveContact)
        // The form saves to the shared store, and the profile picks up the new name without any
        // event of its own.
        waitFor { vm.currentState.displayName == "Annie" }
    }

    @Test
    fun aContactDeletedOnTheNewChatPageIsNoLongerInContactsOnItsProfile() {
        val vm = openProfile()
        waitFor { vm.currentState.isKnownContact }
        // From the same Koin, the new chat page works on the same contact store as the profile.
        val newChat = koin.get<NewChatViewModel>()
        newChat.onEvent(NewChatEvent.DeleteContactClicked(ann))
        newChat.onEvent(NewChatEvent.ConfirmDeleteContact)

        waitFor { !vm.currentState.isKnownContact }
        assertEquals(null, runBlocking { contacts.getContactByUserId("u1") })
        // After the contact is removed, the page keeps showing the name it already had.
        assertEquals("Ann", vm.currentState.displayName)
        // Requests to this contact's path must consist of exactly one DELETE.
        assertEquals(listOf("DELETE"), requests.filter { it.endsWith("contacts/v1/contact/u1") }.map { it.substringBefore(' ') })
    }

    @Test
    fun startChatWithoutAStoredDirectChatOpensTheUsersDirectChat() {
        val vm = openProfile("u9", "Bob")
        // "u9" has no stored direct chat, and StartChat still navigates to a ChatDestination for
        // that user.
        val route = nextNavigation(vm, UserProfileEvent.StartChat) as ChatGraphDestinations.ChatDestination
        assertEquals("u9", route.userId)
        val chat = runBlocking { koin.get<ChatRepository>().getChatById(route.chatId) }
        // The chat the destination points to is stored, with "u9" as receiver and the route name
        // "Bob" as its title.
        assertEquals("u9" to "Bob", chat?.receiverId to chat?.title)
        assertFalse(vm.currentState.isKnownContact)
    }
}
