/*
 * Checks two runtime helpers. The first is that a SetBase subclass supplying only size and
 * iterator gets Set equality and a Set-compatible hash code. The second is that
 * CloseableRegistry.closeQuietly does nothing on null and wraps a failing close in a
 * RuntimeException whose cause is the original exception.
 */
package app.callbacks2

import app.core.scope.CloseableRegistry
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test

class RuntimeShimsTest {
    /**
     * Smallest possible SetBase: it overrides only size and iterator, so equals and hashCode come
     * from the base class.
     */
    private class Letters(private val items: List<String>) : SetBase<String>() {
        override val size get() = items.size
        override fun iterator() = items.iterator()
    }

    @Test
    fun setBaseComparesByElementsWithAnySet() {
        val set = Letters(listOf("a", "b"))
        assertEquals(set, hashSetOf("b", "a"))
        // The hash must equal a HashSet's for the same elements, regardless of iteration order.
        assertEquals(hashSetOf("a", "b").hashCode(), set.hashCode())
        // A List holding the same elements is not equal, so equality is limited to sets.
        assertNotEquals(set, listOf("a", "b"))
        assertNotEquals(set, hashSetOf("a"))
    }

    @Test
    fun closeQuietlyIgnoresNullAndRethrowsAFailingClose() {
        CloseableRegistry.closeQuietly(null)
        val failure = IOException("disk gone")
        try {
            CloseableRegistry.closeQuietly(AutoCloseable { throw failure })
            fail("a failing close must surface")
        } catch (e: RuntimeException) {
            assertSame(failure, e.cause)
        }
    }
}
