/*
 * Updates a Compose MutableState with the repository's lock flag, but only when the lifecycle
 * event it is given equals Event.ON_RESUME. create puts the incoming event into lockState on a new
 * instance that shares scope and state. invoke() builds that instance and runs its body once.
 * Every other event leaves the state untouched.
 */
package userprofile;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle.Event;

import events.ListMembersEventScope;

public final class LifecycleResumeLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState repository;
    public final ListMembersEventScope scope;

    /**
     * Holds the event passed to create, not a lock value; invokeSuspend casts it back to Event.
     */
    public Object lockState;

    public LifecycleResumeLoader(ListMembersEventScope listMembersEventScope, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.repository = mutableState;
        this.scope = listMembersEventScope;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        LifecycleResumeLoader loader = new LifecycleResumeLoader(this.scope, this.repository, continuation);
        loader.lockState = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LifecycleResumeLoader loader = (LifecycleResumeLoader) create((Event) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Event event = (Event) this.lockState;
        ListMembersEventScope listMembersEventScope = this.scope;
        // Only ON_RESUME causes a fresh read of isLocked(), so each resume picks up the current
        // value. A null or different event skips the write.
        if (event == Event.ON_RESUME) {
            Boolean locked = listMembersEventScope.getRepository().isLocked();
            this.repository.setValue(locked);
        }
        return kotlin.Unit.INSTANCE;
    }
}
