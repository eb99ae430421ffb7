/*
 * Stores the locals of StateMachine.runStepThree, with an attempt counter, in public fields across
 * suspensions; owner is the machine that gets resumed.
 */
package app.pipeline;

import app.image.registry.ComponentRegistry2;

import app.image.request.ImageOptions;

import app.source.RequestHolder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for [StateMachine.runStepThree].
 */
public final class StepThreeContinuation extends ContinuationImpl {
    public Object  value;
    public ComponentRegistry2  payload;
    public RequestHolder  target;
    public ImageOptions  session;
    public int     attempt;
    public int     label;

    public final StateMachine owner;

    public StepThreeContinuation(StateMachine owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // The top bit of label is set and its lower bits are kept, and runStepThree is called
        // again with three null arguments, so everything it needs must already be in these fields.
        this.label |= Integer.MIN_VALUE;
        return owner.runStepThree(null, null, null, this);
    }
}
