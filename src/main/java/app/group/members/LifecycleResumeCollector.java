/*
 * Reacts to Android lifecycle events for GroupMembersViewModel: each event is bound to a fresh
 * instance through create, and on ON_RESUME the body sends BackSwipeGestureKt.INSTANCE to onEvent.
 * Every other event is ignored.
 */
package app.group.members;

import androidx.lifecycle.Lifecycle;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LifecycleResumeCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object type;
    public final /* synthetic */ GroupMembersViewModel this$0;

    public LifecycleResumeCollector(GroupMembersViewModel groupMembersViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = groupMembersViewModel;
    }

    @Override
    public final Continuation create(Object event, Continuation continuation) {
        LifecycleResumeCollector collector = new LifecycleResumeCollector(this.this$0, continuation);
        // The incoming Lifecycle.Event is kept in type so the body can check it after the instance
        // is created.
        collector.type = event;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LifecycleResumeCollector collector = (LifecycleResumeCollector) create((Lifecycle.Event) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body is run right away and the result is always Unit, since the body never suspends.
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure carried in the resume result before the event is checked.
        ResultKt.throwOnFailure(obj);
        // ON_RESUME is the only event that reaches onEvent.
        if (((Lifecycle.Event) this.type) == Lifecycle.Event.ON_RESUME) {
            this.this$0.onEvent(BackSwipeGestureKt.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
