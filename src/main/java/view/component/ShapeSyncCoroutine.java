/*
 * Runs a one-step coroutine body that hides a visible state while the message input is recording
 * voice, holds a recorded voice path, or is in multi-select mode. The body never suspends and only
 * ever sets the state to false, so showing it again is left to other code.
 */
package view.component;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.MutableState;

import app.threading.ResultChecks;
import chat2.ChatMessageInputUiState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShapeSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatMessageInputUiState shape;
    public final MutableState visible;

    /**
     * Arity 2 matches invoke(scope, continuation).
     */
    public ShapeSyncCoroutine(ChatMessageInputUiState uiState, MutableState visible, Continuation continuation) {
        super(2, continuation);
        this.shape = uiState;
        this.visible = visible;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets a fresh instance holding the same UI state and visible state, bound to
        // the new continuation.
        return new ShapeSyncCoroutine(this.shape, this.visible, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is only cast; invokeSuspend then runs at once with Unit as its
        // result.
        ShapeSyncCoroutine coroutine = (ShapeSyncCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result is checked before the UI state is read.
        ResultChecks.throwOnFailure(result);
        ChatMessageInputUiState uiState = this.shape;
        // Any one of the three conditions is enough; with none of them true, the visible state
        // keeps its current value.
        if (uiState.isRecordingVoice || uiState.recordedVoicePath != null || uiState.isMultiSelectMode) {
            RoundedCornerShape roundedCornerShape = MessageInputComponentsKt.ActionButtonShape;
            this.visible.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
