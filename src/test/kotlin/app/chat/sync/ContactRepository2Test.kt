/*
 * Saves contacts through ContactRepository2 and reads them back by user id, by mobile number and
 * through flows. It checks that mobile numbers are stored in +98 form. It also checks that a
 * server contact whose number normalizes to a stored number is merged into that row instead of
 * being added as a second one.
 */
package app.chat.sync

import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import dataModel.Contact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Contacts are merged into the local store, read back and updated by presence and by the user. */
@RunWith(RobolectricTestRunner::class)
class ContactRepository2Test {
  private val store = ContactRepository2(DatabaseManager(DatabaseDriverFactory(RuntimeEnvironment.getApplication())), Dispatchers.IO)

  @Test
  fun aContactIsSavedReadAndUpdated() = runBlocking {
    store.saveAll(listOf(Contact(id = "c1", userId = "u1", displayName = "Sara", mobileNumber = "09121234567")), forceOverwrite = false)

    // The leading 0 of 09121234567 is replaced by +98, which gives +989121234567.
    assertEquals("+989121234567", store.fetchByKey("u1")?.mobileNumber)
    store.setUserSetDisplayName("u1", "Sister")
    // Presence arrives as strings: "ONLINE" sets isOnline, and "1500" is read as the number 1500
    // for lastSeen.
    store.updatePresence("u1", "ONLINE", "1500")
    val contact = store.observeContactByUserId("u1").first()!!
    assertEquals("Sister", contact.userSetDisplayName)
    assertEquals(true, contact.isOnline)
    assertEquals(1500L, contact.lastSeen)
    assertEquals(listOf("c1"), store.getAllContacts().first().map { it.id })
  }

  @Test
  fun aServerContactWithTheSameNumberMergesIntoTheStoredRow() = runBlocking {
    store.saveAll(listOf(Contact(id = "unknown_1", mobileNumber = "+989121234567", userSetDisplayName = "Ali")), forceOverwrite = false)
    // 9121234567 has no leading 0, yet it normalizes to the same +989121234567, and that is what
    // makes it match the stored unknown_1 row.
    store.saveAll(listOf(Contact(id = "c2", userId = "u2", displayName = "Ali R", mobileNumber = "9121234567", isSyncedWithServer = true)), forceOverwrite = false)

    val merged = store.getContactByMobileNumber("+989121234567")!!
    assertEquals("u2", merged.userId)
    assertEquals("Ali R", merged.effectiveDisplayName)
    assertEquals(1, store.getAllContacts().first().size)
    store.clearAll()
    assertNull(store.fetchByKey("u2"))
  }
}
