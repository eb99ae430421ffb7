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
public final class UpdatePromptSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final UpdateEntity updateEntity;

    public final AppViewModel store;

    public final MutableState promptShown;

    public UpdatePromptSuspendLambda(UpdateEntity updateEntity, AppViewModel vm, MutableState state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.updateEntity = updateEntity;
        this.store = vm;
        this.promptShown = state;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdatePromptSuspendLambda) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new UpdatePromptSuspendLambda(this.updateEntity, this.store, this.promptShown, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons unused = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        UpdateEntity updateEntity = this.updateEntity;
        // promptShown must hold a Boolean. It is set before the event is sent, so a second run
        // sends nothing, even with a different entity.
        if (updateEntity != null && !((Boolean)this.promptShown.getValue()).booleanValue()) {
            this.promptShown.setValue(Boolean.TRUE);
            this.store.handleEvent(new OnUpdateDetected(updateEntity));
        }
        return kotlin.Unit.INSTANCE;
    }
}
