/*
 * Records the screen's height and width both in pixels and in dp, as an immutable value with
 * field-by-field equality and a readable text form.
 */
package app.theme2;


public final class ScreenSizeInfo {
    public final float heightDp;
    public final int heightPx;
    public final float widthDp;
    public final int widthPx;

    public ScreenSizeInfo(int heightPx, int widthPx, float heightDp, float widthDp) {
        this.heightPx = heightPx;
        this.widthPx = widthPx;
        this.heightDp = heightDp;
        this.widthDp = widthDp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenSizeInfo)) {
            return false;
        }
        ScreenSizeInfo screenSizeInfo = (ScreenSizeInfo) obj;
        if (this.heightPx != screenSizeInfo.heightPx) {
            return false;
        }
        if (this.widthPx != screenSizeInfo.widthPx) {
            return false;
        }
        // Unlike ==, Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so
        // two unspecified dp sizes still compare equal.
        if (Float.compare(this.heightDp, screenSizeInfo.heightDp) != 0) {
            return false;
        }
        return Float.compare(this.widthDp, screenSizeInfo.widthDp) == 0;
    }

    @Override
    public final int hashCode() {
        // Equivalent to ((heightPx × 31 + widthPx) × 31 + hash(heightDp)) × 31 + hash(widthDp),
        // taking the fields in order.
        return Float.hashCode(this.widthDp) + (((Integer.hashCode(this.heightPx) * 31 + Integer.hashCode(this.widthPx)) * 31) + Float.hashCode(this.heightDp)) * 31;
    }

    @Override
    public final String toString() {
        String heightDpText = dpText(this.heightDp);
        String widthDpText = dpText(this.widthDp);
        StringBuilder sb = new StringBuilder("ScreenSizeInfo(heightPX=");
        sb.append(this.heightPx);
        sb.append(", widthPX=");
        sb.append(this.widthPx);
        sb.append(", heightDP=");
        sb.append(heightDpText);
        sb.append(", widthDP=");
        return sb.append(widthDpText).append(")").toString();
    }

    /** A dp value as Dp prints it. */
    private static String dpText(float dp) {
        // A finite value keeps Float's own text, so 411.0f prints as 411.0.dp.
        return Float.isNaN(dp) ? "Dp.Unspecified" : dp + ".dp";
    }
}
