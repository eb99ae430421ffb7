/*
 * Each applied-presence emission adds one attempt to the caller's counter and removes its ids from
 * the caller's set. The emission that meets the stop rule is returned.
 */
package selectcontact

import app.selectcontact.SelectContactForCallViewModel
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

// Waits until every pending id has been applied or the attempt limit is reached.
internal suspend fun SelectContactForCallViewModel.DismissBannerEvent(
    attemptCount: Ref.IntRef,
    pending: MutableSet<String>,
    maxMergeAttempts: Int,
): List<String> =
    socketRepository.observeUserPresenceContactsApplied().first { arrivedIds ->
        attemptCount.element++
        pending.removeAll(arrivedIds.toSet())
        // With a limit of 3, the third emission returns even if ids are still pending.
        pending.isEmpty() || attemptCount.element >= maxMergeAttempts
    }
