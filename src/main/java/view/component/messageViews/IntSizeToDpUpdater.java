/*
 * Converts a measured pixel size into a Dp value and stores it in a MutableState, one dimension
 * per instance. The variant chosen at construction decides which dimension is read and whether a
 * zero size is ignored. The density supplies the pixel-to-dp ratio.
 */
package view.component.messageViews;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;

public final class IntSizeToDpUpdater implements kotlin.jvm.functions.Function1 {

    public final int variant;

    public final Density density;

    public final MutableState state;

    public IntSizeToDpUpdater(Density density, MutableState state, int variant) {
        this.variant = variant;
        this.density = density;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MutableState state = this.state;
        Density density = this.density;
        int variant = this.variant;
        IntSize intSize = (IntSize) value;
        // Case 0 stores the width; every other case stores the height.
        switch (variant) {
            case 0:
                // IntSize packs the width in the upper 32 bits and the height in the lower 32. For
                // 300 by 200 px, shifting right by 32 yields 300, and at density 2 the state
                // becomes 150dp.
                state.setValue(Dp.box_impl(density.toDp_u2uoSUM((int) (intSize.unbox_impl() >> 32))));
                return unit;
            case 1:
                // Masking keeps the lower 32 bits, which hold the height: 200 px at density 2
                // stores 100dp.
                state.setValue(Dp.box_impl(density.toDp_u2uoSUM((int) (intSize.unbox_impl() & 4294967295L))));
                return unit;
            case 2:
                state.setValue(Dp.box_impl(density.toDp_u2uoSUM((int) (intSize.unbox_impl() & 4294967295L))));
                return unit;
            case 3:
                state.setValue(Dp.box_impl(density.toDp_u2uoSUM((int) (intSize.unbox_impl() & 4294967295L))));
                return unit;
            case 4:
                state.setValue(Dp.box_impl(density.toDp_u2uoSUM((int) (intSize.unbox_impl() & 4294967295L))));
                return unit;
            case 5:
                state.setValue(Dp.box_impl(density.toDp_u2uoSUM((int) (intSize.unbox_impl() & 4294967295L))));
                return unit;
            case 6:
                state.setValue(Dp.box_impl(density.toDp_u2uoSUM((int) (intSize.unbox_impl() & 4294967295L))));
                return unit;
            default:
                // Only this case ignores a height of 0, so the state keeps its last value while
                // the measured height is 0.
                if (((int) (intSize.unbox_impl() & 4294967295L)) > 0) {
                    state.setValue(Dp.box_impl(density.toDp_u2uoSUM((int) (intSize.unbox_impl() & 4294967295L))));
                }
                return unit;
        }
    }
}
