/*
 * Pointer-input entry point for the crop overlay. Each time Compose runs it, it starts
 * ForEachGestureKt.awaitEachGesture with a new CropGestureHandler built from the stored sizes,
 * slop, shared cropState and density, so that gesture loop works on the same state the caller
 * holds.
 */
package imageeditor;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputScope;

public final class CropGestureHandler2 implements kotlin.jvm.functions.Function2<PointerInputScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    public final float minWidth;
    public final float minHeight;
    public final float maxWidth;
    public final float maxHeight;
    public final float touchSlop;
    public final MutableState cropState;
    public final float density;

    public CropGestureHandler2(float f, float f2, float f3, float f4, float f5, MutableState mutableState, float f6) {
        this.minWidth = f;
        this.minHeight = f2;
        this.maxWidth = f3;
        this.maxHeight = f4;
        this.touchSlop = f5;
        this.cropState = mutableState;
        this.density = f6;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, kotlin.coroutines.Continuation continuation) {
        Object awaitEachGesture = ForEachGestureKt.awaitEachGesture(pointerInputScope, new CropGestureHandler(this.minWidth, this.minHeight, this.maxWidth, this.maxHeight, this.touchSlop, this.cropState, this.density, null), continuation);
        return awaitEachGesture == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? awaitEachGesture : kotlin.Unit.INSTANCE;
    }
}
