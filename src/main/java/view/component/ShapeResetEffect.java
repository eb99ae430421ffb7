/*
 * Coroutine body that sets visibleState to false when the captured input state is busy, has an
 * error, or is locked. Otherwise it leaves visibleState untouched. create and invoke copy the
 * captured uiState and visibleState into a fresh instance and run it at once.
 */
package view.component;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.MutableState;

import app.chat.ChatMessageInputUiState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShapeResetEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatMessageInputUiState uiState;
    public final MutableState visibleState;

    public ShapeResetEffect(ChatMessageInputUiState uiState, MutableState visibleState, Continuation continuation) {
        super(2, continuation);
        this.uiState = uiState;
        this.visibleState = visibleState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShapeResetEffect(uiState, visibleState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ShapeResetEffect effect = (ShapeResetEffect) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // This is the state captured at construction, so a newer input state only counts once a
        // new instance is created with it.
        ChatMessageInputUiState uiState = this.uiState;
        // Hides the element as soon as any of these input conditions holds.
        if (uiState.isBusy || uiState.error != null || uiState.isLocked) {
            RoundedCornerShape shape = MessageInputKt.cornerShape;
            Boolean hidden = Boolean.FALSE;
            // This body only ever writes false and never restores true; if all three conditions
            // are clear, visibleState keeps whatever value it had, e.g. true stays true.
            visibleState.setValue(hidden);
        }
        return Unit.INSTANCE;
    }
}
