/*
 * Contract with three suspending entry points: a forced publish, a throttled publish, and a clear
 * that undoes publishing.
 */
package useCase

/**
 * App-level use case: publishes the Quantum contact book to the OS
 * [repository.SystemContactDirectory].
 */
interface PublishQuantumContactsUseCase {
    suspend operator fun invoke()

    /** Rebuild now only if at least [STALE_WINDOW_MS] since the last successful write. */
    suspend fun invokeIfStale()

    /** Removes what was published to [repository.SystemContactDirectory]. */
    suspend fun clear()
}
