/*
 * Dispatches a numbered native call on one guarded handle. The call is chosen by the stored
 * operation number and by which of the three run methods the caller invokes. run_4 covers the
 * calls returning int, run_2 those returning long, and run_3 those returning an object. The guard
 * is passed unchanged to every call and is never opened or closed here, so its lifetime stays with
 * whoever built this object.
 */
package app.signal.bridge;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.NativeHandleGuard;
import org.signal.libsignal.metadata.protocol.UnidentifiedSenderMessageContent;
import org.signal.libsignal.protocol.ecc.ECPrivateKey;
import org.signal.libsignal.protocol.ecc.ECPublicKey;
import org.signal.libsignal.protocol.groups.state.SenderKeyRecord;
import org.signal.libsignal.protocol.kem.KEMPublicKey;
import org.signal.libsignal.protocol.kem.KEMSecretKey;
import org.signal.libsignal.protocol.state.KyberPreKeyRecord;
import org.signal.libsignal.protocol.state.PreKeyBundle;

// Runs one native call on the guarded handle; the operation number selects which one.
public final class NativeOperation implements FilterExceptions.ThrowingNativeOperation, FilterExceptions.ThrowingNativeLongOperation, FilterExceptions.ThrowingNativeIntOperation {
    /**
     * Fixed at construction. Each number appears in at most one of the three switches, and any
     * number a method does not list runs that method's default call.
     */
    public final int operation;
    public final NativeHandleGuard guard;

    /**
     * Numbers 4, 5, 16, 20, 21, 23 and 25 have their own branches. Everything else, including
     * numbers meant for the other two methods, ends in PreKeyBundle.b.
     */
    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeIntOperation
    public final int run_4() {
        switch (this.operation) {
            case 4:
                return UnidentifiedSenderMessageContent.b(this.guard);
            case 5:
                return UnidentifiedSenderMessageContent.a(this.guard);
            case 16:
                return KyberPreKeyRecord.a(this.guard);
            case 20:
                return PreKeyBundle.c(this.guard);
            case 21:
                return PreKeyBundle.k(this.guard);
            case 23:
                return PreKeyBundle.e(this.guard);
            case 25:
                return PreKeyBundle.f(this.guard);
            default:
                return PreKeyBundle.b(this.guard);
        }
    }

    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeLongOperation
    public final long run_2() {
        switch (this.operation) {
            case 3:
                return UnidentifiedSenderMessageContent.g(this.guard);
            case 7:
                return ECPrivateKey.a(this.guard);
            case 13:
                return KyberPreKeyRecord.f(this.guard);
            case 17:
                return KyberPreKeyRecord.b(this.guard);
            case 18:
                return PreKeyBundle.d(this.guard);
            case 22:
                return PreKeyBundle.l(this.guard);
            case 24:
                return PreKeyBundle.h(this.guard);
            // There is no range check here. Operation 7 still reaches ECPrivateKey.a, but
            // operation 6 sent here would silently run PreKeyBundle.i instead of its object call.
            default:
                return PreKeyBundle.i(this.guard);
        }
    }

    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeOperation
    public final Object run_3() {
        switch (this.operation) {
            case 0:
                return UnidentifiedSenderMessageContent.d(this.guard);
            case 1:
                return UnidentifiedSenderMessageContent.e(this.guard);
            case 2:
                return UnidentifiedSenderMessageContent.c(this.guard);
            case 6:
                return ECPrivateKey.e(this.guard);
            case 8:
                return ECPublicKey.k(this.guard);
            case 9:
                return ECPublicKey.i(this.guard);
            case 10:
                return SenderKeyRecord.b(this.guard);
            case 11:
                return KEMPublicKey.c(this.guard);
            case 12:
                return KEMSecretKey.b(this.guard);
            case 14:
                return KyberPreKeyRecord.e(this.guard);
            case 15:
                return KyberPreKeyRecord.c(this.guard);
            case 19:
                return PreKeyBundle.a(this.guard);
            // Catches every number not listed above, so the caller must keep each number paired
            // with the run method whose return type it expects.
            default:
                return PreKeyBundle.j(this.guard);
        }
    }

    public NativeOperation(NativeHandleGuard nativeHandleGuard, int i) {
        this.operation = i;
        this.guard = nativeHandleGuard;
    }
}
