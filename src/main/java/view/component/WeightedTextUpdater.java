/*
 * Restart lambda that replays CustomWeightedText for a plain String. It forwards the captured
 * modifier, color, font size and weight, spacing, alignment, line limits, layout callback and
 * style, and keeps two changed-flag words plus a separate defaults value.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

public final class WeightedTextUpdater implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final Modifier modifier;

    public final kotlin.jvm.functions.Function1 onTextLayout;
    public final TextStyle style;

    /**
     * color, fontSize, letterSpacing and lineHeight are raw long values forwarded without
     * conversion.
     */
    public final long color;
    public final long fontSize;
    public final FontWeight fontWeight;
    public final long letterSpacing;
    public final TextAlign textAlign;
    public final long lineHeight;

    public final int maxLines;
    public final int overflow;

    public final int changed;
    public final int changed1;
    /**
     * Passed to CustomWeightedText as its last argument without updateChangedFlags, unlike changed
     * and changed1.
     */
    public final int defaults;

    public WeightedTextUpdater(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, long letterSpacing, TextAlign textAlign, long lineHeight, int maxLines, int overflow, kotlin.jvm.functions.Function1 onTextLayout, TextStyle style, int changed, int changed1, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.letterSpacing = letterSpacing;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.maxLines = maxLines;
        this.overflow = overflow;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        final Composer $composer = (Composer) p1;
        // A null second argument throws NullPointerException; the value is otherwise unread.
        p2.getClass();

        // The first word gains the low bit that forces the replay; changed1 is normalized but not
        // forced.
        final int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        final int $changed1 = RecomposeScopeImplKt.updateChangedFlags(changed1);

        CustomTextKt.CustomWeightedText(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, maxLines, overflow, onTextLayout, style, $composer, $changed, $changed1, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
