/*
 * Checks UUIDv7 text ids: their length, their version and variant characters, and the creation
 * time they carry. It also checks that later ids sort after earlier ones, both as strings and as
 * Uuid values.
 */
package util

import app.uuid.Uuid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UUIDUtilsTest {

    /** The creation time as ResolveSendConflict reads it back from an id. */
    private fun timeOf(id: String) = (id.substring(0, 8) + id.substring(9, 13)).toLong(16)

    @Test
    fun idCarriesItsCreationTimeVersionAndVariant() {
        val before = System.currentTimeMillis()
        val id = newUuidV7String()
        val after = System.currentTimeMillis()
        assertEquals(36, id.length)
        assertEquals('7', id[14])
        // The variant's leading bits 10 leave only 8, 9, a or b as this hex digit.
        assertTrue(id[19] in "89ab")
        assertTrue(timeOf(id) in before..after)
    }

    @Test
    fun laterIdsSortAfterEarlierOnes() {
        // The 2 ms sleep gives each id a later timestamp, so the order comes from time and not
        // from random bits.
        val ids = (1..3).map { Thread.sleep(2); UUIDUtils.newUuidV7String() }
        assertEquals(ids, ids.sorted())
        val uuids = ids.map { java.util.UUID.fromString(it).let { u -> Uuid(u.mostSignificantBits, u.leastSignificantBits) } }
        assertEquals(uuids, uuids.sorted())
    }

    @Test
    fun uuidTextAndUnsignedOrder() {
        val u = java.util.UUID.fromString("0190f2a1-7b3c-7d4e-8f00-0123456789ab")
        assertEquals(u.toString(), Uuid(u.mostSignificantBits, u.leastSignificantBits).toString())
        // Long.MIN_VALUE has its top bit set, so under unsigned order it ranks above
        // Long.MAX_VALUE.
        assertTrue(Uuid(Long.MIN_VALUE, 0L) > Uuid(Long.MAX_VALUE, 0L))
    }
}
