/*
 * Value class for three pixel measurements, top, size and gap, with equality, hashing and text
 * built from all three fields.
 */
package view.components;

import hashing.HashCombiner;

public final class SwitchCameraExclusion {
    public final float topPx;
    public final float sizePx;
    public final float gapPx;
    public SwitchCameraExclusion(float  topPx, float sizePx, float  gapPx) {
        this.topPx = topPx;
        this.sizePx = sizePx;
        this.gapPx = gapPx;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SwitchCameraExclusion)) {
            return false;
        } else {
            SwitchCameraExclusion that = (SwitchCameraExclusion)other;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // ==.
            if (Float.compare(this.topPx, that.topPx) != 0) {
                return false;
            } else if (Float.compare(this.sizePx, that.sizePx) != 0) {
                return false;
            } else {
                return Float.compare(this.gapPx, that.gapPx) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        // The hash starts from topPx's hash times 31, HashCombiner.mixFloat folds in sizePx, and
        // then gapPx's hash is added.
        int hash = Float.hashCode(this.topPx) * 31;
        int combined = HashCombiner.mixFloat(this.sizePx, hash, 31);
        return Float.hashCode(this.gapPx) + combined;
    }

    @Override
    public String toString() {
        // Prints like SwitchCameraExclusion(topPx=1.0, sizePx=2.0, gapPx=3.0).
        return "SwitchCameraExclusion(topPx=" +
                this.topPx + ", sizePx=" + this.sizePx + ", gapPx=" + this.gapPx + ')';
    }
}
