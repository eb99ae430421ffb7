/*
 * Runs on a CoroutineScope and, when given a non-null UpdateEntity, sends OnUpdateDetected to the
 * view model unless promptShown already holds true. The flag lives in a MutableState owned by the
 * caller, so it lasts across runs. A null entity leaves it false, so a later run with an entity
 * still fires.
 */
package app.content;

import androidx.compose.runtime.MutableState;

import entity.response.UpdateEntity;

import kotlinx.coroutines.CoroutineScope;

// Reports a detected update to the view model once, the first time an update is present.
public final class UpdatePromptSuspendLambda extends K5.i_2 implements U5.p_2 {
    public final UpdateEntity updateEntity;

    public final AppViewModel store;

    public final MutableState promptShown;

    public UpdatePromptSuspendLambda(UpdateEntity it, AppViewModel vm, MutableState state, I5.d_2 continuation) {
        super(2, continuation);
        this.updateEntity = it;
        this.store = vm;
        this.promptShown = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdatePromptSuspendLambda) create((CoroutineScope) obj, (I5.d_2) obj2)).invokeSuspend(C5.G_2.a);
    }

    @Override
    public final I5.d_2 create(Object $completion, I5.d_2 continuation) {
        return new UpdatePromptSuspendLambda(this.updateEntity, this.store, this.promptShown, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J5.a_2 unused = J5.a_2.COROUTINE_SUSPENDED;
        a.b_2.i0(obj);
        UpdateEntity updateEntity2 = this.updateEntity;
        // promptShown must hold a Boolean. It is set before the event is sent, so a second run
        // sends nothing, even with a different entity.
        if (updateEntity2 != null && !((Boolean)this.promptShown.getValue()).booleanValue()) {
            this.promptShown.setValue(Boolean.TRUE);
            this.store.handleEvent(new OnUpdateDetected(updateEntity2));
        }
        return C5.G_2.a;
    }
}
