/*
 * One-shot coroutine body that copies the current Boolean from the state of a
 * ListMembersEventScope into a Compose MutableState. create builds a fresh copy bound to the same
 * scope and state for each launch. invoke builds that copy and runs it at once, and the body never
 * suspends.
 */
package view;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import list.ListMembersEventScope;

public final class BooleanStateLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState L$0;
    public final ListMembersEventScope L$1;

    public BooleanStateLoader(ListMembersEventScope listMembersEventScope, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.L$1 = listMembersEventScope;
        this.L$0 = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new BooleanStateLoader(this.L$1, this.L$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BooleanStateLoader homePageKt$HomePage$2 = (BooleanStateLoader) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The result of invokeSuspend is dropped. Because the body has no suspension point, the
        // copy has already happened when invoke returns.
        homePageKt$HomePage$2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        float itemSpacing = HomePageKt.itemSpacing;
        // The value is read when this runs, so a later change to the source is not mirrored unless
        // it runs again.
        Boolean value = this.L$1.getState().getValue();
        this.L$0.setValue(value);
        return kotlin.Unit.INSTANCE;
    }
}
