/*
 * Replays MessagePlaceholders.DeletedPlaceholderLabel with a captured long and change mask
 * whenever Compose calls it with a Composer.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LongValueContent implements Function2 {
    public final long $screenName;
    public final int $$changed;

    public LongValueContent(long screenName, int changed) {
        this.$screenName = screenName;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object it) {
        ((Number) it).intValue();
        // Bit 0 is OR-ed in to force the replay and the mask is then adjusted; the incoming int
        // argument above is discarded.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        MessagePlaceholders.DeletedPlaceholderLabel(this.$screenName, (Composer) $composer, $changed);
        return Unit.INSTANCE;
    }
}
