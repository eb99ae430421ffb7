/*
 * Checks the state transform that ShimmerDrawLambda returns when applied to a PrivacyState with
 * the two-step options sheet open: it records the action, clears the PIN input, swaps the sheets
 * and sets the lockout error.
 */
package ui.contacts

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import view.privacy.ChatAction
import view.privacy.Locked
import view.privacy.PrivacyState

class PinPromptStateTest {

    /**
     * Positional starting state; both tests derive their expectations from this one value.
     */
    private val optionsOpen = PrivacyState(
        false, null, false, null, false, null, false, null, null, false, null, false, true,
        false, true, false, null, "12", null, "", "",
    )

    @Test
    fun openingThePromptSwapsTheOptionsSheetForTheVerifySheetWithTheLockoutRoundedUp() {
        // The result is typed Any, hence the cast; for 1001L and 4 the test expects Locked(2).
        val next = ShimmerDrawLambda(ChatAction.ChangePin, 1001L, 4)(optionsOpen) as PrivacyState

        assertEquals(ChatAction.ChangePin, next.verifyPinIntent)
        assertEquals("", next.verifyPinInput)
        assertEquals(false, next.isTwoStepOptionsSheetVisible)
        assertEquals(true, next.isTwoStepVerifySheetVisible)
        assertEquals(Locked(2), next.verifyPinError)
    }

    @Test
    fun noLockoutLeavesNoPinError() {
        // A zero second argument leaves verifyPinError null.
        val next = ShimmerDrawLambda(ChatAction.TurnOff, 0L, 4)(optionsOpen) as PrivacyState
        assertNull(next.verifyPinError)
    }
}
