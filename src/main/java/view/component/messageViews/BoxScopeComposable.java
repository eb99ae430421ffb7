/*
 * Restart lambda for videoPlayerBottomBar: it keeps the BoxScope receiver and nine arguments from
 * one call together with its changed flags, and replays the call on invoke. The receiver goes
 * first, because the composable is called inside a Box.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BoxScopeComposable implements Function2 {
    /**
     * The BoxScope receiver of the original call, passed back as the first argument.
     */
    public final BoxScopeInstance boxScope;
    public final boolean enabled;
    public final float weight;
    public final String label;
    public final String contentDescription;
    public final float alpha;
    public final Function1 onClick;
    public final Function0 content;
    public final Function1 onLongClick;
    public final Function1 onSwipe;
    public final int changedBits;

    public BoxScopeComposable(BoxScopeInstance boxScope, boolean enabled, float weight, String label, String contentDescription, float alpha, Function1 onClick, Function0 content, Function1 onLongClick, Function1 onSwipe, int i) {
        this.boxScope = boxScope;
        this.enabled = enabled;
        this.weight = weight;
        this.label = label;
        this.contentDescription = contentDescription;
        this.alpha = alpha;
        this.onClick = onClick;
        this.content = content;
        this.onLongClick = onLongClick;
        this.onSwipe = onSwipe;
        this.changedBits = i;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is ORed in before updateChangedFlags so the replay is treated as forced.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        Function1 onLongClick = this.onLongClick;
        Function1 swipe = onSwipe;

        // Argument order matches the constructor; only the Composer and the flags are added.
        VideoPlayerPageKt.videoPlayerBottomBar(boxScope, enabled, weight, label, contentDescription, alpha, onClick, content, onLongClick, swipe, composer, changed);
        return Unit.INSTANCE;
    }
}
