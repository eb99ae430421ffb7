/*
 * Suspends the caller until the wrapped Job completes, by calling join.
 */
package app.messaging

import kotlinx.coroutines.Job

class JobJoinAwaiter(
    private val job: Job,
) {
    suspend fun run() {
        this.job.join()
    }
}
