/*
 * Coroutine body that, while isVisibleState is true, reads the current x and y offsets, has
 * clampPipOffset fit them to the captured start and end bounds, width, height and exclusion, and
 * stores the result back in the two float states. When isVisibleState is false it returns at once
 * and leaves both offsets as they were. create copies every captured value into a fresh instance,
 * and invoke runs that instance straight through.
 */
package view.components;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class PipPositionEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState isVisibleState;
    public final MutableFloatState xState;
    public final MutableFloatState yState;
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;
    public final float width;
    public final float height;
    public final SwitchCameraExclusion exclusion;

    public PipPositionEffect(MutableState isVisibleState, MutableFloatState xState, MutableFloatState yState, float startX, float startY, float endX, float endY, float width, float height, SwitchCameraExclusion exclusion, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, completion);
        this.isVisibleState = isVisibleState;
        this.xState = xState;
        this.yState = yState;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.width = width;
        this.height = height;
        this.exclusion = exclusion;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new PipPositionEffect(isVisibleState, xState, yState, startX, startY, endX, endY, width, height, exclusion, completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation)completion;
        // The scope value is cast but otherwise unused; invokeSuspend gets Unit as its starting
        // result and finishes without suspending.
        return ((PipPositionEffect)create((CoroutineScope)value, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspened = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here before any state is read.
        kotlin.ResultKt.throwOnFailure(result);
        State tmp = this.isVisibleState;
        RoundedCornerShape dpOrigin = VideoCallViewKt.pipShape;
        // getValue must hold a Boolean; a null or other type fails the unboxing cast.
        if (!(Boolean)tmp.getValue()) {
            return Unit.INSTANCE;
        } else {
            float fx = this.xState.getFloatValue();
            float fy = this.yState.getFloatValue();
            float ffx = this.startX;
            float ffy = this.startY;
            float ffe = this.endX;
            float ffee = this.endY;
            float fw = this.width;
            float fh = this.height;
            var fr = this.exclusion;
            // The current offsets go last, after the bounds, size and exclusion.
            var fInt = VideoCallViewKt.clampPipOffset( ffx, ffy, ffe, ffee, fw, fh, fr, fx, fy);
            // The clamped offset packs x in the high 32 bits and y in the low 32 bits.
            this.xState.setFloatValue(Float.intBitsToFloat((int) (fInt >> 32)));
            // For example, a packed value whose high word holds the bits of 12.0f and whose low
            // word holds those of 40.0f sets x to 12.0 and y to 40.0.
            this.yState.setFloatValue(Float.intBitsToFloat((int) (fInt & 0xFFFFFFFFL)));
            return Unit.INSTANCE;
        }
    }
}
