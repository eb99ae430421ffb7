/*
 * Replays a miniVoicePlayer call when its Compose restart scope is invalidated, passing the
 * captured modifier, selected flag and content lambda with refreshed changed flags and the
 * original defaults mask.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ContentUpdater implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the branch in invoke; both branches call miniVoicePlayer with the same arguments, so
     * kind does not alter the outcome.
     */
    public final int kind;
    public final Modifier modifier;
    public final boolean selected;

    public final kotlin.jvm.functions.Function2 content;

    public final int changed;
    public final int defaults;

    public ContentUpdater(Modifier modifier, boolean selected, kotlin.jvm.functions.Function2 content, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.selected = selected;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0 -> {
                final Composer $composer = (Composer) p1;
                p2.getClass();

                // The low bit forces the replay, so miniVoicePlayer re-runs even when its inputs
                // compare equal; defaults is passed as is.
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);

                MiniVoicePlayer.miniVoicePlayer(modifier, selected, content, $composer, $changed, defaults);
                return kotlin.Unit.INSTANCE;
            }
            default -> {
                final Composer $composer = (Composer) p1;
                p2.getClass();

                final int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);

                MiniVoicePlayer.miniVoicePlayer(modifier, selected, content, $composer, $changed, defaults);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
