/*
 * Exercises the group fence repository against a real local database under Robolectric. A fence is
 * written, read back, overwritten with an explicit timestamp and then deleted. The whole lifecycle
 * runs in one test, so each step relies on the state the step before it left behind.
 */
package repository

import app.chat.sync.GroupFenceDataBase
import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import dataModel.GroupFence
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The group fence of each group is kept in the local store. */
@RunWith(RobolectricTestRunner::class)
class GroupFenceRepositoryImplTest {
    private val repo = GroupFenceRepositoryImpl(
        GroupFenceDataBase(DatabaseManager(DatabaseDriverFactory(RuntimeEnvironment.getApplication())), Dispatchers.IO)
    )

    @Test
    fun aFenceIsStampedStoredAndDeleted() = runBlocking {
        // Taken before the put, so that an updatedAtMs left unset when the fence is built can be
        // checked as no earlier than this moment.
        val before = System.currentTimeMillis()
        repo.put(GroupFence("g1", 3, "ph", "dh", listOf("a", "b")))
        val stored = repo.get("g1")!!
        assertEquals(listOf("a", "b"), stored.userIds)
        assertEquals(3L, stored.epoch)
        assertTrue(stored.updatedAtMs >= before)

        // A second put for the same id replaces the first fence, and a given updatedAtMs of 1700
        // is kept rather than re-stamped.
        repo.put(GroupFence("g1", 4, "ph2", "dh2", emptyList(), updatedAtMs = 1700))
        assertEquals(1700L, repo.get("g1")!!.updatedAtMs)

        repo.delete("g1")
        assertNull(repo.get("g1"))
    }
}
