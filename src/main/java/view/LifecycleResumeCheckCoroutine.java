/*
 * Reacts to a single lifecycle event. Each call to invoke builds a copy through create that holds
 * the event, then runs the check once. onResume is called only when the event is ON_RESUME and the
 * Boolean held in the Compose state reads true.
 */
package view;

import androidx.compose.runtime.MutableState;

public final class LifecycleResumeCheckCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Callback run on each qualifying resume; every copy made by create shares the same one.
     */
    public final kotlin.jvm.functions.Function0 onResume;
    public final MutableState state;
    /**
     * Set only by create. The instance that invoke is called on never reads its own event; only
     * the copy does.
     */
    public Object event;

    public LifecycleResumeCheckCoroutine(kotlin.jvm.functions.Function0 onResume, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.onResume = onResume;
        this.state = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        LifecycleResumeCheckCoroutine lifecyclerResumeCheckCoroutine = new LifecycleResumeCheckCoroutine(this.onResume, this.state, continuation);
        // Attaching the event to the copy lets the body compare it without a parameter.
        lifecyclerResumeCheckCoroutine.event = value;
        return lifecyclerResumeCheckCoroutine;
    }

    @Override
    public final Object invoke(Object lifecycleEvent, Object continuation) {
        return ((LifecycleResumeCheckCoroutine) create((androidx.lifecycle.Lifecycle.Event) lifecycleEvent, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Any other event, such as ON_PAUSE, or a false state leaves the callback uncalled. The
        // state is read when each event arrives, so a change between resumes takes effect on the
        // next one.
        if (((androidx.lifecycle.Lifecycle.Event) event) == androidx.lifecycle.Lifecycle.Event.ON_RESUME && HomePageKt.readBooleanState(this.state)) {
            this.onResume.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
