/*
 * A suspend lambda that emits a GET_MY_FULL_DEVICES socket event through its owner. create builds
 * a fresh instance bound to the same SocketMessageSender, and invoke runs that new instance from
 * its start with Unit as input.
 */
package app.messaging;

import events.SocketEventType;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeviceFetchContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SocketMessageSender owner;

    public DeviceFetchContinuation(SocketMessageSender socketMessageSender, Continuation continuation) {
        super(2, continuation);
        this.owner = socketMessageSender;
    }

    @Override
    final public Continuation create(Object obj, Continuation continuation) {
        return new DeviceFetchContinuation(this.owner, continuation);
    }

    @Override
    final public Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope, so a non-scope value throws
        // ClassCastException, but create ignores the value.
        return ((DeviceFetchContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        // If the incoming value is a failed Result, its exception is rethrown here and no event is
        // sent.
        kotlin.ResultKt.throwOnFailure(obj);
        // The payload is a one-element array holding the empty JSON object "{}". The value
        // returned by emitEvent becomes the lambda's result.
        return SocketMessageSender.emitEvent(this.owner, SocketEventType.GET_MY_FULL_DEVICES, new Object[]{"{}"});
    }
}
