/*
 * Coroutine body that collects the repository's local video-enabled flow; collectLatest cancels an
 * unfinished VideoEnabledCollector call whenever a newer value arrives.
 */
package app.call.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class VideoEnabledObserver(
        private val owner: CallViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.callRepository.observeLocalVideoEnabled().collectLatest(VideoEnabledCollector(owner = owner))
    }
}
