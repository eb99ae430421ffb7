/*
 * Replays a call to ChatTopAppBarKt.UserAvatarSection with a captured String, long and boolean,
 * forcing the first changed bit. The kind field picks a branch, but both branches make the same
 * call with the same values, so every kind gives the same result.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLabelContent implements Function2 {
    public final int kind;
    public final String text;
    public final long durationMillis;
    public final boolean isBold;
    public final int changedFlags;

    /**
     * kind is the last constructor parameter even though it is the first field, so callers must
     * pass it after changedFlags.
     */
    public TextLabelContent(String text, long durationMillis, boolean isBold, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.durationMillis = durationMillis;
        this.isBold = isBold;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                String text = this.text;
                long durationMillis = this.durationMillis;
                boolean isBold = this.isBold;
                int changedFlags = this.changedFlags;
                // Setting the lowest bit forces UserAvatarSection to run; a stored 4 becomes 5
                // before updateChangedFlags normalizes it.
                int sourceHash = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ChatTopAppBarKt.UserAvatarSection(text, durationMillis, isBold, composer, sourceHash);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                String text = this.text;
                // durationMillis is forwarded here under another local name; the value itself is
                // unchanged.
                long fallbackColor = this.durationMillis;
                boolean isBold = this.isBold;
                int changedFlags = this.changedFlags;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ChatTopAppBarKt.UserAvatarSection(text, fallbackColor, isBold, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
