/*
 * Lifecycle-event handler that refreshes a Compose MutableState from the Boolean state of a
 * ListMembersEventScope each time the received event is ON_RESUME. create stores the event in L$0
 * of a new instance. invoke runs that instance straight away, so each event is handled by its own
 * copy.
 */
package view;

import androidx.compose.runtime.MutableState;

import list.ListMembersEventScope;

public final class ResumeStateUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final MutableState L$1;
    public final ListMembersEventScope L$2;

    public ResumeStateUpdater(ListMembersEventScope listMembersEventScope, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.L$2 = listMembersEventScope;
        this.L$1 = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ResumeStateUpdater homePageKt$HomePage$3 = new ResumeStateUpdater(this.L$2, this.L$1, continuation);
        homePageKt$HomePage$3.L$0 = obj;
        return homePageKt$HomePage$3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResumeStateUpdater homePageKt$HomePage$3 = (ResumeStateUpdater) create((androidx.lifecycle.Lifecycle.Event) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        homePageKt$HomePage$3.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Every other event is ignored. For example, ON_PAUSE leaves L$1 unchanged, while a return
        // to ON_RESUME reads the value again, so a change made while the screen was not resumed is
        // picked up.
        if (((androidx.lifecycle.Lifecycle.Event) this.L$0) == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
            float itemSpacing = HomePageKt.itemSpacing;
            Boolean value = this.L$2.getState().getValue();
            this.L$1.setValue(value);
        }
        return kotlin.Unit.INSTANCE;
    }
}
