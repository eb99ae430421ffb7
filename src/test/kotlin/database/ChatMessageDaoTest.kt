/*
 * Runs the pin methods of ChatMessageDao on a database built from the Robolectric application. It
 * checks the order and uniqueness of pins through both the observing flow and the one-shot read.
 */
package database

import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Pinned messages keep the server's order; a pin made here goes last, and each pin is held once. */
@RunWith(RobolectricTestRunner::class)
class ChatMessageDaoTest {
  private val pins = ChatMessageDao(DatabaseManager(DatabaseDriverFactory(RuntimeEnvironment.getApplication())), Dispatchers.IO)

  @Test
  fun pinsKeepTheirOrderAndAreHeldOnce() = runBlocking {
    pins.replacePinnedMessageIds("c1", listOf("m3", "m1"))
    assertTrue(pins.pinMessageIfAbsent("c1", "m2"))
    // m1 is already pinned from the server list, so this call is refused and m1 keeps its place;
    // m2 was added at the end.
    assertFalse(pins.pinMessageIfAbsent("c1", "m1"))
    assertEquals(listOf("m3", "m1", "m2"), pins.observePinnedMessageIds("c1").first())

    assertFalse(pins.unpinMessageIfPresent("c1", "m9"))
    assertTrue(pins.unpinMessageIfPresent("c1", "m3"))
    // Deleting takes only a message id, and it leaves m1 as the single pin of c1.
    pins.deletePinnedMessage("m2")
    assertEquals(listOf("m1"), pins.getPinnedMessageIds("c1"))
  }
}
