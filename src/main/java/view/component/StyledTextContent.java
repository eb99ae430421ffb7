/*
 * Replays ChatListClick.StyledText with the Composer given to invoke and values captured at
 * construction: a text, a long size, a TextStyle, a FontWeight and an int. The int passed to
 * invoke is not read.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledTextContent implements Function2 {
    public final String text;
    public final long fontSize;
    public final TextStyle style;
    public final FontWeight fontWeight;
    public final int color;
    public final int changedFlagsA;
    public final int changedFlagsB;

    public StyledTextContent(String text, long fontSize, TextStyle style, FontWeight fontWeight, int color, int changedFlagsA, int changedFlagsB) {
        this.text = text;
        this.fontSize = fontSize;
        this.style = style;
        this.fontWeight = fontWeight;
        this.color = color;
        this.changedFlagsA = changedFlagsA;
        this.changedFlagsB = changedFlagsB;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        String text = this.text;
        long fontSize = this.fontSize;
        TextStyle style = this.style;
        FontWeight fontWeight = this.fontWeight;
        int color = this.color;
        int changedFlagsA = this.changedFlagsA;
        // Only the first mask gets its lowest bit set (the forced-call bit) and is normalized; a
        // stored 8 becomes 9.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsA | 1);
        // The second mask reaches StyledText exactly as stored.
        int changedFlagsB = this.changedFlagsB;
        // StyledText takes the composer before both masks, so the argument order must stay as
        // written.
        ChatListClick.StyledText(text, fontSize, style, fontWeight, color, composer, updatedFlags, changedFlagsB);
        return Unit.INSTANCE;
    }
}
