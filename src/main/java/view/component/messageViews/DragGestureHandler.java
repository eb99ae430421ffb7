/*
 * Installs swipe-drag handling on a pointer input scope when enabled is true. For each gesture,
 * awaitEachGesture runs a new SwipeDragGesture. Every gesture shares the jobs array, coroutine
 * scope, offset and progress states, current action state and offset animatable, so all gestures
 * work on the same state and animation.
 */
package view.component.messageViews;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.State;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class DragGestureHandler implements kotlin.jvm.functions.Function2<PointerInputScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {

    public final boolean enabled;

    /**
     * The same array object is handed to every SwipeDragGesture this handler creates.
     */
    public final Job[] jobs;

    public final float maxDrag;

    public final float triggerDistance;

    public final CoroutineScope scope;

    public final MutableFloatState offsetState;

    public final MutableFloatState progressState;

    public final State currentAction;

    public final Animatable offsetAnimatable;

    public DragGestureHandler(boolean enabled, Job[] jobs, float maxDrag, float triggerDistance, CoroutineScope scope, MutableFloatState offsetState, MutableFloatState progressState, State currentAction, Animatable offsetAnimatable) {
        this.enabled = enabled;
        this.jobs = jobs;
        this.maxDrag = maxDrag;
        this.triggerDistance = triggerDistance;
        this.scope = scope;
        this.offsetState = offsetState;
        this.progressState = progressState;
        this.currentAction = currentAction;
        this.offsetAnimatable = offsetAnimatable;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, kotlin.coroutines.Continuation continuation) {
        // When disabled, it returns at once, so the pointer input never waits for gestures.
        if (!this.enabled) {
            return kotlin.Unit.INSTANCE;
        }
        Object gestureResult = ForEachGestureKt.awaitEachGesture(pointerInputScope, new SwipeDragGesture(this.jobs, this.maxDrag, this.triggerDistance, this.scope, this.offsetState, this.progressState, this.currentAction, this.offsetAnimatable, null), continuation);
        // A COROUTINE_SUSPENDED marker is passed up so the caller suspends. Any other result is
        // replaced by kotlin.Unit.INSTANCE.
        return gestureResult == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? gestureResult : kotlin.Unit.INSTANCE;
    }
}
