/*
 * Checks DeferredFlagCondition.shouldKeepOnScreen with two BooleanRef flags. The constructor's
 * first argument decides whether only the first flag is needed or both flags must be set.
 */
package app.activity.support

import kotlin.jvm.internal.Ref
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DeferredFlagConditionTest {
    @Test
    fun splashStaysUntilBothFlagsAreSetUnlessOnlyTheFirstIsAwaited() {
        val first = Ref.BooleanRef().apply { element = true }
        val second = Ref.BooleanRef()

        // With the first flag true and the second false, the answer depends only on the
        // constructor's Boolean argument.
        assertTrue(DeferredFlagCondition(false, first, second).shouldKeepOnScreen())
        assertFalse(DeferredFlagCondition(true, first, second).shouldKeepOnScreen())
        second.element = true
        assertFalse(DeferredFlagCondition(false, first, second).shouldKeepOnScreen())
    }
}
