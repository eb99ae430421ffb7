/*
 * Runs GroupInfoRepository against a real local database in this order: save, set a sync cursor,
 * save again, edit the description, read back, then delete.
 */
package app.chat.sync

import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import dataModel.GroupInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A group's info is saved and read back; a save without a sync cursor keeps the stored one. */
@RunWith(RobolectricTestRunner::class)
class GroupInfoRepositoryTest {
    private val store = GroupInfoRepository(DatabaseManager(DatabaseDriverFactory(RuntimeEnvironment.getApplication())), Dispatchers.IO)

    @Test
    fun aSavedGroupKeepsItsCursorAndIsDeleted() = runBlocking {
        // The info starts at version 2, so the later save at version 3 shows that the other fields
        // are replaced while the cursor is kept.
        val info = GroupInfo("g1", "about", null, memberCount = 3, createdBy = "u1", createdAt = 1_700_000_000_000, version = 2)
        store.saveGroup(info)
        store.updateSyncCursor("g1", "c9")
        // This copy carries no sync cursor, yet the c9 set just before survives the save, as the
        // equality check below shows.
        store.saveGroup(info.copy(version = 3))
        store.updateDescription("g1", "new")
        assertEquals(info.copy(version = 3, description = "new", syncCursor = "c9"), store.fetchGroup("g1"))
        store.deleteInfoForGroup("g1")
        assertNull(store.fetchGroup("g1"))
    }
}
