/*
 * Stateless composable body, shared through instance, that shows the overflowInfoText resource as
 * medium-weight text in the theme's bodyMedium style. d3.d_2.V resolves the resource to a String
 * with the composer, and CustomTexts.customStringText draws it. The body is skipped when the low
 * two flag bits equal 2 and the composer can skip.
 */
package view;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import view.component.CustomTexts;
import app.home.resources.ResourceKeys;

public final class HomeInfoTextLambdaAlt implements kotlin.jvm.functions.Function2 {
    public static final HomeInfoTextLambdaAlt instance = new HomeInfoTextLambdaAlt();

    @Override
    public Object invoke(Object o, Object i) {
        Composer composer = (Composer) o;
        int changed = ((Number) i).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1582800984, changed, -1,
                        "view.ComposableSingletons$HomePageKt.lambda$-1582800984.<anonymous> (HomePage.kt:2263)");
            }
            String text = org.jetbrains.compose.resources.StringResourcesKt.stringResource((org.jetbrains.compose.resources.StringResource) ResourceKeys.overflowInfoText.getValue(), composer, 0);
            // Typography is looked up on every run, so the style tracks the current theme; the
            // other text arguments are passed as zero or null.
            TextStyle style =
                    MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyMedium();
            CustomTexts.customStringText(text, null, 0L, 0L,
                    FontWeight.Companion.getMedium(), 0L, null, 0L, 0, 0,
                    null, style, composer, 24576, 0, 2030);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return kotlin.Unit.INSTANCE;
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
