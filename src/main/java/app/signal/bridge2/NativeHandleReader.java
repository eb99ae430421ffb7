/*
 * Wraps one NativeHandleGuard so that melleria's FilterExceptions can run a native read on it.
 * The int form calls PreKeyRecord.b and the long form calls ServerCertificate.b, on the same
 * guard.
 */
package app.signal.bridge2;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.NativeHandleGuard;
import org.signal.libsignal.metadata.certificate.ServerCertificate;
import org.signal.libsignal.protocol.state.PreKeyRecord;

public final class NativeHandleReader implements FilterExceptions.ThrowingNativeLongOperation, FilterExceptions.ThrowingNativeIntOperation {

    /**
     * Only stored here and never closed, so the caller controls how long the guard lives.
     */
    public final NativeHandleGuard guard;

    public NativeHandleReader(NativeHandleGuard nativeHandleGuard) {
        this.guard = nativeHandleGuard;
    }

    @Override
    public int run_4() {
        return PreKeyRecord.b(this.guard);
    }

    @Override
    public long run_2() {
        return ServerCertificate.b(this.guard);
    }
}
