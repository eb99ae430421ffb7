/*
 * Wires ContactRepositoryImpl to a real ContactRepository2 on a Robolectric SQLite database, a
 * ContactFetcher with a PhoneNormalizer, and a PreferencesStore. The ContactLocalDao is an object
 * that records each mobileNumber it is sent and returns whatever addResult holds. The gRPC data
 * source is a proxy that throws on any call, so a test fails if either flow reaches it. A test
 * sets addResult before calling addContactByUserId to choose whether the server accepts the
 * contact, then reads the store back by user id, by number or as the full list.
 */
package repository

import app.chat.sync.ContactRepository2
import app.contacts.PreferencesStore
import app.contacts2.ContactFetcher
import app.contacts2.PhoneNormalizer
import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import dataModel.Contact
import datasource.ContactLocalDao
import datasource.UserAccountGrpcDataSource
import entity.ErrorEntity
import entity.ResultState
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Contacts go through the repository into the SQLite store; a contact is added locally only after the server accepts it. */
@RunWith(RobolectricTestRunner::class)
class ContactRepositoryImplTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The mobileNumber values received by addContact, in call order; a null value is kept as its
     * own entry.
     */
    private val sent = mutableListOf<String?>()
    private var addResult: ResultState<Unit> = ResultState.Success(Unit, 200)

    private val remote = object : ContactLocalDao {
        // The number is recorded before addResult is handed back, so the send is logged even when
        // the result is an error.
        override suspend fun addContact(userId: String, displayName: String?, mobileNumber: String?) = addResult.also { sent += mobileNumber }
        // Any other remote call fails the test at once.
        override suspend fun deleteContact(userId: String) = error("unexpected")
        override suspend fun getInviteText() = error("unexpected")
        override suspend fun syncContacts(contacts: List<Contact>) = error("unexpected")
    }
    private val grpc = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserAccountGrpcDataSource::class.java)) { _, m, _ ->
        error("unexpected ${m.name}")
    } as UserAccountGrpcDataSource
    private val repository = ContactRepositoryImpl(
        remote,
        ContactRepository2(DatabaseManager(DatabaseDriverFactory(app)), Dispatchers.IO),
        ContactFetcher(PhoneNormalizer(app)),
        PreferencesStore(app),
        grpc,
    )

    @Test
    fun savedAndAddedContactsAreReturnedAndFoundByNumber() = runBlocking {
        repository.saveContacts(listOf(Contact(id = "c1", userId = "u1", displayName = "Sara", mobileNumber = "09121234567")))
        val added = repository.addContactByUserId("u2", "Ali", "0912 765 4321")

        assertTrue(added is ResultState.Success)
        // Only the SHA-256 of the normalized number goes to the server; the row keeps the number.
        assertEquals(64, sent.single()!!.length)
        // Both the saved and the added contacts appear, and sorting removes any dependence on
        // store order.
        assertEquals(listOf("u1", "u2"), repository.getAllContacts().first().mapNotNull { it.userId }.sorted())
        // Looking up the international form finds the contact that was added with the spaced local
        // form, so the two forms match.
        assertEquals("u2", repository.getContactByMobileNumber("+989127654321")?.userId)
        assertEquals("Sara", repository.getContactByUserId("u1")?.displayName)
    }

    @Test
    fun aContactTheServerRefusesIsNotStored() = runBlocking {
        addResult = ResultState.Error(ErrorEntity.Error("x", "x", "x", 409))

        // "not a number" does not normalize, so null is sent in its place, and the error result
        // then keeps u3 out of the store.
        assertTrue(repository.addContactByUserId("u3", "Reza", "not a number") is ResultState.Error)
        assertNull(sent.single())
        assertNull(repository.getContactByUserId("u3"))
    }
}
