/*
 * Runs the coroutine body that copies the URIs of an incoming share for a MainActivity. It passes
 * AppUtils.copySharedUris a ShimmerDrawLambda built from the stored persistence time, the activity
 * and kind 2. create clones the captured values onto a new continuation, invoke builds a fresh
 * instance and runs its body at once, and invokeSuspend returns whatever the copy returns.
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

import com.sky.app.MainActivity;

import kotlinx.coroutines.CoroutineScope;

import ui.contacts.ShimmerDrawLambda;

public final class MainActivityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $lastPersistenceTime;
    public final IncomingShare $share;
    public final MainActivity this$0;

    public MainActivityCoroutine(long lastPersistenceTime, Continuation continuation, MainActivity mainActivity, IncomingShare incomingShare) {
        super(2, continuation);
        this.$share = incomingShare;
        this.$lastPersistenceTime = lastPersistenceTime;
        this.this$0 = mainActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets its own instance carrying the same share and time.
        return new MainActivityCoroutine(this.$lastPersistenceTime, continuation, this.this$0, this.$share);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MainActivityCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, so no copy starts after an error.
        ResultKt.throwOnFailure(result);
        ShimmerDrawLambda shimmerDrawLambda = new ShimmerDrawLambda(this.$lastPersistenceTime, this.this$0, 2);
        return AppUtils.copySharedUris(this.$share, shimmerDrawLambda);
    }
}
