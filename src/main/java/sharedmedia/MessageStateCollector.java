/*
 * Coroutine body run for each ShowFullscreenImage event. It copies the event's message into the
 * selected-message state. create stores the incoming event in L$0, and invokeSuspend reads it back
 * from there. The body never suspends, and invoke always returns Unit, whatever invokeSuspend
 * returns.
 */
package sharedmedia;

import androidx.compose.runtime.MutableState;

import dataModel.Message;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;

public final class MessageStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the event handed to create until invokeSuspend reads it. It must be set before
     * invokeSuspend runs.
     */
    public Object L$0;
    public final MutableState $selectedMessage$delegate;

    public MessageStateCollector(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$selectedMessage$delegate = mutableState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        MessageStateCollector messageStateCollector = new MessageStateCollector(this.$selectedMessage$delegate, continuation);
        // The event is stored on the new instance, not on this one, so each run sees only its own
        // event.
        messageStateCollector.L$0 = obj;
        return messageStateCollector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The cast means any argument other than a ShowFullscreenImage or null fails with
        // ClassCastException here.
        MessageStateCollector messageStateCollector = (MessageStateCollector) create((ShowFullscreenImage) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        messageStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ShowFullscreenImage showFullscreenImage = (ShowFullscreenImage) this.L$0;
        // After the cast, this test is false only for a null event. A null event leaves the
        // selected message unchanged.
        if (showFullscreenImage instanceof ShowFullscreenImage) {
            Message message = showFullscreenImage.message;
            Regex urlPattern = SharedMediaPageKt.urlRegex;
            this.$selectedMessage$delegate.setValue(message);
        }
        return Unit.INSTANCE;
    }
}
