/*
 * Size-change callback that converts an IntSize in pixels to Dp with the captured Density and
 * stores the result in sizeState; kind selects the dimension. IntSize packs the width into the
 * high 32 bits and the height into the low 32, so masking with 4294967295L reads the height and
 * shifting right by 32 reads the width.
 */
package app.startup2;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;

public final /* synthetic */ class DensityToDpLambda implements kotlin.jvm.functions.Function1 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Density density;
    public final /* synthetic */ MutableState sizeState;

    public /* synthetic */ DensityToDpLambda(Density density, MutableState sizeState, int i) {
        this.kind = i;
        this.density = density;
        this.sizeState = sizeState;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MutableState sizeState = this.sizeState;
        Density density = this.density;
        int i = this.kind;
        IntSize size = (IntSize) obj;
        switch (i) {
            case 0:
                // Kind 0 writes only a positive height, so a 0-pixel measure leaves the last
                // stored value in place; kind 2 and higher write the height unconditionally.
                if (((int) (size.unbox_impl() & 4294967295L)) > 0) {
                    float dp = density.toDp_u2uoSUM((int) (4294967295L & size.unbox_impl()));
                    float headerSize = AppKt.headerSize;
                    sizeState.setValue(Dp.box_impl(dp));
                }
                return unit;
            case 1:
                // Kind 1 uses the width: at density 2.0, a 1080 by 720 size stores 540 dp here,
                // where the height branches would store 360 dp.
                long widthBits = size.unbox_impl() >> 32;
                sizeState.setValue(Dp.box_impl(density.toDp_u2uoSUM((int) widthBits)));
                return unit;
            case 2:
                sizeState.setValue(Dp.box_impl(density.toDp_u2uoSUM((int) (4294967295L & size.unbox_impl()))));
                return unit;
            default:
                sizeState.setValue(Dp.box_impl(density.toDp_u2uoSUM((int) (4294967295L & size.unbox_impl()))));
                return unit;
        }
    }
}
