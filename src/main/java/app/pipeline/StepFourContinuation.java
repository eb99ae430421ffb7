/*
 * Keeps the locals of StateMachine.runStepFour in public fields while it is suspended.
 * invokeSuspend stores the resumed value, sets the top bit of label, and calls runStepFour again
 * with a null first argument and this object, so runStepFour reads its state from here.
 */
package app.pipeline;

import app.image.request.ImageOptions;

import app.source.RequestHolder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for [StateMachine.runStepFour].
 */
public final class StepFourContinuation extends ContinuationImpl {
    public Object  value;
    public StateMachine  target;
    public StepInput  stage;
    public RequestHolder  session;
    public ImageOptions  cursor;
    public int     label;

    public final StateMachine owner;

    public StepFourContinuation(StateMachine owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        return owner.runStepFour(null, this);
    }
}
