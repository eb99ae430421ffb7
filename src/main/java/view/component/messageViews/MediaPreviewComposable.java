/*
 * Re-invokes ComposeWidgets.mediaPreview with the label, subtitle, enabled and selected flags,
 * tint, three callbacks and modifier captured at construction, so the same preview can be composed
 * again with identical inputs. The composer handed to invoke is the only input that changes from
 * call to call.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class MediaPreviewComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final String label;
    public final Modifier modifier;

    public final String subtitle;

    public final boolean enabled;

    public final boolean selected;

    public final long tint;

    /**
     * Changed-parameter bits from the original call; invoke always ORs in the low bit before
     * handing them to updateChangedFlags.
     */
    public final int changedFlags;

    public MediaPreviewComposable(String label, String subtitle, boolean enabled, boolean selected, long tint, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function0 onDismiss, Modifier modifier, int changedFlags) {
        this.label = label;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.selected = selected;
        this.tint = tint;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The incoming changed value is only cast to Integer, which throws on any other type, and
        // is then dropped. The bits passed on come from changedFlags with the low bit set, which
        // the Compose runtime reads as a forced run.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        String label = this.label;
        String subtitle = this.subtitle;
        kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
        Modifier modifier = this.modifier;
        ComposeWidgets.mediaPreview(label, subtitle, this.enabled, this.selected, this.tint, this.onClick, this.onLongClick, onDismiss, modifier, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
