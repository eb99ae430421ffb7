/*
 * Pairs a string with a key array for calls keyed by mode. run_2 always targets CryptographicMac.a
 * and returns a long; run_3 picks between Pin and Username by mode and returns an object.
 */
package app.crypto.ops;

import org.signal.libsignal.crypto.CryptographicMac;
import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.svr2.Pin;
import org.signal.libsignal.usernames.Username;

public final class MacOperation implements FilterExceptions.ThrowingNativeLongOperation, FilterExceptions.ThrowingNativeOperation {
    public final int mode;
    public final String text;
    public final byte[] key;

    public MacOperation(String text, byte[] key, int mode) {
        this.mode = mode;
        this.text = text;
        this.key = key;
    }

    /**
     * Mode is not read here, so every instance makes the same call.
     */
    @Override
    public long run_2() {
        String text = this.text;
        byte[] key = this.key;
        return CryptographicMac.a(text, key);
    }

    @Override
    public Object run_3() {
        // Mode 1 goes to Pin.a; any other value, for example 0, goes to Username.i.
        switch (mode) {
            case 1:
                return Pin.a(text, key);
            default:
                return Username.i(text, key);
        }
    }
}
