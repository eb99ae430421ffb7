/*
 * Coroutine body that, only while the isVisible state is false, sets sizeState to the captured
 * targetSize and copies the current number from sourceState into gapState; when visible it changes
 * nothing. create builds a fresh instance with the same captured values, and invoke runs it
 * straight through without suspending.
 */
package view.components;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class SwitchCameraSizeEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final float targetSize;
    public final MutableState isVisible;
    public final MutableFloatState sizeState;
    /**
     * Must hold a Number, since its value is read as a float for gapState.
     */
    public final State  sourceState;
    public final MutableFloatState gapState;

    public SwitchCameraSizeEffect(float targetSize, MutableState isVisible, MutableFloatState sizeState, State  sourceState, MutableFloatState   gapState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.targetSize = targetSize;
        this.isVisible = isVisible;
        this.sizeState = sizeState;
        this.sourceState = sourceState;
        this.gapState = gapState;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        State source = this.sourceState;
        MutableFloatState gap = this.gapState;
        return new SwitchCameraSizeEffect(targetSize, isVisible, sizeState, source, gap, completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation)completion;
        // The scope argument is only cast; invokeSuspend starts with Unit as its result.
        return ((SwitchCameraSizeEffect)create((CoroutineScope)value, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before any state changes.
        kotlin.ResultKt.throwOnFailure(result);
        State tmp = this.isVisible;
        RoundedCornerShape dpOrigin = VideoCallViewKt.pipShape;
        // A null or non-Boolean visibility value fails here before either state is written.
        if (!(Boolean)tmp.getValue())  {
            // With targetSize 48 and a source value of 8, a hidden view leaves sizeState at 48.0
            // and gapState at 8.0.
            sizeState.setFloatValue(targetSize);
            tmp = sourceState;
            float ap = ((Number)tmp.getValue()).floatValue();
            gapState.setFloatValue(ap);
        }
        return Unit.INSTANCE;
    }
}
