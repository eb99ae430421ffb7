/*
 * Runs the coroutine body that copies the URIs of an incoming share for a ShareReceiverActivity.
 * It passes AppUtils.copySharedUris a ShimmerDrawLambda built from the stored persistence time,
 * the activity and kind 3. create clones the captured values onto a new continuation, invoke
 * builds such a fresh instance and runs its body at once, and invokeSuspend returns whatever
 * copySharedUris returns, once a committed share has been handed to the activity's openApp.
 */
package app.activity.support;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import app.files.IncomingShare;
import kotlin.ResultKt;
import app.core.AppUtils;

import com.sky.app.ShareReceiverActivity;

import kotlinx.coroutines.CoroutineScope;

import ui.contacts.ShimmerDrawLambda;

public final class ShareReceiverCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $lastPersistenceTime;
    public final IncomingShare $share;
    public final ShareReceiverActivity this$0;

    public ShareReceiverCoroutine(long lastPersistenceTime, Continuation continuation, ShareReceiverActivity shareReceiverActivity, IncomingShare incomingShare) {
        super(2, continuation);
        this.$share = incomingShare;
        this.$lastPersistenceTime = lastPersistenceTime;
        this.this$0 = shareReceiverActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets its own instance, and the captured share and time carry over unchanged.
        return new ShareReceiverCoroutine(this.$lastPersistenceTime, continuation, this.this$0, this.$share);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShareReceiverCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so the copy never starts after an
        // error.
        ResultKt.throwOnFailure(result);
        ShimmerDrawLambda shimmerDrawLambda = new ShimmerDrawLambda(this.$lastPersistenceTime, this.this$0, 3);
        Object committed = AppUtils.copySharedUris(this.$share, shimmerDrawLambda);
        // A committed share goes on in the app's own screen.
        if (Boolean.TRUE.equals(committed)) this.this$0.openApp();
        return committed;
    }
}
