/*
 * Re-runs one of three composables that take only the companion modifier, using the Composer from
 * invoke's first argument. Kind 0 re-calls HomePage.BrandAppTitle and kind 1 re-calls
 * UnreadMessagesSeparator. Any other value re-calls videoPlayButton. Every branch passes changed
 * with bit 0 set through updateChangedFlags and returns Unit. The second invoke argument is
 * ignored.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import view.component.messageViews.UnreadMessagesSeparatorKt;
import view.component.messageViews.VideoMessageItemKt;

public final class ModifierCompanionUpdateScope implements Function2 {
    /**
     * Set by the caller. Only 0 and 1 have their own branches, and 2 or any other value falls to
     * videoPlayButton.
     */
    public final int kind;
    public final Modifier.Companion modifier;
    public final int changed;

    /**
     * The parameter order (modifier, changed, kind) differs from the field order, so callers must
     * pass kind last.
     */
    public ModifierCompanionUpdateScope(Modifier.Companion companion, int changed, int kind) {
        this.kind = kind;
        this.modifier = companion;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0:
                {
                    // A captured changed of 0 becomes updateChangedFlags(1) here.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    HomePage.BrandAppTitle(modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    UnreadMessagesSeparatorKt.UnreadMessagesSeparator(modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    VideoMessageItemKt.videoPlayButton(modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
