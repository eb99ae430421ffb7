/*
 * Compose restart lambda that re-runs fileSizeText with the two captured long values, the
 * modifier, the text style and both change masks.
 */
package sharedmedia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledColorWrapper implements Function2 {
    /**
     * Passed as the first long argument of fileSizeText, ahead of $color.
     */
    public final long $backgroundColor;
    public final long $color;
    public final int $changed;
    public final int $changed1;
    public final Modifier $modifier;
    public final TextStyle $style;

    public StyledColorWrapper(long j, long j2, Modifier modifier, TextStyle textStyle, int i, int i2) {
        this.$backgroundColor = j;
        this.$color = j2;
        this.$modifier = modifier;
        this.$style = textStyle;
        this.$changed = i;
        this.$changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = this.$changed;
        // Only the first mask gets bit 1 and goes through updateChangedFlags. $changed1 is passed
        // on unchanged as the second mask.
        int i2 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        Modifier modifier = this.$modifier;
        TextStyle textStyle = this.$style;
        int i3 = this.$changed1;
        SharedMediaPageKt.fileSizeText(this.$backgroundColor, this.$color, modifier, textStyle, composer, i2, i3);
        return Unit.INSTANCE;
    }
}
