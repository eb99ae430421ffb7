/*
 * Composable menu label that shows unpin when value_ is true and pin otherwise, in the theme's
 * bodyMedium style at medium weight. Like the icon content above, it skips when unchanged and
 * traces only while tracing is active.
 */
package view;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import app.home.resources.ResourceKeys;
import view.component.CustomTexts;

public final class OverflowMenuLabel implements kotlin.jvm.functions.Function2 {
    public final boolean value_;

    public OverflowMenuLabel(boolean value_) {
        this.value_ = value_;
    }

    @Override
    public final Object invoke(Object composerArg, Object force) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) force).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1381877569, changed, -1,
                        "view.SelectionOverflowMenu.<anonymous>.<anonymous>.<anonymous> (HomePage.kt:2180)");
            }
            // value_ picks the resource key: true gives ResourceKeys.unpin and false gives
            // ResourceKeys.pin. The String result of d3.d_2.V becomes the label text.
            String text = org.jetbrains.compose.resources.StringResourcesKt.stringResource(this.value_ ? (org.jetbrains.compose.resources.StringResource) ResourceKeys.unpin.getValue() : (org.jetbrains.compose.resources.StringResource) ResourceKeys.pin.getValue(), composer, 0);
            TextStyle bodyMedium = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyMedium();
            // Medium weight and the bodyMedium style are the only styling passed explicitly.
            CustomTexts.customStringText(text, null, 0L, 0L, FontWeight.Companion.getMedium(), 0L, null, 0L, 0, 0, null,
                    bodyMedium, composer, 24576, 0, 2030);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
