package app.pipeline;

import app.image.request.ImageOptions;

import app.source.RequestHolder;

import app.coroutines2.c_2;

/**
 * Continuation for [StateMachine.runStepFour].
 */
public final class StepFourContinuation extends c_2 {
    /**
     * These fields carry runStepFour's state across a suspension, since invokeSuspend re-enters it
     * with null arguments.
     */
    public Object  value;
    public StateMachine  target;
    public StepInput  stage;
    public RequestHolder  session;
    public ImageOptions  cursor;
    public int     label;

    public final StateMachine owner;

    public StepFourContinuation(StateMachine owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Sets label's sign bit before re-entering runStepFour with this frame.
        this.label |= Integer.MIN_VALUE;
        return owner.runStepFour(null, this);
    }
}
