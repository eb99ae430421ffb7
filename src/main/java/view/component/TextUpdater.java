/*
 * Restart lambda that replays CustomAnnotatedText for an AnnotatedString. It forwards the captured
 * modifier, color, size and spacing values, alignment, line limits, layout callback and style,
 * with both changed-flag words refreshed.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

public final class TextUpdater implements kotlin.jvm.functions.Function2 {
    public final AnnotatedString text;
    public final Modifier modifier;

    public final kotlin.jvm.functions.Function1 onTextLayout;
    public final TextStyle style;

    /**
     * The four long fields are raw values handed to CustomAnnotatedText without conversion.
     */
    public final long color;
    public final long fontSize;
    public final long letterSpacing;
    public final TextAlign textAlign;
    public final long lineHeight;

    public final int maxLines;
    public final int overflow;

    public final int changed;
    /**
     * Despite its name, this stores the constructor's changed1, the second changed-flag word; no
     * defaults mask is kept for this call.
     */
    public final int defaults;

    public TextUpdater(AnnotatedString text, Modifier modifier, long color, long fontSize, long letterSpacing, TextAlign textAlign, long lineHeight, int maxLines, int overflow, kotlin.jvm.functions.Function1 onTextLayout, TextStyle style, int changed, int changed1) {
        this.text = text;
        this.modifier = modifier;

        this.onTextLayout = onTextLayout;
        this.style = style;

        this.color = color;
        this.fontSize = fontSize;

        this.letterSpacing = letterSpacing;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;

        this.maxLines = maxLines;
        this.overflow = overflow;

        this.changed = changed;
        this.defaults = changed1;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        final Composer $composer = (Composer) p1;
        // Rejects a null second argument with NullPointerException.
        p2.getClass();

        // Only the first word gets the forced bit, so CustomAnnotatedText re-runs on replay; the
        // second word is normalized as is.
        final int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        final int $changed1 = RecomposeScopeImplKt.updateChangedFlags(defaults);

        CustomTextKt.CustomAnnotatedText(text, modifier, color, fontSize, letterSpacing, textAlign, lineHeight, maxLines, overflow, onTextLayout, style, $composer, $changed, $changed1);
        return kotlin.Unit.INSTANCE;
    }
}
