/*
 * Drives GroupMemberDataBase against a database built from the Robolectric application. It does a
 * bulk insert across two groups, a per-group replacement, then role and leave updates, and reads
 * the results back through the flow, the count and single-row queries.
 */
package database

import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import com.sky.database.GroupMember
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Group members are cached per group in the local store and follow the member events. */
@RunWith(RobolectricTestRunner::class)
class GroupMemberDataBaseTest {
  private val store = GroupMemberDataBase(DatabaseManager(DatabaseDriverFactory(RuntimeEnvironment.getApplication())), Dispatchers.IO)

  /**
   * Builds a row whose third argument is the user id upper-cased, with nulls in the fourth and
   * sixth positions and the role defaulting to MEMBER.
   */
  private fun member(group: String, user: String, role: String = "MEMBER") = GroupMember(group, user, user.uppercase(), null, role, null)

  @Test
  fun aServerListReplacesOnlyItsGroupAndEventsUpdateRows() = runBlocking {
    store.insertChatsToDataBase(listOf(member("g1", "a"), member("g1", "b"), member("g2", "a")))
    // Replacing g1 with the single row c drops a and b from g1 only; g2's row for a survives,
    // which is why g2's count is 1.
    store.saveGroupEntityInList("g1", listOf(member("g1", "c", "OWNER")))

    assertEquals(listOf("c"), store.loadFromDataBase("g1").first().map { it.userId })
    assertEquals(1L, store.getMemberCount("g2"))

    store.updateMemberRole("g2", "a", "ADMIN")
    assertEquals("ADMIN", store.fetchMemberRole("g2", "a"))
    store.updateLeftStatus("g2", "a")
    // After the leave update, the role lookup for that member gives null.
    assertNull(store.fetchMemberRole("g2", "a"))
    assertEquals("OWNER", store.getMember("g1", "c")?.role)
  }
}
