/*
 * Wraps a suspending call so that only unexpected failures reach the onFailure callback. Every
 * failure, reported or not, still propagates to the caller.
 */
package app.blockeduser

import java.util.concurrent.CancellationException
import app.biometric.camera.u0_2
import app.biometric.camera.w0_2

/**
 * Runs [delegate], rethrowing cancellation and the [u0_2] and [w0_2] failures unchanged,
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
        } catch (e: u0_2) {
            // Like its neighbours, this catch must stay above the Throwable catch, or these errors
            // would also be passed to onFailure.
            throw e
        } catch (e: w0_2) {
            throw e
        } catch (e: Throwable) {
            onFailure(e)
            throw e
        }
}
