/*
 * Calls the callback L$0 when a lifecycle event is ON_RESUME and the flag in L$2, read through
 * HomePageKt.getStateValue, is true. create puts the event in L$1 of a fresh instance, and invoke
 * runs it immediately.
 */
package view;

import androidx.compose.runtime.MutableState;

public final class ResumeCallbackInvoker extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function0 L$0;
    public Object L$1;
    public final MutableState L$2;

    public ResumeCallbackInvoker(kotlin.jvm.functions.Function0 function0, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.L$0 = function0;
        this.L$2 = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ResumeCallbackInvoker homePageKt$HomePage$4 = new ResumeCallbackInvoker(this.L$0, this.L$2, continuation);
        homePageKt$HomePage$4.L$1 = obj;
        return homePageKt$HomePage$4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResumeCallbackInvoker homePageKt$HomePage$4 = (ResumeCallbackInvoker) create((androidx.lifecycle.Lifecycle.Event) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        homePageKt$HomePage$4.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The event test comes first, so the flag is read only on resume. For example, ON_RESUME
        // with the flag false, or ON_START with it true, both leave the callback uncalled.
        if (((androidx.lifecycle.Lifecycle.Event) this.L$1) == androidx.lifecycle.Lifecycle.Event.ON_RESUME && HomePageKt.getStateValue(this.L$2)) {
            this.L$0.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
