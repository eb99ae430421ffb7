/*
 * Message type holding a latitude and a longitude as doubles, with the same default-instance setup
 * as the other messages. Unlike them, zzg keeps an initialized flag in the instance: case 0 reads
 * it and the default branch writes it.
 */
package app.proto;

import app.protobuf.MessageWrapper;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class LocationMessage extends zzeh implements zzfn {
    private static final LocationMessage DEFAULT_INSTANCE;
    private int bitField;
    /**
     * Starts at 2, a value the default branch never writes, so a read before any store can be told
     * apart from a stored 0 or 1.
     */
    private byte initialized = 2;
    private double latitude;
    private double longitude;

    public static LocationMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    static {
        LocationMessage p0 = new LocationMessage();
        DEFAULT_INSTANCE = p0;
        zzeh.zzV(LocationMessage.class, p0);
    }

    // Dispatches the message runtime's operations by their index; other indexes store the initialized flag.
    @Override
    public final Object zzg(int mode, Object obj, Object obj2) {
        switch (mode - 1) {
            case 0:
                return Byte.valueOf(this.initialized);
            case 2:
                return zzeh.zzS(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new LocationMessage();
            case 4:
                return new MessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // A non-null obj stores 1 and null stores 0. This branch also catches mode 7,
                // which likewise returns null.
                byte b = obj == null ? (byte) 0 : (byte) 1;
                this.initialized = b;
                return null;
        }
    }
}
