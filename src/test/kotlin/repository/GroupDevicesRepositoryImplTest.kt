/*
 * Exercises GroupDevicesRepositoryImpl over a GroupDevicesDataBase on a Robolectric SQLite
 * database. One test stores a device snapshot, diffs a new device list against it and then clears
 * the group. The other test checks that distribution ids stay the same per group and epoch, and
 * that sender-key metadata with epoch 0 is not kept.
 */
package repository

import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import dataModel.GroupDevice
import dataModel.GroupDevicesSnapshot
import dataModel.GroupSenderKeyMeta
import database.GroupDevicesDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A group's devices and sender-key metadata are kept in the local store. */
@RunWith(RobolectricTestRunner::class)
class GroupDevicesRepositoryImplTest {
    private val repo = GroupDevicesRepositoryImpl(
        GroupDevicesDataBase(DatabaseManager(DatabaseDriverFactory(RuntimeEnvironment.getApplication())), Dispatchers.IO)
    )

    @Test
    fun onlyDevicesMissingFromTheStoredSnapshotAreNew() = runBlocking {
        repo.replaceSnapshot(GroupDevicesSnapshot("g1", "h1", listOf(GroupDevice("u1", "d1"), GroupDevice("u1", "d2"))))
        assertEquals("h1", repo.getSnapshot("g1")!!.deviceHash)

        // u1's d2 is already stored, so only u2's d1 is new. Devices are compared by user and
        // device id together, because u1/d1 and u2/d1 count as different devices.
        val fresh = repo.diffNewDevices("g1", listOf(GroupDevice("u1", "d2"), GroupDevice("u2", "d1")))
        assertEquals(listOf(GroupDevice("u2", "d1")), fresh)

        repo.clearForGroup("g1")
        assertNull(repo.getSnapshot("g1"))
    }

    @Test
    fun aDistributionIdIsCreatedOncePerEpochAndInvalidMetaIsNotStored() = runBlocking {
        // The first call for g1 at epoch 2 creates the id, and the second call below returns that
        // same id.
        val id = repo.getOrCreateDistributionId("g1", 2)
        assertTrue(id.isNotBlank())
        assertEquals(id, repo.getOrCreateDistributionId("g1", 2))

        // The epoch 0 entry is not stored, so the only listed metadata is the epoch 2 entry that
        // came from creating the distribution id.
        repo.saveSenderKeyMeta(GroupSenderKeyMeta("g1", 0, "x"))
        assertEquals(listOf(2L), repo.listSenderKeyMetas("g1").map { it.epoch })
    }
}
