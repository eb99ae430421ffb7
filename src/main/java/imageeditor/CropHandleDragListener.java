/*
 * Turns one pointer drag event into an updated normalized crop rectangle held in cropState. The
 * pixel delta is divided by width and height so it is in the same 0-to-1 units as the rectangle,
 * and slop is divided the same way into a minimum gap between opposite edges. A Move handle shifts
 * all four edges by one offset, while any other handle changes only the edges its name covers. The
 * new rectangle is written back to cropState and the change is consumed before returning.
 */
package imageeditor;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;

import java.util.List;

public final class CropHandleDragListener implements kotlin.jvm.functions.Function1 {
    public final CropHandle handle;
    public final float width;
    public final float height;
    /**
     * Pixel length that is divided by width and by height to give the smallest normalized width
     * and height a resize may leave, each capped at 1.0.
     */
    public final float slop;
    public final MutableState cropState;

    public CropHandleDragListener(CropHandle cropHandle, float f, float f2, float f3, MutableState mutableState) {
        this.handle = cropHandle;
        this.width = f;
        this.height = f2;
        this.slop = f3;
        this.cropState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        float constrainHeight;
        PointerInputChange pointerInputChange = (PointerInputChange) obj;
        // positionChange packs the x delta into the high 32 bits and the y delta into the low 32
        // bits as float bits; a 30 px x drag on a 300 px width gives f = 0.1.
        long positionChange = PointerEventKt.positionChange(pointerInputChange);
        List items = DraftEditorKt.items;
        MutableState mutableState = this.cropState;
        NormalizedRect normalizedRect = (NormalizedRect) mutableState.getValue();
        float f = Float.intBitsToFloat((int) (positionChange >> 32)) / this.width;
        float f2 = Float.intBitsToFloat((int) (positionChange & 4294967295L)) / this.height;
        float f3 = this.slop;
        // Minimum normalized width between left and right; for example, slop 48 on width 480 gives
        // 0.1.
        float constrainWidth = f3 / this.width;
        float constrainHeight2 = f3 / this.height;
        CropHandle cropHandle = CropHandle.Move;
        CropHandle cropHandle2 = this.handle;
        if (cropHandle2 == cropHandle) {
            // The range passed with the offset, -left to 1 - right, is the span of shifts that
            // keeps both edges within 0..1; with left 0.2, right 0.9 and f 0.3 the range is
            // -0.2..0.1.
            float coerceInFloat = kotlin.ranges.RangesKt.coerceIn(f, -normalizedRect.left, 1.0f - normalizedRect.right);
            float coerceInFloat2 = kotlin.ranges.RangesKt.coerceIn(f2, -normalizedRect.top, 1.0f - normalizedRect.bottom);
            normalizedRect = new NormalizedRect(normalizedRect.left + coerceInFloat, normalizedRect.top + coerceInFloat2, normalizedRect.right + coerceInFloat, normalizedRect.bottom + coerceInFloat2);
        } else {
            // The caps stop the minimum gap from exceeding the whole image.
            if (constrainWidth > 1.0f) {
                constrainWidth = 1.0f;
            }
            if (constrainHeight2 > 1.0f) {
                constrainHeight2 = 1.0f;
            }
            CropHandle cropHandle3 = CropHandle.TopLeft;
            float f4 = normalizedRect.right;
            CropHandle cropHandle4 = CropHandle.BottomLeft;
            CropHandle cropHandle5 = CropHandle.Left;
            // For the left edge, the candidate left + f goes to N3.d_2.q with the range 0 to right
            // minus the minimum width, floored at 0; with right 0.8 and minimum 0.1 the upper end
            // is 0.7.
            float constrainWidth2 = (cropHandle2 == cropHandle3 || cropHandle2 == cropHandle4 || cropHandle2 == cropHandle5) ? kotlin.ranges.RangesKt.coerceIn(normalizedRect.left + f, 0.0f, (f4 - constrainWidth) < 0.0f ? 0.0f : f4 - constrainWidth) : normalizedRect.left;
            CropHandle cropHandle6 = CropHandle.TopRight;
            CropHandle cropHandle7 = CropHandle.BottomRight;
            CropHandle cropHandle8 = CropHandle.Right;
            // The right edge mirrors the left: its range starts at left plus the minimum width,
            // capped at 1, and ends at 1.
            float constrainWidth3 = (cropHandle2 == cropHandle6 || cropHandle2 == cropHandle7 || cropHandle2 == cropHandle8) ? kotlin.ranges.RangesKt.coerceIn(f4 + f, (normalizedRect.left + constrainWidth) > 1.0f ? 1.0f : normalizedRect.left + constrainWidth, 1.0f) : f4;
            float f5 = normalizedRect.bottom;
            float f6 = normalizedRect.top;
            CropHandle cropHandle9 = CropHandle.Top;
            if (cropHandle2 == cropHandle3 || cropHandle2 == cropHandle6 || cropHandle2 == cropHandle9) {
                // The top edge uses the same rule as the left, with range 0 to bottom minus the
                // minimum height.
                constrainHeight = kotlin.ranges.RangesKt.coerceIn(f6 + f2, 0.0f, (f5 - constrainHeight2) < 0.0f ? 0.0f : f5 - constrainHeight2);
            } else {
                constrainHeight = f6;
            }
            if (cropHandle2 == cropHandle4 || cropHandle2 == cropHandle7 || cropHandle2 == CropHandle.Bottom) {
                // The bottom edge mirrors the right, with its range starting at top plus the
                // minimum height, capped at 1.
                f5 = kotlin.ranges.RangesKt.coerceIn(f5 + f2, f6 + constrainHeight2 > 1.0f ? 1.0f : f6 + constrainHeight2, 1.0f);
            }
            normalizedRect = new NormalizedRect(constrainWidth2, constrainHeight, constrainWidth3, f5);
        }
        mutableState.setValue(normalizedRect);
        // Consuming marks this change as handled for other pointer input handlers that check
        // consumption.
        pointerInputChange.consume();
        return kotlin.Unit.INSTANCE;
    }
}
