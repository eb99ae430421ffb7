/*
 * Stores an operation code and two native handle guards so that a libsignal FilterExceptions
 * callback can run one of four static calls on both handles and return the result as an Object.
 */
package app.crypto.dordato;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.NativeHandleGuard;
import org.signal.libsignal.protocol.ecc.ECPrivateKey;
import org.signal.libsignal.protocol.message.SenderKeyMessage;
import org.signal.libsignal.protocol.state.SessionRecord;

public final class NativeOperation
    implements 
        FilterExceptions.ThrowingNativeOperation
{
   public final int operation;
   public final NativeHandleGuard handle;
   /**
    * The handles are only kept here and handed to each call in constructor order; this class never
    * closes them.
    */
   public final NativeHandleGuard otherHandle;

    public NativeOperation(
        int operation,
        NativeHandleGuard handle,
        NativeHandleGuard otherHandle
    ) {
        this.operation = operation;
        this.handle = handle;
        this.otherHandle = otherHandle;
    }

    @Override
    public Object run_3(
    ) {
        // Codes 0, 1 and 2 pick fixed calls; every other code falls to the SenderKeyMessage call,
        // so no code fails here.
        switch (operation) {
        case 0: return ECPrivateKey.b(handle, otherHandle);
        case 1: return SessionRecord.k(handle, otherHandle);
        case 2: return SessionRecord.a(handle, otherHandle);
        default: return SenderKeyMessage.d(handle, otherHandle);
        }
    }

}
