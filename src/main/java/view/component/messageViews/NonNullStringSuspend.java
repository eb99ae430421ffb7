/*
 * A suspend lambda that wraps each String it receives in a TextEvent and passes it to
 * $onTextChanged. create builds a fresh instance and stores the string in value. invoke runs that
 * instance's body at once, without suspending, and always returns Unit. A null string produces no
 * event.
 */
package view.component.messageViews;

import chat2.TextEvent;

public final class NonNullStringSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object value;
    public final kotlin.jvm.functions.Function1 $onTextChanged;

    public NonNullStringSuspend(kotlin.jvm.functions.Function1 function1, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.$onTextChanged = function1;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        NonNullStringSuspend nonNullStringSuspend = new NonNullStringSuspend(this.$onTextChanged, continuation2);
        nonNullStringSuspend.value = obj;
        return nonNullStringSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to String, so a non-String input throws ClassCastException
        // before the callback is reached.
        NonNullStringSuspend nonNullStringSuspend = (NonNullStringSuspend) create((String) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The result of invokeSuspend is dropped, and invoke returns Unit in every case.
        nonNullStringSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        kotlin.ResultKt.throwOnFailure(paramObject);
        String str = (String) this.value;
        // For example, "hi" leads to onTextChanged(TextEvent("hi")), while null returns Unit
        // without calling it.
        if (str != null) {
            this.$onTextChanged.invoke(new TextEvent(str));
        }
        return kotlin.Unit.INSTANCE;
    }
}
