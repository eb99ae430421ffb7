/*
 * Wraps a suspending call so that only unexpected failures reach the onFailure callback. Every
 * failure, reported or not, still propagates to the caller.
 */
package app.blockeduser

import java.util.concurrent.CancellationException
import app.biometric.camera.AbortException
import app.biometric.camera.FatalError

/**
 * Runs [delegate], rethrowing cancellation and the [AbortException] and [FatalError] failures unchanged,
 * and handing any other failure to [onFailure] before rethrowing it.
 */
internal class ExceptionCapture<T>(
    private val delegate: suspend () -> T,
    private val onFailure: (Throwable) -> Unit
) {
    suspend operator fun invoke(): T =
        try {
            delegate()
        } catch (e: CancellationException) {
            throw e // must never swallow cancellation
        } catch (e: AbortException) {
            // Like its neighbours, this catch must stay above the Throwable catch, or these errors
            // would also be passed to onFailure.
            throw e
        } catch (e: FatalError) {
            throw e
        } catch (e: Throwable) {
            onFailure(e)
            throw e
        }
}
