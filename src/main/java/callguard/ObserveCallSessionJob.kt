/*
 * Handles each emitted call session with ActionRequest; collectLatest cancels any unfinished
 * handling when a newer session arrives.
 */
package callguard

import com.sky.app.call.ActiveCallGuardService
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveCallGuardService.observeCallSessionJob() {
    callRepository.observeCallSession().collectLatest(ActionRequest(this))
}
