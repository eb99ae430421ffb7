/*
 * Runs a suspend action and returns its result. When the action fails with an ordinary error, that
 * error is also written into a shared reference before it is rethrown, so the caller can inspect
 * it afterward.
 */
package app.group

import app.biometric.camera.AbortException
import app.biometric.camera.FatalError
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

class ExceptionCaptureAction(
    private val action: suspend () -> Any?,
    private val errorHolder: Ref.ObjectRef<Throwable?>,
) {
    // Rethrows every failure; any other than cancellation, AbortException or FatalError
    // is stored in errorHolder first.
    suspend fun execute(): Any? {
        return try {
            action()
        } catch (e: CancellationException) {
            // Cancellation is matched first so that it passes through without being recorded.
            throw e
        } catch (e: AbortException) {
            throw e
        } catch (e: FatalError) {
            throw e
        } catch (e: Throwable) {
            // This clause must stay last. Kotlin takes the first matching catch, so moving it
            // higher would also record cancellations, aborts and fatal errors.
            errorHolder.element = e
            throw e
        }
    }
}
