package useCase

import app.contacts.ContactSyncConfig
import app.di3.AppKoinPageTest
import app.di3.socketEdge
import app.di3.startApp
import dataModel.Contact
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.toByteArray
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import repository.ContactRepository

/** The contact sync's POSTs from the app's Koin lists, over a REST edge that counts the numbers in each. */
@RunWith(RobolectricTestRunner::class)
class ContactSyncBatchTest : AppKoinPageTest() {
    private val posted = java.util.concurrent.CopyOnWriteArrayList<Int>()
    private val engine = MockEngine { request ->
        if (request.url.encodedPath.endsWith("contacts/v1/synchronize"))
            posted += Regex("contactPhoneHash").findAll(request.body.toByteArray().decodeToString()).count()
        respond("""{"statusCode":200,"data":{"contacts":[]}}""", HttpStatusCode.OK, headersOf(HttpHeaders.ContentType, "application/json"))
    }

    // IDENTIFY_ACK's config.contacts.maxPhoneNumbers, as AuthenticationHandler stores it, caps each synchronize POST.
    @Test
    fun storedContactsGoToTheServerInBatchesOfItsMaxPhoneNumbers() {
        // The gate and its flight are the process's: an earlier class's new-chat view model (never cleared) can leave a flight
        // whose lead never resumed after its POST, and this sync would join it and wait for good.
        SyncContactsUseCaseImpl.resetForTests()
        val koin = startApp(socketEdge(), module { single<HttpClientEngine> { engine } })
        ContactSyncConfig.maxPhoneNumbers = 2
        try {
            runBlocking {
                koin.get<ContactRepository>().saveContacts((1..3).map { Contact(id = "h$it", displayName = "C$it", mobileNumber = "+98912123456$it") })
                koin.get<SyncContactsUseCase>().syncContactsWithoutDirectChatId()
            }
            assertEquals(listOf(2, 1), posted)
        } finally {
            ContactSyncConfig.maxPhoneNumbers = 200
        }
    }
}
