/*
 * Keeps the locals of StateMachine.runStepTwo, including a saved ImageResultError and
 * RequestHolder, in public fields while the call is suspended, with owner as the machine to
 * resume.
 */
package app.pipeline;

import app.image.request.ImageOptions;

import app.source.ImageResultError;

import app.source.RequestHolder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for [StateMachine.runStepTwo].
 */
public final class StepTwoContinuation extends ContinuationImpl {
    public Object      result;
    public StateMachine      target;
    public StepInput      stage;
    public RequestHolder      snapshot;
    public ImageOptions      cursor;
    public ImageResultError      error;
    public int         label;

    public final StateMachine owner;

    public StepTwoContinuation(StateMachine owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label without changing its lower bits, then re-enters runStepTwo
        // with null for both leading arguments and this object, so the method must work only from
        // the fields stored here.
        this.label |= Integer.MIN_VALUE;
        return owner.runStepTwo(null, null, this);
    }
}
