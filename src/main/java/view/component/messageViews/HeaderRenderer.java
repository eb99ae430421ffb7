/*
 * Replays a single visibleMessageItem call by storing the item, its ZalveRioUiState, scale,
 * visibility, enabled flag, color, both navigation callbacks, modifier and changed flags. Each
 * invoke draws through the Composer it is given and returns Unit. The changed value supplied at
 * invoke time is ignored. The stored flags, with the lowest bit ORed in, go through
 * updateChangedFlags.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import chat2.VisibleMessageItemUiState;
import chat2.ZalveRioUiState;

public final class HeaderRenderer implements kotlin.jvm.functions.Function2 {
    public final VisibleMessageItemUiState item;
    public final ZalveRioUiState state;
    public final float scale;
    public final boolean visible;
    public final boolean enabled;
    public final long color;
    public final kotlin.jvm.functions.Function1 onPrevious;
    public final kotlin.jvm.functions.Function1 onNext;
    public final Modifier modifier;
    public final int changedFlags;

    public HeaderRenderer(VisibleMessageItemUiState item, ZalveRioUiState state, float scale, boolean visible, boolean enabled, long color, kotlin.jvm.functions.Function1 onPrevious, kotlin.jvm.functions.Function1 onNext, Modifier modifier, int changedFlags) {
        this.item = item;
        this.state = state;
        this.scale = scale;
        this.visible = visible;
        this.enabled = enabled;
        this.color = color;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Order matters here: visible and enabled are both booleans and onPrevious and onNext are
        // both Function1, so a swap would compile but change behaviour.
        MessagesListKt.visibleMessageItem(this.item, this.state, this.scale, this.visible, this.enabled, this.color, this.onPrevious, this.onNext, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
