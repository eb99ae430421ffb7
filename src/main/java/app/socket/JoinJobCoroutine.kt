/*
 * Suspends the caller until the wrapped job completes.
 */
package app.socket

import kotlinx.coroutines.Job

class JoinJobCoroutine internal constructor(
    val job: Job,
) {
        suspend operator fun invoke() = job.join()
    }
