/*
 * Resumes TorleRoProcessor.requestOnIo after it suspends. Each resume stores the delivered value,
 * marks the label and calls requestOnIo again with this continuation.
 */
package app.call.signaling;

import kotlin.ResultKt;
import app.torlero.TorleRoProcessor;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Continuation of {@link TorleRoProcessor#requestOnIo}; a completed value is wrapped in a result.
 */
public final class ProcessContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TorleRoProcessor processor;

    public ProcessContinuation(TorleRoProcessor processor, ContinuationImpl completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Following Kotlin's coroutine convention, the sign bit tells requestOnIo that it is being
        // resumed from this object and not called fresh.
        this.label |= Integer.MIN_VALUE;
        Object value = this.processor.requestOnIo(null, 0L, this);
        // A suspended marker is passed up unwrapped, so the caller also suspends and is resumed
        // later.
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return new ResultKt(value);
    }
}
