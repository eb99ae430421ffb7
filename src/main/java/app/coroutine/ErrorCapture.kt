/*
 * Wraps a suspending call so that a caller can see an ordinary failure through a shared reference
 * while the exception still propagates.
 */
package app.coroutine

import app.biometric.camera.AbortException
import app.biometric.camera.FatalError
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Runs [delegate], rethrowing cancellation, [AbortException] and [FatalError] unchanged;
 * any other failure is stored in [errorRef] before it is rethrown.
 */
suspend inline fun <T> ErrorCapture(
    delegate: suspend () -> T,
    errorRef: Ref.ObjectRef<Throwable?>
): T? {
    return try {
        delegate()
    } catch (ce: CancellationException) {
        throw ce
    } catch (ab: AbortException) {
        throw ab
    } catch (fe: FatalError) {
        throw fe
    } catch (err: Throwable) {
        errorRef.element = err
        throw err
    }
}
