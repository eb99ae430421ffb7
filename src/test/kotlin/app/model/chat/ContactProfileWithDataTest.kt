package app.model.chat

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di3.AppKoinPageTest
import app.di3.socketEdge
import app.di3.startApp
import blocked.v1.BlockUserRequest
import blocked.v1.BlockUserResponse
import blocked.v1.BlockedUserServiceGrpcKt
import com.sky.messenger.useraccount.GetUserProfileByIdRequest
import com.sky.messenger.useraccount.GetUserProfileResponse
import com.sky.messenger.useraccount.UserAccountExternalServiceGrpcKt
import dataModel.Contact
import dataModel.RemoteAddress
import datasource.UserLocalDataSource
import io.grpc.InsecureServerCredentials
import io.grpc.okhttp.OkHttpServerBuilder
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
import navigation.destinations.GeneralGraphDestinations
import org.koin.dsl.module
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ContactRepository

/** The user profile route's view model from the app's Koin, over a contact stored through the app's repository and a user service on this machine. */
@RunWith(RobolectricTestRunner::class)
class ContactProfileWithDataTest : AppKoinPageTest() {
    private val blocked = mutableListOf<String>()
    private val server = OkHttpServerBuilder.forPort(0, InsecureServerCredentials.create())
        // The profile lookup does not answer while the test runs: the page must not wait for it.
        .addService(object : UserAccountExternalServiceGrpcKt.UserAccountExternalServiceCoroutineImplBase() {
            override suspend fun getUserProfileById(request: GetUserProfileByIdRequest): GetUserProfileResponse = awaitCancellation()
        })
        .addService(object : BlockedUserServiceGrpcKt.BlockedUserServiceCoroutineImplBase() {
            override suspend fun blockUser(request: BlockUserRequest): BlockUserResponse {
                blocked += request.blockedId
                return BlockUserResponse.getDefaultInstance()
            }
        }).build().start()

    @After
    fun stopServer() {
        server.shutdownNow()
    }

    private val posted = mutableListOf<String>()
    private val engine = MockEngine { request ->
        posted += request.url.encodedPath
        respond("""{"statusCode":200}""", HttpStatusCode.OK, headersOf(HttpHeaders.ContentType, "application/json"))
    }

    private fun openProfile(userId: String = "u1", routeName: String? = null): Pair<UserProfileViewModel, ContactRepository> {
        RemoteAddress.grpcHost = "localhost"
        RemoteAddress.grpcPort = server.port
        RemoteAddress.grpcUseTls = false
        val koin = startApp(socketEdge(), module { single<HttpClientEngine> { engine } })
        val contacts = koin.get<ContactRepository>()
        runBlocking {
            koin.get<UserLocalDataSource>().saveSecondaryToken("me")
            contacts.saveContacts(listOf(Contact(id = "h1", userId = "u1", displayName = "Ann", mobileNumber = "+989121234567", directChatId = "d1", isSyncedWithServer = true)))
        }
        return koin.get<UserProfileViewModel> { parametersOf(SavedStateHandle(mapOf("userId" to userId, "displayName" to routeName))) } to contacts
    }

    @Test
    fun aStoredContactShowsFromTheStoreBeforeTheServerAnswersAndBlockingMarksIt() {
        val (vm, contacts) = openProfile()
        waitFor { vm.currentState.isKnownContact }
        assertEquals("Ann", vm.currentState.displayName)
        assertEquals("+989121234567", vm.currentState.phoneNumber)

        vm.sendEvent(UserProfileEvent.BlockUser)
        vm.sendEvent(UserProfileEvent.ConfirmBlockUser)
        // The chat's blocked banner reads the stored contact's flag.
        waitFor { contacts.getContactByUserId("u1")?.isBlocked == true }
        assertEquals(listOf("u1"), blocked)
    }

    @Test
    fun aConfirmedCallStartsTheCallScreenAndClosesTheDialog() {
        val (vm, _) = openProfile()
        waitFor { vm.currentState.isKnownContact }
        vm.sendEvent(UserProfileEvent.StartVideoCall)
        waitFor { vm.currentState.showCallConfirmation }
        vm.sendEvent(UserProfileEvent.ConfirmCall)
        waitFor { !vm.currentState.showCallConfirmation }
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals("com.sky.app.CallActivity", started.component!!.className)
        assertEquals("u1" to "VIDEO", started.getStringExtra("userId") to started.getStringExtra("callType"))
    }

    /** The profile's edit/add contact button, and the new-contact page it opens. */
    private fun openContactForm(vm: UserProfileViewModel): NewContactPageViewModel {
        val navigation = CoroutineScope(UnconfinedTestDispatcher()).async { vm.events.first { it is Navigate } }
        vm.sendEvent(UserProfileEvent.EditContact)
        val route = runBlocking { withTimeout(10_000) { navigation.await() } }
        val destination = ((route as Navigate).navigationCommand as NavigateToScreen).destination as GeneralGraphDestinations.NewContactDestination
        return org.koin.core.context.GlobalContext.get().get<NewContactPageViewModel> {
            parametersOf(SavedStateHandle(mapOf("userId" to destination.userId, "phoneNumber" to destination.phoneNumber,
                "displayName" to destination.displayName, "isFromChat" to destination.isFromChat)))
        }
    }

    @Test
    fun editingAStoredContactFromItsProfileOpensTheFormFilledIn() {
        val (vm, _) = openProfile()
        waitFor { vm.currentState.isKnownContact }
        val form = openContactForm(vm).currentState
        assertEquals("Ann" to "+989121234567", form.name to form.phoneNumber)
        assertTrue(form.isSubmittable())
    }

    @Test
    fun anUnknownUserIsAddedByItsUserIdFromItsProfile() {
        val (vm, contacts) = openProfile("u9", "Bob")
        val form = openContactForm(vm)
        assertEquals("Bob", form.currentState.name)
        form.onEvent(NewContactEvent.SaveContact)
        waitFor { contacts.getContactByUserId("u9") != null }
        assertEquals(1, posted.count { it.endsWith("contacts/v1/contact") })
        assertEquals("Bob", runBlocking { contacts.getContactByUserId("u9") }!!.userSetDisplayName)
    }
}
