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

	public final float bottom;

	public final float left;
	public final float right;
	public final float top;

	public NormalizedRect(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	// Scales the normalized edges into the frame at (originX, originY) of size width x height.
	public final Rect toRect(float originX, float originY, float width, float height) {
		// Edges are not clamped, so a right edge of 1.5 with width 100 and origin 0 lands at 150.
		return new Rect((this.left * width) + originX, (this.top * height) + originY, (this.right * width) + originX, (this.bottom * height) + originY);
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
		return Float.compare(this.left, other.left) == 0 && Float.compare(this.top, other.top) == 0 && Float.compare(this.right, other.right) == 0 && Float.compare(this.bottom, other.bottom) == 0;
	}

	@Override
	public final int hashCode() {
		return Float.hashCode(this.bottom) + HashUtils.combineFloat(this.right, HashUtils.combineFloat(this.top, Float.hashCode(this.left) * 31, 31), 31);
	}

	@Override
	public final String toString() {
		return "NormalizedRect(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
	}
}
