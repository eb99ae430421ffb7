/*
 * Composable body for a floating navigation item's label. It draws the text in the small label
 * style of the Material theme, semi-bold when selected and normal otherwise, in the stored colour.
 */
package app.appcontent;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import view.component.CustomTexts;

public record FloatingNavLabel(boolean selected,
                               String text,
                               long titleColor) implements Function2 {


    @Override
    public Object invoke(Object p0, Object p1) {
        final Composer $composer = (Composer) p0;
        final int $changed = ((Number) p1).intValue();
        // Skips only when the low two bits of the changed flags equal 2 and the composer allows
        // skipping; 6 can skip, but 3 or 7 always draws.
        if (((0x00000003 & $changed) == 0x00000002 && $composer.getSkipping())) {
            $composer.skipToGroupEnd();
        } else {
            // The trace start here is matched by the end below, under the same check.
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(-560690506, $changed, -1, "com.example.app.appContent.FloatingNavItem.<anonymous>.<anonymous> (BottomNav.kt:260)");

            final TextStyle textStyle = MaterialTheme.INSTANCE.getTypography($composer, MaterialTheme.$stable).getLabelSmall();
            final FontWeight fontWeight = selected ? FontWeight.Companion.getSemiBold() : FontWeight.Companion.getNormal();
            CustomTexts.customStringText(text, null, titleColor, 0L, fontWeight, 0L, null, 0L, 0, 1, null, textStyle, $composer, 805306368, 0, 1514);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

}
