/*
 * Captures every argument of a draggablePipSlot call, including bounds, sizes, visibility, the
 * exclusion area, handlers and content lambdas, and replays the call when given a composer. It
 * keeps two flag words: the first gets bit 0 set before updateChangedFlags, the second is updated
 * as it is, and both go after the composer.
 */
package view.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;

public final class SwitchCameraOverlayLambda implements kotlin.jvm.functions.Function2 {
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;
    public final float width;
    public final float height;
    public final float margin;
    public final boolean isVisible;
    public final boolean isEnabled;
    public final SwitchCameraExclusion exclusion;
    public final kotlin.jvm.functions.Function0 onPipClick;
    public final kotlin.jvm.functions.Function0 onSwitchCamera;
    /**
     * pipContent is a general two-argument function while lambda is a ComposableLambda; both are
     * forwarded in that order.
     */
    public final kotlin.jvm.functions.Function2 pipContent;
    public final ComposableLambda lambda;
    /**
     * The four Function1 handlers are forwarded in stored order: position, exclusion, drag state,
     * pip state.
     */
    public final kotlin.jvm.functions.Function1 onPositionChange;
    public final kotlin.jvm.functions.Function1 onExclusionChange;
    public final kotlin.jvm.functions.Function1 onDragStateChange;
    public final kotlin.jvm.functions.Function1 onPipStateChange;
    public final int changedFlags;
    /**
     * Second flag word, forwarded as the last argument of draggablePipSlot.
     */
    public final int changedFlagsDefault;

    public SwitchCameraOverlayLambda(float startX, float startY, float endX, float endY, float width, float height, float margin, boolean isVisible, boolean isEnabled, SwitchCameraExclusion exclusion, kotlin.jvm.functions.Function0 onPipClick, kotlin.jvm.functions.Function0 onSwitchCamera, kotlin.jvm.functions.Function2 pipContent, ComposableLambda lambda, kotlin.jvm.functions.Function1 onPositionChange, kotlin.jvm.functions.Function1 onExclusionChange, kotlin.jvm.functions.Function1 onDragStateChange, kotlin.jvm.functions.Function1 onPipStateChange, int changedFlags, int changedFlagsDefault) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.width = width;
        this.height = height;
        this.margin = margin;
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.exclusion = exclusion;
        this.onPipClick = onPipClick;
        this.onSwitchCamera = onSwitchCamera;
        this.pipContent = pipContent;
        this.lambda = lambda;
        this.onPositionChange = onPositionChange;
        this.onExclusionChange = onExclusionChange;
        this.onDragStateChange = onDragStateChange;
        this.onPipStateChange = onPipStateChange;
        this.changedFlags = changedFlags;
        this.changedFlagsDefault = changedFlagsDefault;
 }

    @Override
    public Object invoke(Object composerArg, Object flag) {
        // The received int is dropped after the cast, which throws ClassCastException if it is not
        // an Integer.
        Composer composer = (Composer)composerArg;
        ((Integer)flag).intValue();
        int cp = this.changedFlags;
        // Stored flags of 2 give updateChangedFlags 3, while a second word of 2 is passed in as 2.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(cp | 1);
        int cd = changedFlagsDefault;
        cd = RecomposeScopeImplKt.updateChangedFlags(cd);
        kotlin.jvm.functions.Function1 dragState = this.onDragStateChange;
        kotlin.jvm.functions.Function1 pipState = this.onPipStateChange;
        // Fields go out in constructor order, followed by the composer and the two adjusted flag
        // words.
        VideoCallViewKt.draggablePipSlot(startX, startY, endX, endY, width, height, margin, isVisible, isEnabled, exclusion, onPipClick, onSwitchCamera, pipContent, lambda, onPositionChange, onExclusionChange, dragState, pipState, composer, updatedFlags, cd);
        return Unit.INSTANCE;
    }
}
