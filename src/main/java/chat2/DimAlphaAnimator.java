/*
 * Coroutine body that sets the dim alpha state to 0.55 when the visible flag is false and
 * otherwise leaves it untouched. create rebuilds the block with the same captured flag and state
 * for each launch, and invoke runs it at once. Nothing suspends, so it finishes in one pass.
 */
package chat2;

import androidx.compose.runtime.MutableFloatState;

import kotlinx.coroutines.CoroutineScope;

public final class DimAlphaAnimator extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableFloatState $dimAlpha$delegate;
    public final boolean $visible;

    public DimAlphaAnimator(boolean visible, MutableFloatState dimAlpha, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$visible = visible;
        this.$dimAlpha$delegate = dimAlpha;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DimAlphaAnimator(this.$visible, this.$dimAlpha$delegate, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DimAlphaAnimator) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // A visible value of true does not reset the alpha; the state keeps whatever value it
        // already holds.
        if (!this.$visible) {
            this.$dimAlpha$delegate.setFloatValue(0.55f);
        }
        return kotlin.Unit.INSTANCE;
    }
}
