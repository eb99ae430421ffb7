/*
 * An immutable value holding four corner radii in dp, one per bubble corner, with value-based
 * equals, hashCode and toString. Equality compares each field with Float.compare. As a result NaN
 * equals NaN and 0.0f differs from -0.0f, which keeps equals consistent with Float.hashCode.
 */
package app.ui.bubble;

import hashing.HashCombiner;

public final class BubbleCornerRadii {
   public final float topStartDp;
   public final float topEndDp;
   public final float bottomStartDp;
   public final float bottomEndDp;

   public BubbleCornerRadii(float topStartDp, float topEndDp, float bottomStartDp, float bottomEndDp) {
      this.topStartDp = topStartDp;
      this.topEndDp = topEndDp;
      this.bottomStartDp = bottomStartDp;
      this.bottomEndDp = bottomEndDp;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BubbleCornerRadii)) {
         return false;
      } else {
         BubbleCornerRadii radii = (BubbleCornerRadii)other;
         // Fields are checked in the order top start, top end, bottom start, bottom end, and the
         // first mismatch returns false.
         if (Float.compare(this.topStartDp, radii.topStartDp) != 0) {
            return false;
         } else if (Float.compare(this.topEndDp, radii.topEndDp) != 0) {
            return false;
         } else if (Float.compare(this.bottomStartDp, radii.bottomStartDp) != 0) {
            return false;
         } else {
            return Float.compare(this.bottomEndDp, radii.bottomEndDp) == 0;
         }
      }
   }

   @Override
   public int hashCode() {
      // The hash starts as topStartDp's hash times 31. The middle two fields are folded in through
      // HashCombiner.mixFloat with multiplier 31, and bottomEndDp's hash is added last without a
      // further multiply.
      int result = Float.hashCode(this.topStartDp) * 31;
      result = HashCombiner.mixFloat(this.topEndDp, result, 31);
      result = HashCombiner.mixFloat(this.bottomStartDp, result, 31);
      return Float.hashCode(this.bottomEndDp) + result;
   }

   @Override
   public String toString() {
      float topStart = this.topStartDp;
      float topEnd = this.topEndDp;
      float bottomStart = this.bottomStartDp;
      float bottomEnd = this.bottomEndDp;
      // Produces text such as BubbleCornerRadii(topStartDp=8.0, topEndDp=8.0, bottomStartDp=2.0,
      // bottomEndDp=8.0).
      StringBuilder builder = new StringBuilder();
      builder.append("BubbleCornerRadii(topStartDp=");
      builder.append(topStart);
      builder.append(", topEndDp=");
      builder.append(topEnd);
      builder.append(", bottomStartDp=");
      builder.append(bottomStart);
      builder.append(", bottomEndDp=");
      builder.append(bottomEnd);
      builder.append(")");
      return builder.toString();
   }
}
