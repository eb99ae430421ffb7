/*
 * Per-frame listener for a scale animation. It reads the Animatable's current value t, writes a
 * scale derived from start, end and t, moves the offset from startOffset toward endOffset by t,
 * and reports when the scale crosses the expanded threshold.
 */
package view.component;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.OffsetKt;

import hashing.HashCombiner;

public final class ExpandAnimationListener implements kotlin.jvm.functions.Function1 {
    public final float start;
    public final float end;
    public final long startOffset;
    public final Offset endOffset;
    public final MutableFloatState scale;
    public final MutableState offset;
    public final MutableState expanded;
    public final State onExpandedChange;
    public ExpandAnimationListener(float start, float end, long startOffset, Offset endOffset, MutableFloatState scale, MutableState offset, MutableState expanded, State onExpandedChange) {
        this.start = start;
        this.end = end;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.scale = scale;
        this.offset = offset;
        this.expanded = expanded;
        this.onExpandedChange = onExpandedChange;
    }

    @Override
    public final Object invoke(Object p1) {
        final float t = ((Number) ((Animatable) p1).getValue()).floatValue();
        final float fraction = HashCombiner.lerp(end, start, t, start);
        scale.setFloatValue(fraction);

        final long endPacked = endOffset.unbox_impl();
        // Offsets are packed in a long; lerp returns startOffset at t = 0 and endOffset at t = 1.
        final Offset newOffset = Offset.box_impl(OffsetKt.lerp_Wko1d7g(startOffset, endPacked, t));
        offset.setValue(newOffset);

        // Expanded means a scale above 1.01: a scale of 1.0 gives false and 1.5 gives true.
        boolean expandedNow = fraction > 1.01f;
        // State and callback are touched only when the flag flips, so the callback fires once per
        // crossing rather than every frame; it is read from a State so the latest one runs.
        if (expandedNow != ((Boolean) expanded.getValue()).booleanValue()) {
            expanded.setValue(expandedNow);
            ((kotlin.jvm.functions.Function1) onExpandedChange.getValue()).invoke(expandedNow);
        }
        return kotlin.Unit.INSTANCE;
    }
}
