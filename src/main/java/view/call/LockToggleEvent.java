/*
 * Runs once as a coroutine to turn a requested permission into a stored Permission. If the
 * route state shows that permission was requested, it maps the call type to a set and writes it
 * into typeState; otherwise it returns without touching any state. AttachmentExtractor uses the
 * same mapping, so the two must change together.
 */
package view.call;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import dataModel.CallType;

import app.chat.ui.Permission;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Once permissions were requested, stores the permission set that matches the call type. */
public final class LockToggleEvent extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State $routeState;
    public final MutableState $typeState;

    public LockToggleEvent(State routeState, MutableState typeState, Continuation continuation) {
        super(2, continuation);
        this.$routeState = routeState;
        this.$typeState = typeState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LockToggleEvent(this.$routeState, this.$typeState, completion);
    }

    @Override
    public final Object invoke(Object intersectsConsumable, Object obj) {
        // Unlike the other lambdas here, invoke returns whatever invokeSuspend yields, which in
        // this body is always Unit.
        return ((LockToggleEvent) create((CoroutineScope) intersectsConsumable, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object target) {
        ResultKt.throwOnFailure(target);
        State routeState = this.$routeState;
        // This check leaves typeState untouched until a request is flagged. For example, while
        // permissionRequested is false, nothing is written.
        boolean permissionRequested = ((CallUiState) routeState.getValue()).permissionRequested;
        Unit result = Unit.INSTANCE;
        if (!permissionRequested) {
            return result;
        }
        // The state is read a second time here, so the call type comes from whatever value
        // routeState holds at this point.
        CallType callType = ((CallUiState) routeState.getValue()).callType;
        Permission permissionSet;
        switch (callType) {
            case VIDEO:
                permissionSet = Permission.CAMERA_AUDIO;
                break;
            case AUDIO:
                permissionSet = Permission.AUDIO;
                break;
            // Call types other than VIDEO and AUDIO throw, leaving typeState as it was.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        this.$typeState.setValue(permissionSet);
        return result;
    }
}
