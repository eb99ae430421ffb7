/*
 * Handles lifecycle events for a HomeViewModel. Each event is given its own new instance that
 * holds it, and only ON_RESUME is passed on, as ResumeEvent.INSTANCE; every other event just
 * returns kotlin.Unit.INSTANCE.
 */
package view;

import androidx.lifecycle.Lifecycle;

public final class LifecycleResumeLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object event;
    public final HomeViewModel vm;

    public LifecycleResumeLambda(HomeViewModel vm, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.vm = vm;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        LifecycleResumeLambda cont = new LifecycleResumeLambda(this.vm, completion);
        cont.event = value;
        return cont;
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        // Goes through create so each call runs on a new object and never sees the event field
        // left by an earlier call.
        return ((LifecycleResumeLambda) create((Lifecycle.Event) event,
                (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        if ((Lifecycle.Event) this.event == Lifecycle.Event.ON_RESUME) {
            this.vm.onEvent(ResumeEvent.INSTANCE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
