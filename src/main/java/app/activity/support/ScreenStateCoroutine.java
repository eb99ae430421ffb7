/*
 * Runs a coroutine body for an AndroidApp. It registers the app's broadcast receiver for
 * screen-off and user-present broadcasts, then creates an AppLifecycleObserver for the same app
 * and passes it on through ProcessLifecycleOwner. invokeSuspend completes both steps in one call
 * and always returns Unit, so the body never suspends.
 */
package app.activity.support;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;

import com.sky.app.AndroidApp;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AndroidApp this$0;

    public ScreenStateCoroutine(AndroidApp androidApp, Continuation continuation) {
        super(2, continuation);
        this.this$0 = androidApp;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ScreenStateCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ScreenStateCoroutine coroutine = (ScreenStateCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped and Unit is returned directly; the body always
        // yields Unit anyway.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        AndroidApp androidApp = this.this$0;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        int sdkInt = Build.VERSION.SDK_INT;
        // The receiver comes from the app's lifecycleObserver field, so that field must already be
        // set when this runs.
        AppBroadcastReceiver appBroadcastReceiver = androidApp.lifecycleObserver;
        // API 33 and later register the receiver through a helper.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            androidApp.registerReceiver(appBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            // Below API 33 the plain Context.registerReceiver overload is used with the same
            // filter.
            androidApp.registerReceiver(appBroadcastReceiver, intentFilter);
        }
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(this.this$0));
        return Unit.INSTANCE;
    }
}
