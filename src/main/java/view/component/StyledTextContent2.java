/*
 * Restart lambda for ClickableTextWithLinksKt.ClickableTextWithLinks. It keeps the text,
 * alignment, modifier, text and shadow colors, shadow offset, style, and link click and long-click
 * callbacks, and issues the same call again when Compose recomposes this text.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StyledTextContent2 implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    /**
     * Colors and the shadow offset are packed longs, the form Compose uses for Color and Offset
     * values.
     */
    public final long $color;
    public final Modifier $modifier;
    public final Function1 $onLinkClick;
    public final Function1 $onLinkLongClick;
    public final long $shadowColor;
    public final long $shadowOffset;
    public final String $text;
    public final TextAlign $textAlign;
    public final TextStyle $textStyle;

    public StyledTextContent2(String text, TextAlign textAlign, Modifier modifier, long color, long shadowColor, long shadowOffset, TextStyle textStyle, Function1 onLinkClick, Function1 onLinkLongClick, int changed, int changed1) {
        this.$text = text;
        this.$textAlign = textAlign;
        this.$modifier = modifier;
        this.$color = color;
        this.$shadowColor = shadowColor;
        this.$shadowOffset = shadowOffset;
        this.$textStyle = textStyle;
        this.$onLinkClick = onLinkClick;
        this.$onLinkLongClick = onLinkLongClick;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Only the first flag word gets the force bit and updateChangedFlags; the second is forwarded
     * raw, and the incoming changed value plays no part.
     */
    public final void invoke(Composer composer, int changed) {
        ClickableTextWithLinksKt.ClickableTextWithLinks(this.$text, this.$textAlign, this.$modifier, this.$color, this.$shadowColor, this.$shadowOffset, this.$textStyle, this.$onLinkClick, this.$onLinkLongClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
    }
}
