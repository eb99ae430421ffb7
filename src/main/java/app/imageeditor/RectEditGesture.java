/*
 * Pointer-input block for crop editing that runs a CropTouchHandler for each gesture. It gives the
 * handler the box size, slop and edge values captured here, along with the crop MutableState the
 * handler can update. This class holds no logic of its own.
 */
package app.imageeditor;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class RectEditGesture implements kotlin.jvm.functions.Function2<PointerInputScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
   public final float $boxHeight;
   public final float $boxWidth;
   public final MutableState $cropState;
   public final float $cropValue;
   public final float $right;
   public final float $bottom;
   public final float $touchSlop;

   public RectEditGesture(float boxWidth, float boxHeight, float cropValue, float touchSlop, float right, MutableState cropState, float bottom) {
      this.$boxWidth = boxWidth;
      this.$boxHeight = boxHeight;
      this.$cropValue = cropValue;
      this.$touchSlop = touchSlop;
      this.$right = right;
      this.$cropState = cropState;
      this.$bottom = bottom;
   }

   @Override
   public final Object invoke(PointerInputScope scope, Continuation continuation) {
      Object result = ForEachGestureKt.awaitEachGesture(scope, new CropTouchHandler(this.$boxWidth, this.$boxHeight, this.$cropValue, this.$touchSlop, this.$right, this.$cropState, this.$bottom, null), continuation);
      // The suspension marker is passed through unchanged; otherwise the block completes with
      // Unit.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }
}
