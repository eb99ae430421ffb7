/*
 * Dispatches one native libsignal record call, chosen by an integer code, against a guarded
 * handle. Each run method serves one return type (int, long, Object or void) and switches on the
 * same code field. The caller must pair a code with the run method of its group, because a code
 * from another group falls to that method's default branch. The guard is passed through unchanged
 * and nothing here closes it.
 */
package app.melleria.dispatch;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.NativeHandleGuard;
import org.signal.libsignal.protocol.state.KyberPreKeyRecord;
import org.signal.libsignal.protocol.state.PreKeyBundle;
import org.signal.libsignal.protocol.state.PreKeyRecord;
import org.signal.libsignal.protocol.state.SessionRecord;
import org.signal.libsignal.protocol.state.SignedPreKeyRecord;

/**
 * Runs the native key record call selected by the operation code against the guarded handle.
 */
public final class KeyRecordOperation implements FilterExceptions.ThrowingNativeLongOperation, FilterExceptions.ThrowingNativeOperation, FilterExceptions.ThrowingNativeIntOperation, FilterExceptions.ThrowingNativeVoidOperation {
    /**
     * Codes are grouped per return type without overlap: for example, 3 appears only in run_4 and
     * 0 only in run_2.
     */
    public final int operationCode;
    public final NativeHandleGuard guard;

    public KeyRecordOperation(NativeHandleGuard nativeHandleGuard, int operationCode) {
        this.operationCode = operationCode;
        this.guard = nativeHandleGuard;
    }

    /**
     * Int group: codes 3, 7, 8, 10, 12, 14, 16, 20 and 21; any other code, such as 19, reaches the
     * SessionRecord default.
     */
    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeIntOperation
    public final int run_4() {
        NativeHandleGuard guard = this.guard;
        switch (this.operationCode) {
            case 3:
                return KyberPreKeyRecord.a(guard);
            case 7:
                return PreKeyBundle.c(guard);
            case 8:
                return PreKeyBundle.k(guard);
            case 10:
                return PreKeyBundle.e(guard);
            case 12:
                return PreKeyBundle.f(guard);
            case 14:
                return PreKeyBundle.b(guard);
            case 16:
                return PreKeyRecord.b(guard);
            case 20:
                return SessionRecord.d(guard);
            case 21:
                return SessionRecord.g(guard);
            default:
                return SessionRecord.b(guard);
        }
    }

    /**
     * Long group: 0, 4, 5, 9, 11 and 15. Example: code 21 belongs to run_4, but passed here it
     * matches no case and calls SignedPreKeyRecord.f.
     */
    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeLongOperation
    public final long run_2() {
        NativeHandleGuard guard = this.guard;
        switch (this.operationCode) {
            case 0:
                return KyberPreKeyRecord.f(guard);
            case 4:
                return KyberPreKeyRecord.b(guard);
            case 5:
                return PreKeyBundle.d(guard);
            case 9:
                return PreKeyBundle.l(guard);
            case 11:
                return PreKeyBundle.h(guard);
            case 15:
                return PreKeyBundle.i(guard);
            default:
                return SignedPreKeyRecord.f(guard);
        }
    }

    /**
     * Object group: 1, 2, 6, 13, 17, 18 and 22 to 26; any other code returns the result of
     * SignedPreKeyRecord.a.
     */
    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeOperation
    public final Object run_3() {
        NativeHandleGuard guard = this.guard;
        switch (this.operationCode) {
            case 1:
                return KyberPreKeyRecord.e(guard);
            case 2:
                return KyberPreKeyRecord.c(guard);
            case 6:
                return PreKeyBundle.a(guard);
            case 13:
                return PreKeyBundle.j(guard);
            case 17:
                return PreKeyRecord.c(guard);
            case 18:
                return PreKeyRecord.a(guard);
            case 22:
                return SessionRecord.f(guard);
            case 23:
                return SessionRecord.e(guard);
            case 24:
                return SessionRecord.j(guard);
            case 25:
                return SessionRecord.l(guard);
            case 26:
                return SessionRecord.n(guard);
            default:
                return SignedPreKeyRecord.a(guard);
        }
    }

    /**
     * The only void call ignores operationCode, so every instance reaches the same SessionRecord
     * call through run().
     */
    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeVoidOperation
    public final void run() {
        SessionRecord.h(this.guard);
    }
}
