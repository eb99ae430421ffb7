/*
 * Replays a single groupCreateBanner call by storing every argument of that call together with its
 * changed flags, so each invoke with a Composer draws the same banner again. The second invoke
 * argument is ignored. The stored flags are used instead, with the lowest bit ORed in and the
 * result passed through updateChangedFlags.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ButtonRenderer implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final long color;
    public final int iconRes;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final Modifier modifier;
    public final int changedFlags;

    public ButtonRenderer(String label, long color, int iconRes, boolean enabled, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, Modifier modifier, int changedFlags) {
        this.label = label;
        this.color = color;
        this.iconRes = iconRes;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Argument order must match groupCreateBanner exactly, because onClick and onLongClick
        // share a type and would compile if swapped. Anything other than a Composer as the first
        // argument fails the cast above with ClassCastException.
        MessagesListKt.groupCreateBanner(this.label, this.color, this.iconRes, this.enabled, this.onClick, this.onLongClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
