/*
 * Replays a single unknownContactActionButton call with the stored icon, label, tint and
 * background colors, click callback, enabled and selected states. Two flag words are stored. Only
 * the first gets the lowest bit ORed in and goes through updateChangedFlags. The second is passed
 * exactly as captured.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MediaActionRenderer implements kotlin.jvm.functions.Function2 {
    public final org.jetbrains.compose.resources.DrawableResource icon;
    public final String label;
    public final long tint;
    public final long background;
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean enabled;
    public final boolean selected;
    public final int changedFlags;
    public final int changedFlags2;

    public MediaActionRenderer(org.jetbrains.compose.resources.DrawableResource icon, String label, long tint, long background, kotlin.jvm.functions.Function0 onClick, boolean enabled, boolean selected, int changedFlags, int changedFlags2) {
        this.icon = icon;
        this.label = label;
        this.tint = tint;
        this.background = background;
        this.onClick = onClick;
        this.enabled = enabled;
        this.selected = selected;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // tint and background are both long colors, and enabled and selected are both booleans, so
        // their positions must stay aligned with the callee's parameters.
        MessagesListKt.unknownContactActionButton(this.icon, this.label, this.tint, this.background, this.onClick, this.enabled, this.selected, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
        return kotlin.Unit.INSTANCE;
    }
}
