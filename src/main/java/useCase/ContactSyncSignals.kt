/*
 * Provides a process-wide counter and flag through which phone-book observers announce changes and
 * a sync consumer confirms it has handled them. A consumer reads currentGeneration before syncing
 * and passes that value to acknowledgeUpTo afterwards. For example, if it captures 3 and a change
 * bumps the counter to 4 during the sync, acknowledgeUpTo(3) leaves the flag set for the next run.
 */
package useCase

/**
 * Lightweight signal that the device's phone book has changed.
 *
 * [generation] is a counter bumped on every change. [hasUnconsumedChange] stays set until
 * [acknowledgeUpTo] is called with the current [generation].
 */
object ContactSyncSignals {

    @Volatile
    var generation: Int = 0
        private set

    @Volatile
    var hasUnconsumedChange: Boolean = false
        private set

    /**
     * Records that the phone book has (probably) changed.
     */
    @Synchronized
    fun markPhoneBookChanged() {
        generation++
        hasUnconsumedChange = true
    }

    /**
     * Marks every change observed up to [observedGeneration] as handled.
     *
     * A change that landed after [observedGeneration] was captured has bumped [generation] past it
     * and leaves [hasUnconsumedChange] set.
     */
    @Synchronized
    fun acknowledgeUpTo(observedGeneration: Int) {
        if (generation == observedGeneration) {
            hasUnconsumedChange = false
        }
    }

    fun currentGeneration(): Int = generation

    /**
     * Restores the starting state so tests do not see counts left by earlier ones.
     */
    internal fun resetForTests() {
        generation = 0
        hasUnconsumedChange = false
    }
}
