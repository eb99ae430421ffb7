/*
 * Sends CallRepository2.INSTANCE to the HomeViewModel whenever the lifecycle event ON_RESUME
 * arrives. invoke copies the owner into a new instance through create, attaches the event, and
 * runs the body once without suspending.
 */
package view;

public final class LifecycleResumeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object event;
    public final HomeViewModel owner;

    public LifecycleResumeCoroutine(HomeViewModel homeViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = homeViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        LifecycleResumeCoroutine lifecyclerResumeCoroutine = new LifecycleResumeCoroutine(this.owner, continuation);
        // The event is stored on the copy, not on the instance that invoke was called on.
        lifecyclerResumeCoroutine.event = value;
        return lifecyclerResumeCoroutine;
    }

    @Override
    public final Object invoke(Object lifecycleEvent, Object continuation) {
        return ((LifecycleResumeCoroutine) create((androidx.lifecycle.Lifecycle.Event) lifecycleEvent, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Only ON_RESUME triggers the event, so each pause and resume cycle sends it once. Any
        // other event returns Unit with no effect.
        if (((androidx.lifecycle.Lifecycle.Event) event) == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
            this.owner.onEvent(CallRepository2.INSTANCE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
