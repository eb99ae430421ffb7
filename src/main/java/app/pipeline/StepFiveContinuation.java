/*
 * Holds the state of CachedLoader.execute between suspensions, keeping its locals in the public
 * fields and the loader it runs on in owner.
 */
package app.pipeline;

import app.source.ReadableSource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for [CachedLoader.execute].
 */
public final class StepFiveContinuation extends ContinuationImpl {
    public String  text;
    public ReadableSource  source;
    public Object  result;
    public Object  pendingA;
    public Object  pendingB;
    public Object  pendingC;
    public Object  pendingD;
    public int     label;
    public CachedLoader  loader;

    public final CachedLoader owner;

    public StepFiveContinuation(CachedLoader owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing Integer.MIN_VALUE sets only the top bit of label and keeps its lower bits; execute
        // is then re-entered with a null first argument, so it must read its state from this
        // object.
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
