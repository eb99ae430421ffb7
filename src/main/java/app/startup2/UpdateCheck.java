/*
 * Coroutine body that reports an available app update at most once per shown flag. Given a
 * non-null UpdateEntity, it checks the captured Boolean state and, if false, sets it to true and
 * sends UpdateDetected for that entity to the AppViewModel. create copies all three captured
 * values into a new instance, and invoke runs it once with the CoroutineScope argument unused.
 */
package app.startup2;

import androidx.compose.runtime.MutableState;

import entity.response.UpdateEntity;

import kotlinx.coroutines.CoroutineScope;

public final class UpdateCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final /* synthetic */ AppViewModel $dispatcher;
    public final /* synthetic */ MutableState $shownState;
    public final /* synthetic */ UpdateEntity $updateEntity;

    public UpdateCheck(UpdateEntity updateEntity, AppViewModel appViewModel, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$updateEntity = updateEntity;
        this.$dispatcher = appViewModel;
        this.$shownState = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        AppViewModel appViewModel = this.$dispatcher;
        MutableState mutableState = this.$shownState;
        return new UpdateCheck(this.$updateEntity, appViewModel, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        UpdateCheck updateCheck = (UpdateCheck) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        updateCheck.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        UpdateEntity updateEntity = this.$updateEntity;
        // With a null entity, nothing is read or written.
        if (updateEntity != null) {
            float headerSize = AppKt.headerSize;
            if (!((Boolean) this.$shownState.getValue()).booleanValue()) {
                // The flag is set before dispatch, so a second run, or one triggered from inside
                // onEvent, finds true and sends nothing. The state must hold a non-null Boolean,
                // or the unboxing above throws. For example, a first run with false stores true
                // and dispatches once; a second run does nothing.
                this.$shownState.setValue(true);
                this.$dispatcher.onEvent(new UpdateDetected(updateEntity));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
