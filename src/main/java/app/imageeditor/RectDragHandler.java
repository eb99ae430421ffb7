/*
 * Drag callback for the crop rectangle. On each pointer change it reads the current NormalizedRect
 * from the shared MutableState, applies the movement for the handle fixed at construction, and
 * writes a new rect back. Move shifts the whole rect, while edge and corner handles move only
 * their own edges. Each call starts from the latest state value, so successive drag events add up.
 */
package app.imageeditor;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.compare.MathUtils;

public final class RectDragHandler implements Function1 {
   public final float $boxHeight;
   public final float $boxWidth;
   public final CropHandle $handle;
   public final float $minSize;
   public final MutableState $rectState;

   public RectDragHandler(CropHandle handle, float boxWidth, float boxHeight, float minSize, MutableState rectState) {
      this.$handle = handle;
      this.$boxWidth = boxWidth;
      this.$boxHeight = boxHeight;
      this.$minSize = minSize;
      this.$rectState = rectState;
   }

   // Converts the pointer delta to normalized units, then moves the rect or drags the given edges,
   // keeping it inside [0, 1] and at least the minimum size.
   @Override
   public final Object invoke(Object o) {
      PointerInputChange change = (PointerInputChange) o;
      long positionChange = PointerEventKt.positionChange(change);
      List spectrumColors = ImageEditorKt.spectrumColors;
      MutableState rectState = this.$rectState;
      NormalizedRect rect = (NormalizedRect) rectState.getValue();
      // An Offset packs x in the high 32 bits and y in the low 32 bits as float bits. Each is
      // divided by the box size to become a fraction: for example, 40 px across a 400 px box is
      // 0.1. Both box sizes are expected to be positive.
      float deltaX = Float.intBitsToFloat((int) (positionChange >> 32)) / this.$boxWidth;
      float deltaY = Float.intBitsToFloat((int) (positionChange & 0xffffffffL)) / this.$boxHeight;
      // The pixel minimum becomes a fraction per axis. A minSize of 40 in a 400 x 200 box gives
      // 0.1 of the width and 0.2 of the height.
      float minWidth = this.$minSize / this.$boxWidth;
      float minHeight = this.$minSize / this.$boxHeight;
      CropHandle handle = this.$handle;
      NormalizedRect updated;
      if (handle == CropHandle.Move) {
         // The shift is bounded so that no edge leaves [0, 1]. With left 0.1, right 0.6 and deltaX
         // -0.3, the bounds are [-0.1, 0.4]. The rect therefore moves to 0.0..0.5 and keeps its
         // width.
         float shiftX = MathUtils.clamp(deltaX, -rect.left, 1.0F - rect.right);
         float shiftY = MathUtils.clamp(deltaY, -rect.top, 1.0F - rect.bottom);
         updated = new NormalizedRect(rect.left + shiftX, rect.top + shiftY, rect.right + shiftX, rect.bottom + shiftY);
      } else {
         // Capped at 1 so that a minimum larger than the box still leaves a usable clamp range.
         if (minWidth > 1.0F) {
            minWidth = 1.0F;
         }

         if (minHeight > 1.0F) {
            minHeight = 1.0F;
         }

         float left = rect.left;
         float right = rect.right;
         if (handle == CropHandle.TopLeft || handle == CropHandle.BottomLeft || handle == CropHandle.Left) {
            float maxLeft = right - minWidth;
            // Left may range from 0 up to minWidth short of the right edge. The upper bound is
            // floored at 0 for rects already narrower than the minimum.
            left = MathUtils.clamp(left + deltaX, 0.0F, maxLeft < 0.0F ? 0.0F : maxLeft);
         }

         if (handle == CropHandle.TopRight || handle == CropHandle.BottomRight || handle == CropHandle.Right) {
            float minRight = rect.left + minWidth;
            // The lower bound for the right edge is measured from the original left and capped at
            // 1.
            right = MathUtils.clamp(right + deltaX, minRight > 1.0F ? 1.0F : minRight, 1.0F);
         }

         float bottom = rect.bottom;
         float top = rect.top;
         float newTop;
         // Top and bottom follow the same rules as left and right. Both are measured from the rect
         // as it was before this change.
         if (handle != CropHandle.TopLeft && handle != CropHandle.TopRight && handle != CropHandle.Top) {
            newTop = top;
         } else {
            float maxTop = bottom - minHeight;
            newTop = MathUtils.clamp(top + deltaY, 0.0F, maxTop < 0.0F ? 0.0F : maxTop);
         }

         if (handle == CropHandle.BottomLeft || handle == CropHandle.BottomRight || handle == CropHandle.Bottom) {
            float minBottom = top + minHeight;
            bottom = MathUtils.clamp(bottom + deltaY, minBottom > 1.0F ? 1.0F : minBottom, 1.0F);
         }

         updated = new NormalizedRect(left, newTop, right, bottom);
      }

      rectState.setValue(updated);
      // The change is consumed so other gesture detectors do not also act on this movement.
      change.consume();
      return Unit.INSTANCE;
   }
}
