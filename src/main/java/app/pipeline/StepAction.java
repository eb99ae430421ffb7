package app.pipeline;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** A suspending step that takes a [StepInput]. */
public interface StepAction {
    /**
     * Returns Object, so a step can hand back either its result or a suspension signal.
     */
    Object execute(StepInput input, Continuation completion);
}
