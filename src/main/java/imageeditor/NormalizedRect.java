/*
 * An immutable rectangle whose edges are fractions of a frame; toRect turns it into absolute
 * Compose Rect coordinates, and equals, hashCode and toString all cover the four edges.
 */
package imageeditor;

import androidx.compose.ui.geometry.Rect;
import hashing.HashUtils;

public final class NormalizedRect {
	/**
	 * Spans the whole frame: unit.toRect(10, 20, 100, 50) gives Rect(10, 20, 110, 70).
	 */
	public static final NormalizedRect unit = new NormalizedRect(0.0f, 0.0f, 1.0f, 1.0f);

	public final float d;

	public final float l;
	public final float r;
	public final float u;

	public NormalizedRect(float left, float top, float right, float bottom) {
		this.l = left;
		this.u = top;
		this.r = right;
		this.d = bottom;
	}

	// Scales the normalized edges into the frame at (originX, originY) of size width x height.
	public final Rect toRect(float originX, float originY, float width, float height) {
		// Edges are not clamped, so a right edge of 1.5 with width 100 and origin 0 lands at 150.
		return new Rect((this.l * width) + originX, (this.u * height) + originY, (this.r * width) + originX, (this.d * height) + originY);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof NormalizedRect)) {
			return false;
		}
		NormalizedRect other = (NormalizedRect) obj;
		// Float.compare makes NaN equal to itself and 0.0f unequal to -0.0f, which keeps equals
		// consistent with Float.hashCode.
		return Float.compare(this.l, other.l) == 0 && Float.compare(this.u, other.u) == 0 && Float.compare(this.r, other.r) == 0 && Float.compare(this.d, other.d) == 0;
	}

	@Override
	public final int hashCode() {
		return Float.hashCode(this.d) + HashUtils.combineFloat(this.r, HashUtils.combineFloat(this.u, Float.hashCode(this.l) * 31, 31), 31);
	}

	@Override
	public final String toString() {
		return "NormalizedRect(left=" + this.l + ", top=" + this.u + ", right=" + this.r + ", bottom=" + this.d + ")";
	}
}
