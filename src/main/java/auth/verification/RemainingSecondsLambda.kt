package auth.verification

import kotlin.jvm.internal.Ref.IntRef

/**
 * Updates the remaining seconds in the state.
 *
 * Parameters:
 * - [ref]: IntRef holding the current countdown value.
 * - [variant]: Indicates whether the update comes from the initial
 *   set or an iterative tick.
 */
internal class RemainingSecondsLambda(
    private val ref: IntRef,
    private val variant: Int
) : (VerificationState) -> VerificationState {
    /**
     * Both variants copy the same ref.element value; variant only marks which call site sent it.
     * Any other variant throws IllegalStateException.
     */
    override fun invoke(state: VerificationState): VerificationState =
        when (variant) {
            IS_STARTED -> state.copy(resendCountdownSeconds = ref.element)
            IS_COUNTING -> state.copy(resendCountdownSeconds = ref.element)
            else -> error("Unknown variant")
        }

    companion object {
        const val IS_STARTED = 0
        const val IS_COUNTING = 1
    }
}
