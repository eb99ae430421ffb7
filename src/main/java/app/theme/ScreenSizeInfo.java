/*
 * Holds one screen's height and width twice, as integer pixels and as Dp floats, with value
 * equality over all four fields. The pixel and Dp pairs are stored as given and never checked
 * against each other.
 */
package app.theme;

import androidx.compose.ui.unit.Dp;

import app.format.ComposeHelpersKt;

/**
 * Holds screen dimensions in both Dp (density-independent) and
 * raw Px (physical pixels).
 */
public final class ScreenSizeInfo {
    public final int heightPx;
    public final int widthPx;
    public final float heightDp;
    public final float widthDp;

    public ScreenSizeInfo(int heightPx, int widthPx, float heightDp, float widthDp) {
        this.heightPx = heightPx;
        this.widthPx = widthPx;
        this.heightDp = heightDp;
        this.widthDp = widthDp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ScreenSizeInfo)) return false;
        ScreenSizeInfo screenSizeInfo = (ScreenSizeInfo) obj;
        if (this.heightPx != screenSizeInfo.heightPx) return false;
        if (this.widthPx != screenSizeInfo.widthPx) return false;
        // Dp sizes are compared through Dp.equals_impl0, while the pixel counts use plain int
        // comparison.
        if (!Dp.equals_impl0(this.heightDp, screenSizeInfo.heightDp)) return false;
        if (!Dp.equals_impl0(this.widthDp, screenSizeInfo.widthDp)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds with heightPx's hash times 31, then folds in widthPx, heightDp and widthDp in that
        // order, with the last one added outside the helpers.
        return Dp.hashCode_impl(this.widthDp) + (Float.hashCode(this.heightDp) + (Integer.hashCode(this.widthPx) + Integer.hashCode(this.heightPx) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        // The labels read heightPX, widthPX, heightDP and widthDP, which differ in case from the
        // field names.
        return ComposeHelpersKt.appendAndBuild(new StringBuilder("ScreenSizeInfo(heightPX=").append(this.heightPx).append(", widthPX=").append(this.widthPx).append(", heightDP=").append(Dp.toString_impl(this.heightDp)).append(", widthDP="), Dp.toString_impl(this.widthDp), ")");
    }
}
