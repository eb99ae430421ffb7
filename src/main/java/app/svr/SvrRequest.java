/*
 * Bundles two byte arrays and an Instant so that one native client constructor can run later
 * through the libsignal exception-filtering operation interface. run() chooses the native
 * constructor by classId, passes the Instant as epoch milliseconds, and returns the native result
 * unchanged.
 */
package app.svr;

import java.time.Instant;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.Native;

public final class SvrRequest implements FilterExceptions.ThrowingNativeOperation {
    public final int classId;
    public final byte[] kind;
    public final byte[] payload;
    /**
     * Read only through toEpochMilli in run(), so it must be non-null by then, and any precision
     * finer than a millisecond is dropped.
     */
    public final Instant token;

    public SvrRequest(byte[] kind, byte[] payload, Instant token, int classId) {
        this.classId = classId;
        this.kind = kind;
        this.payload = payload;
        this.token = token;
    }

    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeOperation
    public final Object run() throws Exception {
        // 0 goes to the CDS2 client, any other value to the SVR2 client
        switch (this.classId) {
            case 0: {
                byte[] kind = this.kind;
                byte[] payload = this.payload;
                Instant instant = this.token;
                return Native.Cds2ClientState_New(kind, payload, instant.toEpochMilli());
            }
            default: {
                byte[] kind = this.kind;
                byte[] payload = this.payload;
                Instant instant = this.token;
                return Native.Svr2Client_New(kind, payload, instant.toEpochMilli());
            }
        }
    }
}
