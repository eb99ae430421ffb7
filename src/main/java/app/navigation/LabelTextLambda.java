/*
 * Supplies two composable text bodies behind one Function2, chosen by classId. Case 0 resolves a
 * BottomNavItem's title string resource and draws it in the theme's labelSmall style, and any
 * other value draws a ready String in bodyMedium. Both branches first apply Compose's skip check,
 * tint the text with the captured color, and wrap the drawing in trace start and end events while
 * tracing is on.
 */
package app.navigation;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import view.component.CustomTextKt;

import kotlin.Unit;
import app.util.compat.CompatHelpers;

public final class LabelTextLambda implements Function2 {
    // Selects which lambda body invoke runs
    public final int $r8$classId;
    public final long color;
    /**
     * Holds a BottomNavItem when classId is 0 and a String otherwise. A mismatched type fails with
     * a ClassCastException inside invoke.
     */
    public final Object text;

    public LabelTextLambda(Object text, long color, int classId) {
        this.$r8$classId = classId;
        this.text = text;
        this.color = color;
    }

    @Override // app.func.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.$r8$classId;
        Object text = this.text;
        long color = this.color;
        switch (i) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Skips only when the low two change bits equal 2 and the composer allows
                // skipping. A mask of 6 gives 6 & 3 = 2 and may skip, while 7 gives 3 and always
                // draws.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1105893313, intValue, -1, "com.sky.faraBank.appContent.BottomNavigationBar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BottomNav.kt:97)");
                }
                // Resolves the item's titleResId to text through the composer before any styling
                // is applied.
                String composeStringResource = CompatHelpers.getComposeStringResource(((BottomNavItem) text).titleResId, composer, 0);
                TextStyle labelSmall = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelSmall();
                CustomTextKt.CustomWeightedText(composeStringResource, null, color, 0L, null, 0L, null, 0L, 0, 1, null, labelSmall, composer, 805306368, 0, 1530);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Same skip test as case 0, written inverted: drawing runs unless the mask's low
                // bits are 2 and the composer is also skipping.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1313552341, intValue, -1, "view.components.AudioRouteMenuItem.<anonymous> (CallAudioRouteDialog.kt:120)");
                    }
                    TextStyle bodyMedium = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyMedium();
                    CustomTextKt.CustomWeightedText((String) text, null, color, 0L, null, 0L, null, 0L, 0, 1, null, bodyMedium, composer, 805306368, 0, 1530);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
