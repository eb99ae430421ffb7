/*
 * Message type with three strings and an int kind, set up and dispatched through zzeh the same way
 * as BarcodeMessage. getKind turns the stored kind into a 1-based code, and zzg passes
 * KindVerifier.INSTANCE along with the schema data it builds.
 */
package app.proto;

import app.protobuf.MessageWrapper;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class FormatMessage extends zzeh implements zzfn {
    private static final FormatMessage DEFAULT_INSTANCE;
    private int bitField;
    private String first;
    private int kind;
    private String second;
    private String third;

    public static FormatMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Maps stored 0, 1 and 2 to 1, 2 and 3. Any other stored value leaves p0 at 0 and is returned
     * as 1, so results stay within 1 to 3; for example, kind 2 gives 3 and kind 7 gives 1.
     */
    public final int getKind() {
        int i = this.kind;
        int p0 = 0;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    p0 = 3;
                }
            } else {
                p0 = 2;
            }
        } else {
            p0 = 1;
        }
        return p0 == 0 ? 1 : p0;
    }

    public final String getFirst() {
        return this.first;
    }

    public final String getThird() {
        return this.third;
    }

    public final String getSecond() {
        return this.second;
    }

    static {
        FormatMessage p0 = new FormatMessage();
        DEFAULT_INSTANCE = p0;
        zzeh.zzV(FormatMessage.class, p0);
    }
    {
        // Strings start empty, not null, for every instance.
        this.first = "";
        this.second = "";
        this.third = "";
    }

    // Dispatches the message runtime's operations by their index.
    @Override
    public final Object zzg(int mode, Object obj, Object obj2) {
        switch (mode - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzeh.zzS(DEFAULT_INSTANCE, "", new Object[]{"", "", KindVerifier.INSTANCE, "", "", ""});
            case 3:
                return new FormatMessage();
            case 4:
                return new MessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
