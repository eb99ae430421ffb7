/*
 * Ends a permission request in two steps: it clears the pending permission set held in a
 * MutableState, then sends PermissionRequestFinished to CallViewModel.handleEvent. invoke creates
 * a fresh instance and runs the body at once, returning Unit whatever the body gives back.
 */
package view.call;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Clears the pending permission set and tells the view model that the permission request is over. */
public final class GroupViewModel2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CallViewModel this$0;
    /**
     * Null means no permission set is waiting; this lambda only ever writes null.
     */
    public final MutableState $pendingPermissionProfile;

    public GroupViewModel2(CallViewModel callViewModel, MutableState pendingPermissionProfile, Continuation continuation) {
        super(2, continuation);
        this.this$0 = callViewModel;
        this.$pendingPermissionProfile = pendingPermissionProfile;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new GroupViewModel2(this.this$0, this.$pendingPermissionProfile, completion);
    }

    @Override
    public final Object invoke(Object scope, Object obj) {
        GroupViewModel2 lambda = (GroupViewModel2) create((CoroutineScope) scope, (Continuation) obj);
        Unit result = Unit.INSTANCE;
        lambda.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object target) {
        ResultKt.throwOnFailure(target);
        // Cleared before the event is sent, so any code run by handleEvent already sees no pending
        // set.
        this.$pendingPermissionProfile.setValue(null);
        // PermissionRequestFinished is a single shared instance, so every call sends the same
        // event object.
        PermissionRequestFinished event = PermissionRequestFinished.INSTANCE;
        this.this$0.handleEvent(event);
        return Unit.INSTANCE;
    }
}
