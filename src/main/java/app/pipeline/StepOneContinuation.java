/*
 * Keeps the locals of StateMachine.runStepOne, including an attempt counter, in public fields
 * between suspensions, with owner as the machine to re-enter.
 */
package app.pipeline;

import app.image.registry.ComponentRegistry2;

import app.image.request.ImageOptions;

import app.source.ImageResultError;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for [StateMachine.runStepOne].
 */
public final class StepOneContinuation extends ContinuationImpl {
    public Object  value;
    public ComponentRegistry2  payload;
    public ImageResultError  session;
    public ImageOptions  pending;
    public int     attempt;
    public int     label;

    public final StateMachine owner;

    public StepOneContinuation(StateMachine owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // ORing Integer.MIN_VALUE sets the top bit of label and leaves its lower bits as they
        // were; runStepOne then gets null for all three leading arguments, so the saved fields are
        // its only input.
        this.label |= Integer.MIN_VALUE;
        return owner.runStepOne(null, null, null, this);
    }
}
