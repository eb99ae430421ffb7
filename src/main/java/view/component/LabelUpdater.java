/*
 * Restart lambda that replays CustomText for a string resource with the captured modifier, color
 * and size values, line limits, layout callback and style, refreshing both changed-flag words from
 * the stored values.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

public final class LabelUpdater implements kotlin.jvm.functions.Function2 {
    public final org.jetbrains.compose.resources.StringResource content;
    /**
     * Typed as Modifier.Companion, so only the companion modifier object can be captured.
     */
    public final Modifier.Companion modifier;

    public final kotlin.jvm.functions.Function1 onTextLayout;
    public final TextStyle style;

    /**
     * color, fontSize, letterSpacing and lineHeight are kept as raw long values and passed through
     * without conversion.
     */
    public final long color;
    public final long fontSize;
    public final long letterSpacing;
    public final long lineHeight;

    public final int maxLines;
    public final int overflow;

    public final int changed;
    /**
     * Despite its name, this holds the constructor's changed1, the second changed-flag word, and
     * not a defaults mask; invoke normalizes it without the forced bit.
     */
    public final int defaults;

    public LabelUpdater(org.jetbrains.compose.resources.StringResource content, Modifier.Companion modifier, long color, long fontSize, long letterSpacing, long lineHeight, int maxLines, int overflow, kotlin.jvm.functions.Function1 onTextLayout, TextStyle style, int changed, int changed1) {
        this.content = content;
        this.modifier = modifier;

        this.onTextLayout = onTextLayout;
        this.style = style;

        this.color = color;
        this.fontSize = fontSize;

        this.letterSpacing = letterSpacing;
        this.lineHeight = lineHeight;

        this.maxLines = maxLines;
        this.overflow = overflow;

        this.changed = changed;
        this.defaults = changed1;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        final Composer $composer = (Composer) p1;
        p2.getClass();

        // Only the first word takes the low bit that forces CustomText to run again on replay.
        final int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        final int $changed1 = RecomposeScopeImplKt.updateChangedFlags(defaults);

        CustomTextKt.CustomText(content, modifier, color, fontSize, letterSpacing, lineHeight, maxLines, overflow, onTextLayout, style, $composer, $changed, $changed1);
        return kotlin.Unit.INSTANCE;
    }
}
