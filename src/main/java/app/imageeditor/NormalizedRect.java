/*
 * Immutable rectangle whose edges are fractions of some box, so one crop or overlay area can be
 * mapped onto boxes of any size. FULL spans the whole box, and drag handlers replace an instance
 * rather than change it.
 */
package app.imageeditor;

import androidx.compose.ui.geometry.Rect;
import hashing.HashCombiner;

public final class NormalizedRect {
   public static final NormalizedRect FULL = new NormalizedRect(0.0F, 0.0F, 1.0F, 1.0F);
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

   // Maps the normalized rect onto a box of the given size placed at the given offset.
   public final Rect copy(float offsetX, float offsetY, float width, float height) {
      // Example: (0.25, 0, 0.75, 1) mapped into a 200 x 100 box at offset (10, 20) gives left 60,
      // top 20, right 160 and bottom 120.
      return new Rect(this.left * width + offsetX, this.top * height + offsetY, this.right * width + offsetX, this.bottom * height + offsetY);
   }

   @Override
   public final boolean equals(Object other) {
      // Edges are compared with Float.compare, so NaN equals NaN and 0.0 differs from -0.0. This
      // agrees with the Float.hashCode values used in hashCode.
      if (this == other) {
         return true;
      } else if (!(other instanceof NormalizedRect)) {
         return false;
      } else {
         NormalizedRect rect = (NormalizedRect)other;
         if (Float.compare(this.left, rect.left) != 0) {
            return false;
         } else if (Float.compare(this.top, rect.top) != 0) {
            return false;
         } else if (Float.compare(this.right, rect.right) != 0) {
            return false;
         } else {
            return Float.compare(this.bottom, rect.bottom) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash of left times 31 seeds the mix. top and right are folded in through
      // HashCombiner.mixFloat, and the hash of bottom is added last.
      int result = Float.hashCode(this.left) * 31;
      int withTop = HashCombiner.mixFloat(this.top, result, 31);
      int withRight = HashCombiner.mixFloat(this.right, withTop, 31);
      return Float.hashCode(this.bottom) + withRight;
   }

   @Override
   public final String toString() {
      float left = this.left;
      float top = this.top;
      float right = this.right;
      float bottom = this.bottom;
      StringBuilder builder = new StringBuilder("NormalizedRect(left=");
      builder.append(left);
      builder.append(", top=");
      builder.append(top);
      builder.append(", right=");
      builder.append(right);
      builder.append(", bottom=");
      builder.append(bottom);
      builder.append(")");
      return builder.toString();
   }
}
