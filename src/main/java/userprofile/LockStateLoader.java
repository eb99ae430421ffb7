/*
 * A one-shot coroutine body that copies the repository's lock flag into a Compose MutableState.
 * create builds a fresh instance bound to the same scope and state. invoke() builds that instance
 * and runs its invokeSuspend once.
 */
package userprofile;

import androidx.compose.runtime.MutableState;

import events.ListMembersEventScope;
import kotlinx.coroutines.CoroutineScope;

public final class LockStateLoader extends K5.i_2 implements U5.p_2 {
    /**
     * The state that is written; the lock flag itself is read through scope.
     */
    public final MutableState repository;
    public final ListMembersEventScope scope;

    public LockStateLoader(ListMembersEventScope listMembersEventScope, MutableState mutableState, I5.d_2 continuation) {
        super(2, continuation);
        this.repository = mutableState;
        this.scope = listMembersEventScope;
    }
    @Override
    public final I5.d_2 create(Object obj, I5.d_2 continuation) {
        return new LockStateLoader(this.scope, this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LockStateLoader loader = (LockStateLoader) create((CoroutineScope) obj, (I5.d_2) obj2);
        C5.G_2 unit = C5.G_2.a;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J5.a_2 coroutineSingletons = J5.a_2.COROUTINE_SUSPENDED;
        a.b_2.i0(obj);
        // There is no suspension point, so the body always finishes on its first run and returns
        // C5.G_2.a.
        Boolean locked = this.scope.getRepository().isLocked();
        this.repository.setValue(locked);
        return C5.G_2.a;
    }
}
