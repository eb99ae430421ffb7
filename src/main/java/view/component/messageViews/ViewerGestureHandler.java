/*
 * Pointer-input handler that, when enabled, runs a SwipeToReplyGesture for every gesture by way of
 * awaitEachGesture. The jobs array, the scale and offset states, the zoom State, the Animatable
 * and the coroutine scope are shared. Each gesture receives the same objects, so all of them read
 * and update one set of values. minScale and maxScale are passed along unchanged.
 */
package view.component.messageViews;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.State;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class ViewerGestureHandler implements kotlin.jvm.functions.Function2<PointerInputScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    public final Animatable animatable;
    public final CoroutineScope scope;
    public final MutableFloatState scaleState;
    public final float maxScale;
    public final boolean enabled;
    /**
     * Shared with every SwipeToReplyGesture this handler creates; its elements are not read here.
     */
    public final Job[] jobs;
    public final MutableFloatState offsetState;
    public final float minScale;
    public final State zoomState;

    public ViewerGestureHandler(boolean enabled, Job[] jobs, float minScale, float maxScale, CoroutineScope scope, MutableFloatState offsetState, MutableFloatState scaleState, State zoomState, Animatable animatable) {
        this.enabled = enabled;
        this.jobs = jobs;
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.scope = scope;
        this.offsetState = offsetState;
        this.scaleState = scaleState;
        this.zoomState = zoomState;
        this.animatable = animatable;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, kotlin.coroutines.Continuation continuation) {
        // When disabled, the handler returns at once and no gesture loop starts, so it reacts to
        // no pointer events.
        if (!this.enabled) {
            return kotlin.Unit.INSTANCE;
        }
        Animatable animatable = this.animatable;
        Job[] jobs = this.jobs;
        float minScale = this.minScale;
        float maxScale = this.maxScale;
        CoroutineScope scope = this.scope;
        MutableFloatState offsetState = this.offsetState;
        MutableFloatState scaleState = this.scaleState;
        State zoomState = this.zoomState;
        Object gestureResult = ForEachGestureKt.awaitEachGesture(pointerInputScope, new SwipeToReplyGesture(jobs, minScale, maxScale, scope, offsetState, scaleState, zoomState, animatable, null), continuation);
        // awaitEachGesture may suspend. The suspension marker must be returned unchanged so that
        // this call is resumed later; any other result is replaced with E_2.a.
        if (gestureResult == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return gestureResult;
        }
        return kotlin.Unit.INSTANCE;
    }
}
