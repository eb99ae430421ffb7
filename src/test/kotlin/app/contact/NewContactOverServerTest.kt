/*
 * Runs the new-contact view model from the app's real Koin graph against a Ktor MockEngine. This
 * exercises the path from the typed name and number through the user check, the synchronize call
 * and local storage. The engine answers check-user as existing. It echoes each sent contact's hash
 * and display name back with a fixed user id, so the stored contact proves the typed name survived
 * the round trip.
 */
package app.contact

import androidx.lifecycle.SavedStateHandle
import app.di3.AppKoinPageTest
import app.di3.socketEdge
import app.di3.startApp
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.toByteArray
import io.ktor.http.HttpHeaders
import io.ktor.http.headersOf
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import repository.ContactRepository
import useCase.SyncContactsUseCaseImpl

/** The new-contact page's view model from the app's Koin lists, the HTTP edge answering as stubs/server/rest.js does. */
@RunWith(RobolectricTestRunner::class)
class NewContactOverServerTest : AppKoinPageTest() {
    // The number is an app user's: synchronize stores the name sent for its hash and answers it back.
    private val engine = MockEngine { request ->
        val path = request.url.encodedPath
        // Routes by path suffix; every other request gets an empty object as its data.
        val data = when {
            path.endsWith("auth/v1/check-user") -> """{"exists":true}"""
            // Parses the request body's contacts array and builds one reply entry per sent
            // contact, reusing its phone hash and display name.
            path.endsWith("contacts/v1/synchronize") -> JSONObject(request.body.toByteArray().decodeToString()).getJSONArray("contacts")
                .let { sent -> (0 until sent.length()).map { sent.getJSONObject(it) } }
                .joinToString(prefix = """{"contacts":[""", postfix = "]}") {
                    JSONObject().put("contactPhoneHash", it.getString("contactPhoneHash")).put("contactDisplayName", it.getString("contactDisplayName"))
                        .put("contactUserId", "u2").put("contactPhone", "09121234567").put("directChatId", "d_u2").toString()
                }
            else -> "{}"
        }
        // Every reply wraps the data in a status-200 envelope with a JSON content type.
        respond("""{"statusCode":200,"data":$data}""", headers = headersOf(HttpHeaders.ContentType, "application/json"))
    }

    @Test
    fun aContactAddedByNameAndNumberIsStoredUnderTheTypedName() {
        // Clears use-case state kept between tests, so an earlier sync cannot change this one.
        SyncContactsUseCaseImpl.resetForTests()
        // The extra module supplies the HTTP engine, so every client call reaches the mock above.
        val koin = startApp(socketEdge(), module { single<HttpClientEngine> { engine } })
        val vm = koin.get<NewContactPageViewModel> { parametersOf(SavedStateHandle()) }
        vm.onEvent(NewContactEvent.NameChanged("Ali"))
        vm.onEvent(NewContactEvent.PhoneNumberChanged("09121234567"))
        // The test waits for the found status, because saving before the lookup resolves would not
        // test a found number.
        waitFor { vm.currentState.phoneLookupStatus == PhoneLookupFound }
        vm.onEvent(NewContactEvent.SaveContact)

        // The save finishes in the background, so the repository lookup is polled until the
        // contact appears.
        waitFor { koin.get<ContactRepository>().getContactByUserId("u2") != null }
        assertEquals("Ali", runBlocking { koin.get<ContactRepository>().getContactByUserId("u2") }!!.effectiveDisplayName)
    }
}
