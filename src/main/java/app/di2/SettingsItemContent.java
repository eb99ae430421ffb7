/*
 * Restart lambda for ComposeRowHelper.SettingsRow. It captures every argument of one call, and
 * when invoked with a Composer it calls SettingsRow again with the same text, click handler,
 * modifier and booleans. Only the changed flags are adjusted before the call; defaults is passed
 * on as captured.
 */
package app.di2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SettingsItemContent implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final boolean enabled;
    public final Modifier.Companion modifier;
    public final boolean selected;
    public final boolean showDivider;
    public final int changed;
    public final int defaults;

    /**
     * The constructor order differs from the field order: modifier comes third, then selected,
     * enabled and showDivider.
     */
    public SettingsItemContent(String text, Function0 onClick, Modifier.Companion modifier, boolean selected, boolean enabled, boolean showDivider, int changed, int defaults) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.selected = selected;
        this.enabled = enabled;
        this.showDivider = showDivider;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ComposeRowHelper.SettingsRow(this.text, this.onClick, this.modifier, this.selected, this.enabled, this.showDivider, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
