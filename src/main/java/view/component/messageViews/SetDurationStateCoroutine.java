/*
 * Copies a captured duration into a Compose MutableState when the duration is non-null, and leaves
 * the state untouched otherwise. create builds a fresh instance with the same duration and state
 * for each run, and invoke executes it at once without suspending.
 */
package view.component.messageViews;

import androidx.compose.runtime.MutableState;

public final class SetDurationStateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final Long duration;
    public final MutableState durationState$delegate;

    public SetDurationStateCoroutine(Long duration, MutableState durationState$delegate, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.duration = duration;
        this.durationState$delegate = durationState$delegate;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return (kotlin.coroutines.Continuation) (new SetDurationStateCoroutine(this.duration, this.durationState$delegate, completion));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SetDurationStateCoroutine) this.create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before the state is touched.
        kotlin.ResultKt.throwOnFailure($result);
        Long currentDuration = this.duration;
        // A null duration keeps the previous value instead of clearing it. For example, a state
        // holding 30 stays 30.
        if (currentDuration != null) {
            this.durationState$delegate.setValue(currentDuration);
        }

        return kotlin.Unit.INSTANCE;
    }
}
