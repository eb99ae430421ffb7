/*
 * Reacts to lifecycle events in a coroutine body: create stores each event in L$0, and
 * invokeSuspend inverts the shared boolean whenever that event is ON_RESUME, ignoring all other
 * events. Starting from false, three resumes give true, false, true, so the value marks each
 * resume rather than holding steady.
 */
package app.chat.ui;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle.Event;

import kotlin.Unit;

public final class ResumeToggleEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Event for this run, set only by create; an instance made by the constructor alone holds
     * null, which never equals ON_RESUME.
     */
    public Object L$0;
    public final MutableState<Boolean> $onResume;

    public ResumeToggleEffect(MutableState<Boolean> mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$onResume = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object lifecycleEvent, kotlin.coroutines.Continuation continuation) {
        ResumeToggleEffect resumeToggleEffect = new ResumeToggleEffect(this.$onResume, continuation);
        resumeToggleEffect.L$0 = lifecycleEvent;
        return resumeToggleEffect;
    }

    @Override
    public final Object invoke(Object lifecycleEvent, Object continuation) {
        // The cast requires a Lifecycle.Event; any other argument throws ClassCastException before
        // create runs.
        return ((ResumeToggleEffect) create((Event) lifecycleEvent, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Flip the flag each time the lifecycle comes back to resumed
        if (((Event) this.L$0) == Event.ON_RESUME) {
            MutableState<Boolean> mutableState = this.$onResume;
            mutableState.setValue(true ^ mutableState.getValue().booleanValue());
        }
        return Unit.INSTANCE;
    }
}
