/*
 * A one-shot coroutine body that copies the repository's lock flag into a Compose MutableState.
 * create builds a fresh instance bound to the same scope and state. invoke() builds that instance
 * and runs its invokeSuspend once.
 */
package userprofile;

import androidx.compose.runtime.MutableState;

import events.ListMembersEventScope;
import kotlinx.coroutines.CoroutineScope;

public final class LockStateLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The state that is written; the lock flag itself is read through scope.
     */
    public final MutableState repository;
    public final ListMembersEventScope scope;

    public LockStateLoader(ListMembersEventScope listMembersEventScope, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.repository = mutableState;
        this.scope = listMembersEventScope;
    }
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LockStateLoader(this.scope, this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LockStateLoader loader = (LockStateLoader) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // There is no suspension point, so the body always finishes on its first run and returns
        // kotlin.Unit.INSTANCE.
        Boolean locked = this.scope.getRepository().isLocked();
        this.repository.setValue(locked);
        return kotlin.Unit.INSTANCE;
    }
}
