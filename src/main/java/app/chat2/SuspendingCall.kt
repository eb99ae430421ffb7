/*
 * Function object that can run as a suspending block; it ignores the scope it receives.
 */
package app.chat2

import kotlinx.coroutines.CoroutineScope

// Suspending block that stops the given recorder.
internal class SuspendingCall(val target: VoiceRecorder) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) { target.stopRecorder() }
}
