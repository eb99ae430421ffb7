/*
 * Lifecycle-event coroutine body whose create stores the event on a fresh instance sharing the
 * same counter, and whose invoke runs it at once. Unlike AutoRefreshEffect it checks no enabled
 * flag, permission, dismissed state or item list. The counter is the only state it touches.
 */
package app.media5;

import androidx.compose.runtime.MutableIntState;
import androidx.lifecycle.Lifecycle;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Bumps the counter every time the observed lifecycle reaches ON_RESUME. */
public final class ResumeCounterEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled in by create; invokeSuspend casts it to Lifecycle.Event, so other argument types
     * throw.
     */
    public Object event;
    public final MutableIntState counter;

    public ResumeCounterEffect(MutableIntState state, Continuation continuation) {
        super(2, continuation);
        this.counter = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        ResumeCounterEffect copy = new ResumeCounterEffect(this.counter, completion);
        copy.event = obj;
        return copy;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResumeCounterEffect) create((Lifecycle.Event) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Events other than ON_RESUME return Unit with no change.
        if (((Lifecycle.Event) this.event) == Lifecycle.Event.ON_RESUME) {
            boolean z = RecentMediaLoader2.permissionDenied;
            // Each resume counts, so three resumes starting from 0 leave 3, whatever
            // RecentMediaLoader2.permissionDenied holds.
            this.counter.setIntValue(this.counter.getIntValue() + 1);
        }
        return Unit.INSTANCE;
    }
}
