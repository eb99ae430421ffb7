/*
 * Restart block that re-runs ContentComposable.charSymbol with the symbol, enabled state, colour
 * and width captured when it was built.
 */
package ui.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CharSymbolLambda implements kotlin.jvm.functions.Function2 {
    public final Character symbol;
    public final boolean enabled;
    public final long color;
    public final float width;
    public final int flags;

    public CharSymbolLambda(Character symbol, boolean enabled, long color, float width, int flags) {
        this.symbol = symbol;
        this.enabled = enabled;
        this.color = color;
        this.width = width;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is OR-ed into the stored flags before updateChangedFlags, so the restarted
        // charSymbol call is treated as forced and does not skip. The changed argument above is
        // only unboxed.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ContentComposable.charSymbol(this.symbol, this.enabled, this.color, this.width, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
