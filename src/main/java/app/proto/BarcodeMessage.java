/*
 * Message type carrying five strings and two Point2 values for the message runtime in zzeh. A
 * static block builds DEFAULT_INSTANCE and hands it to zzeh.zzV. zzg then serves that instance,
 * new instances, a MessageWrapper and schema data by operation index, while the getters only read
 * fields.
 */
package app.proto;

import app.protobuf.MessageWrapper;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeMessage extends zzeh implements zzfn {
    private static final BarcodeMessage DEFAULT_INSTANCE;
    private int bitField;
    private String displayValue;
    private String format;
    private Point2 primary;
    private String rawValue;
    private Point2 secondary;
    private String text;
    private String type;

    public static BarcodeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns Point2's shared default rather than null when primary is unset, so callers can chain
     * reads without checking.
     */
    public final Point2 getPrimary() {
        Point2 point2 = this.primary;
        return point2 == null ? Point2.getDefaultInstance() : point2;
    }

    public final Point2 getSecondary() {
        Point2 point2 = this.secondary;
        return point2 == null ? Point2.getDefaultInstance() : point2;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public final String getDisplayValue() {
        return this.displayValue;
    }

    public final String getFormat() {
        return this.format;
    }

    public final String getType() {
        return this.type;
    }

    public final String getText() {
        return this.text;
    }

    static {
        BarcodeMessage p0 = new BarcodeMessage();
        DEFAULT_INSTANCE = p0;
        zzeh.zzV(BarcodeMessage.class, p0);
    }
    {
        // Runs for every instance, the default included, so each string getter returns an empty
        // string instead of null until a value is stored.
        this.text = "";
        this.rawValue = "";
        this.displayValue = "";
        this.format = "";
        this.type = "";
    }

    // Dispatches the message runtime's operations by their index.
    @Override
    public final Object zzg(int mode, Object obj, Object obj2) {
        // Subtracting one maps the runtime's index onto these cases. Mode 4 reaches case 3 and
        // yields a fresh instance, while modes 2 and 7 fall through to default and return null.
        switch (mode - 1) {
            case 0:
                // Always reports 1, whereas LocationMessage reads a flag it stored earlier.
                return (byte) 1;
            case 2:
                return zzeh.zzS(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ""});
            case 3:
                return new BarcodeMessage();
            case 4:
                return new MessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
