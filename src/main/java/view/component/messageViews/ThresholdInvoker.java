/*
 * Calls onTrigger with ChatUnit.INSTANCE whenever the integer it is invoked with is 20 or less.
 * invoke unboxes that integer, create stores it in count on a fresh instance, and invokeSuspend
 * compares it.
 */
package view.component.messageViews;

import chat2.ChatUnit;

public final class ThresholdInvoker extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * count is written only by create, so each run sees the value passed to that particular
     * invoke.
     */
    public int count;
    public final kotlin.jvm.functions.Function1 onTrigger;

    public ThresholdInvoker(kotlin.jvm.functions.Function1 onTrigger, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.onTrigger = onTrigger;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object payload, kotlin.coroutines.Continuation continuation) {
        final ThresholdInvoker thresholdInvoker = new ThresholdInvoker(this.onTrigger, continuation);
        // A non-Number payload fails this cast with ClassCastException.
        thresholdInvoker.count = ((Number) payload).intValue();
        return thresholdInvoker;
    }

    @Override
    public final Object invoke(Object t1, Object t2) {
        final int value = ((Number) t1).intValue();
        final kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) t2;
        final ThresholdInvoker thresholdInvoker = (ThresholdInvoker) create(value, continuation);
        final kotlin.Unit unitINSTANCE = kotlin.Unit.INSTANCE;
        // invokeSuspend's return value is ignored, and Unit is returned directly.
        thresholdInvoker.invokeSuspend(unitINSTANCE);
        return unitINSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object payload) {
        kotlin.jvm.functions.Function1 function1;
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(payload);

        // The bound is inclusive: 20 fires onTrigger, 21 does not, and negative values also fire.
        if (ThresholdInvoker.this.count <= 20) {
            ChatUnit chatUnit = ChatUnit.INSTANCE;
            function1 = ThresholdInvoker.this.onTrigger;
            function1.invoke(chatUnit);
        }

        return kotlin.Unit.INSTANCE;
    }
}
