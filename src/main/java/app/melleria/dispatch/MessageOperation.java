/*
 * Dispatches native libsignal calls for message classes, plus a few SignedPreKeyRecord and
 * SgxClient calls, from an integer code and a guarded handle. There is one run method per return
 * type (int, long and Object), each switching on the same code, and there is no void operation.
 * The caller must use the run method for the code's group, since a misplaced code takes that
 * method's default. The guard is only handed to the static calls and is never closed here.
 */
package app.melleria.dispatch;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.NativeHandleGuard;
import org.signal.libsignal.protocol.message.DecryptionErrorMessage;
import org.signal.libsignal.protocol.message.PlaintextContent;
import org.signal.libsignal.protocol.message.PreKeySignalMessage;
import org.signal.libsignal.protocol.message.SenderKeyDistributionMessage;
import org.signal.libsignal.protocol.message.SenderKeyMessage;
import org.signal.libsignal.protocol.message.SignalMessage;
import org.signal.libsignal.protocol.state.SignedPreKeyRecord;
import org.signal.libsignal.sgxsession.SgxClient;

/**
 * Runs the native message call selected by the operation code against the guarded handle.
 */
public final class MessageOperation implements FilterExceptions.ThrowingNativeOperation, FilterExceptions.ThrowingNativeIntOperation, FilterExceptions.ThrowingNativeLongOperation {
    /**
     * Codes 26 and 27 appear in no case, so they reach whichever default the chosen run method
     * has.
     */
    public final int operationCode;
    public final NativeHandleGuard guard;

    public MessageOperation(NativeHandleGuard nativeHandleGuard, int operationCode) {
        this.operationCode = operationCode;
        this.guard = nativeHandleGuard;
    }

    /**
     * Int group: 1, 5, 9, 10, 12, 14, 16, 18, 24, 25 and 28; the default calls SignalMessage.d, so
     * any other code returns that value.
     */
    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeIntOperation
    public final int run_4() {
        NativeHandleGuard guard = this.guard;
        switch (this.operationCode) {
            case 1:
                return SignedPreKeyRecord.d(guard);
            case 5:
                return DecryptionErrorMessage.c(guard);
            case 9:
                return PreKeySignalMessage.a(guard);
            case 10:
                return PreKeySignalMessage.g(guard);
            case 12:
                return PreKeySignalMessage.d(guard);
            case 14:
                return PreKeySignalMessage.c(guard);
            case 16:
                return SenderKeyDistributionMessage.g(guard);
            case 18:
                return SenderKeyDistributionMessage.c(guard);
            case 24:
                return SenderKeyMessage.f(guard);
            case 25:
                return SenderKeyMessage.g(guard);
            case 28:
                return SignalMessage.a(guard);
            default:
                return SignalMessage.d(guard);
        }
    }

    /**
     * The long group has only three explicit codes, 4, 11 and 17; every other code, including an
     * Object-group code like 0, yields SignalMessage.b.
     */
    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeLongOperation
    public final long run_2() {
        NativeHandleGuard guard = this.guard;
        switch (this.operationCode) {
            case 4:
                return DecryptionErrorMessage.d(guard);
            case 11:
                return PreKeySignalMessage.b(guard);
            case 17:
                return SenderKeyDistributionMessage.b(guard);
            default:
                return SignalMessage.b(guard);
        }
    }

    /**
     * Object group: 0, 2, 3, 6, 7, 8, 13, 15 and 19 to 23. Example: code 3 returns
     * SgxClient.d(guard), while code 28 from the int group falls to SignalMessage.c.
     */
    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeOperation
    public final Object run_3() {
        NativeHandleGuard guard = this.guard;
        switch (this.operationCode) {
            case 0:
                return SignedPreKeyRecord.c(guard);
            case 2:
                return SignedPreKeyRecord.e(guard);
            case 3:
                return SgxClient.d(guard);
            case 6:
                return DecryptionErrorMessage.b(guard);
            case 7:
                return PlaintextContent.b(guard);
            case 8:
                return PlaintextContent.a(guard);
            case 13:
                return PreKeySignalMessage.e(guard);
            case 15:
                return SenderKeyDistributionMessage.f(guard);
            case 19:
                return SenderKeyDistributionMessage.e(guard);
            case 20:
                return SenderKeyDistributionMessage.a(guard);
            case 21:
                return SenderKeyMessage.e(guard);
            case 22:
                return SenderKeyMessage.b(guard);
            case 23:
                return SenderKeyMessage.c(guard);
            default:
                return SignalMessage.c(guard);
        }
    }
}
