/*
 * Coroutine body that, when created with enabled set, calls the captured StateWrapper's state
 * function once and then finishes.
 */
package app.group.info;

import kotlinx.coroutines.CoroutineScope;

import view.StateWrapper;

public final class ImageDeliverySuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean $enabled;
    public final StateWrapper $onCaptured;

    public ImageDeliverySuspendLambda(boolean z, StateWrapper stateWrapper, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$enabled = z;
        this.$onCaptured = stateWrapper;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each start gets a fresh instance carrying the same flag and wrapper.
        return new ImageDeliverySuspendLambda(this.$enabled, this.$onCaptured, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Starts a new instance through create and runs it with Unit as the resume value.
        return ((ImageDeliverySuspendLambda) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure; nothing after this suspends, so the body completes
        // in one pass.
        kotlin.ResultKt.throwOnFailure(obj);
        // When disabled nothing is called and Unit is returned.
        if (this.$enabled) {
            this.$onCaptured.state.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
