/*
 * Replays a VoiceWaveformVisualizer call with a captured modifier, list, spacing, callback and
 * flag against the Composer given to invoke.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class ListContentInvoker implements kotlin.jvm.functions.Function2 {

    public final Modifier modifier;
    public final List items;
    public final kotlin.jvm.functions.Function1 onItemClick;

    public final float spacing;

    public final boolean enabled;
    public final int changedFlags;

    /**
     * The float comes third in this signature but after onItemClick among the fields; invoke also
     * passes it third, matching this order.
     */
    public ListContentInvoker(Modifier modifier, List list, float f, kotlin.jvm.functions.Function1 function1, boolean flag, int changedFlags) {
        this.modifier = modifier;
        this.items = list;
        this.spacing = f;
        this.onItemClick = function1;
        this.enabled = flag;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the lowest bit is forced on, so a mask of 4 becomes 5 before updateChangedFlags.
        VoiceWaveformVisualizerKt.VoiceWaveformVisualizer(this.modifier, this.items, this.spacing, this.onItemClick, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
