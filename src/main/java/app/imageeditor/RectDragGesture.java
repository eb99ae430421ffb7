/*
 * Pointer-input block that runs a TransformGestureHandler for each gesture in the scope. The
 * handler receives the overlay, its state holder, the box size and the limits captured at
 * construction. All gesture logic lives in the handler; this class only carries the values across
 * and forwards the suspension result.
 */
package app.imageeditor;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class RectDragGesture implements kotlin.jvm.functions.Function2<PointerInputScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
   public final float $boxHeight;
   public final float $boxWidth;
   public final State $cropState;
   public final float $cropValue;
   public final float $minSize;
   public final TextOverlay $overlay;
   public final TextOverlayState $overlayState;
   public final float $right;
   public final float $bottom;
   public final float $touchSlop;
   public final float $extent;

   public RectDragGesture(TextOverlayState overlayState, TextOverlay overlay, float boxWidth, float boxHeight, float minSize, float cropValue, float touchSlop, float right, float bottom, float extent, State cropState) {
      this.$overlayState = overlayState;
      this.$overlay = overlay;
      this.$boxWidth = boxWidth;
      this.$boxHeight = boxHeight;
      this.$minSize = minSize;
      this.$cropValue = cropValue;
      this.$touchSlop = touchSlop;
      this.$right = right;
      this.$bottom = bottom;
      this.$extent = extent;
      this.$cropState = cropState;
   }

   @Override
   public final Object invoke(PointerInputScope scope, Continuation continuation) {
      // A new handler is built on every call, so each run of the block starts from the values held
      // here.
      Object result = ForEachGestureKt.awaitEachGesture(scope, new TransformGestureHandler(this.$overlayState, this.$overlay, this.$boxWidth, this.$boxHeight, this.$minSize, this.$cropValue, this.$touchSlop, this.$right, this.$bottom, this.$extent, this.$cropState, null), continuation);
      // COROUTINE_SUSPENDED is returned unchanged so the caller suspends. Any other result
      // completes the block with Unit.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }
}
