/*
 * Runs TypingIndicatorReset under runTest's virtual clock and checks that it clears only the named
 * user's typing flag after a fixed delay.
 */
package app.messaging

import dataModel.TypingStatus
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TypingIndicatorResetTest {
    @Test
    fun typingIsClearedAfterTheDelayForThatUserOnly() = runTest {
        val store = ChatStateStore()
        store.state.value = mapOf(
            "u1" to TypingStatus(isTyping = true, senderId = "u1"),
            "u2" to TypingStatus(isTyping = true, senderId = "u2"),
        )
        // Launched in the test scope, the reset's delay follows virtual time, which advanceTimeBy
        // moves forward without waiting.
        launch { TypingIndicatorReset(store, "u1").run() }
        // At 5,999 ms "u1" is still typing.
        advanceTimeBy(5_999)
        assertTrue(store.state.value.getValue("u1").isTyping)
        // By 6,001 ms it has been cleared, so the delay lies between those two times.
        advanceTimeBy(2)
        assertFalse(store.state.value.getValue("u1").isTyping)
        // Only isTyping changes. The entry keeps its sender and stays in the map.
        assertEquals("u1", store.state.value.getValue("u1").senderId)
        // Another user's typing state is left alone.
        assertTrue(store.state.value.getValue("u2").isTyping)
    }
}
