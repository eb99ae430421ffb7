package app.pipeline;

import app.coroutines2.c_2;

/** A suspending step that takes a [StepInput]. */
public interface StepAction {
    /**
     * Returns Object, so a step can hand back either its result or a suspension signal.
     */
    Object execute(StepInput input, c_2 completion);
}
