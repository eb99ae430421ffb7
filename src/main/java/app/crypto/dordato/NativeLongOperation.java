/*
 * Stores a byte array, an offset and an operation code so that a libsignal FilterExceptions
 * long-returning callback can later run one of two static calls on them.
 */
package app.crypto.dordato;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.protocol.ecc.ECPublicKey;
import org.signal.libsignal.protocol.kem.KEMPublicKey;

public final class NativeLongOperation
    implements 
        FilterExceptions.ThrowingNativeLongOperation
{
   public final int operation;
   public final byte[] data;
   public final int offset;

    public NativeLongOperation(
        byte[] data,
        int offset,
        int operation
    ) {
        this.operation = operation;
        this.data = data;
        this.offset = offset;
    }

    @Override
    public long run_2(
    ) {
        // Code 0 selects the ECPublicKey call; any other value, negatives included, reaches the
        // KEMPublicKey call, with offset passed before data in both.
        switch (operation) {
        case 0:
            return ECPublicKey.g(offset, data);
        default:
            return KEMPublicKey.a(offset, data);
        }
    }

}
